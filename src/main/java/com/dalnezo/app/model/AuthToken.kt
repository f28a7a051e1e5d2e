package com.dalnezo.app.model

/**
 * Session token returned by the login and sign-up endpoints.
 */
data class AuthToken(val token: String)
