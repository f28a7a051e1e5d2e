/*
 * Holds a nullable Paystack public key and access code pair.
 */
package com.dalnezo.app.model

data class AccessCode(
        val paystack_public_key:String?,val access_code: String?)
