package com.dalnezo.app.utils

import com.blankj.utilcode.util.EncryptUtils

object CommonTool {
    /**
     * Lower-case hex MD5 of text, the form passwords are sent in.
     */
    fun md5(text: String): String = EncryptUtils.encryptMD5ToString(text).lowercase()
}
