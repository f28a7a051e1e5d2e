package com.dalnezo.app.model

/**
 * data of getVerifyCode; the app reads only the envelope's code and message, no field of it.
 */
class SMSCodeModel
