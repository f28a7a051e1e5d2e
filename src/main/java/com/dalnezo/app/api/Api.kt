/*
 * Serializable data holder for the server's JSON envelope: code, message and timestamp.
 */
package com.dalnezo.app.api

import java.io.Serializable

data class Api(val code: String, val message: String, val timestamp: String) : Serializable
