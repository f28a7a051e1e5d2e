package com.dalnezo.app.utils

import com.blankj.utilcode.util.TimeUtils

object DateUtils {
    /**
     * Local time of an epoch time in seconds, as the server sends rent_at and back_at.
     */
    @JvmStatic
    @JvmOverloads
    fun format(time: Long, pattern: String = "yyyy-MM-dd HH:mm"): String =
        TimeUtils.millis2String(time * 1000, pattern)

    /**
     * Same for seconds given as text; text that is not a number counts as 0.
     */
    @JvmStatic
    fun format(time: String?): String = format(NumberUtils.toLong(time))
}
