/*
 * Envelope around SystemConfig, adding a status code, message and timestamp.
 */
package com.dalnezo.app.model

import java.io.Serializable

data class SystemConfigWrapper(
    val code: Int,
    val data: SystemConfig,
    val message: String,
    val timestamp: Int,
): Serializable
