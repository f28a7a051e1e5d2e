package com.dalnezo.app.utils

import com.blankj.utilcode.util.SPUtils

/**
 * Remembers the last SMS code sent, so a second request for the same number within 60 s can be
 * skipped and the resend countdown can resume.
 */
object SMSCodeUtils {
    private const val KEY_SEND_TS = "sp_sms_send_ts"

    fun markSendTS(countryCode: String, phoneNumber: String) {
        SPUtils.getInstance().put("sp_country_code_mark", countryCode)
        SPUtils.getInstance().put("sp_phone_number_mark", phoneNumber)
        SPUtils.getInstance().put(KEY_SEND_TS, System.currentTimeMillis())
    }

    /**
     * Seconds since the last markSendTS; large when none was made.
     */
    fun getSecondsSinceSend(): Long =
        (System.currentTimeMillis() - SPUtils.getInstance().getLong(KEY_SEND_TS, 0L)) / 1000
}
