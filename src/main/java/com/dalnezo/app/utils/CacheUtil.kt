package com.dalnezo.app.utils

import com.blankj.utilcode.util.CacheDiskUtils

object CacheUtil {
    /**
     * Keeps the last successful reply body of url in the disk cache, keyed by the url.
     */
    fun saveCacheData(url: String, body: String?) {
        CacheDiskUtils.getInstance().put(url, body)
    }
}
