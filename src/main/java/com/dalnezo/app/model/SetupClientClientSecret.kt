package com.dalnezo.app.model

/**
 * data of getStripeSetupClientSecret; no caller reads a field of it.
 */
class SetupClientClientSecret
