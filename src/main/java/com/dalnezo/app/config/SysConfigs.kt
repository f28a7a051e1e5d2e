package com.dalnezo.app.config

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.dalnezo.app.model.SystemConfig

/**
 * Holds the SystemConfig loaded at start-up and serves its fields. Until setConfig runs in this
 * process, the copy EntranceActivity cached under "sp_sys_config" is read; with neither, every
 * value is empty and captcha is off.
 */
object SysConfigs {
    private var systemConfig: SystemConfig? = null
        get() = field ?: GsonUtils.fromJson(SPUtils.getInstance().getString("sp_sys_config"), SystemConfig::class.java)

    fun setConfig(config: SystemConfig) {
        systemConfig = config
    }

    fun getStripePublicKey(): String? = systemConfig?.stripePublicKey

    fun getStripeAccountId(): String? = systemConfig?.stripeConnectAccount

    /**
     * Only recaptcha_open "1" turns the reCAPTCHA step on.
     */
    fun captchaEnabled(): Boolean = systemConfig?.recaptchaOpen == "1"

    val recaptchaKey: String
        get() = systemConfig?.recaptchaKey.orEmpty()

    /**
     * Currency code of every amount the app shows or charges, e.g. "NGN".
     */
    val paymentCurrency: String
        get() = systemConfig?.currency.orEmpty()

    val paymentCountry: String
        get() = systemConfig?.country.orEmpty()

    /**
     * Top-up denominations offered in the wallet.
     */
    fun getAmountList(): List<Float> = systemConfig?.rechargeAmountGradient.orEmpty()

    val privacyPolicy: String?
        get() = systemConfig?.privacyPolicy

    val termsOfService: String?
        get() = systemConfig?.termsOfService
}
