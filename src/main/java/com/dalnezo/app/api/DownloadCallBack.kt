/*
 * Callback for downloads that reports the result, a failure reason or OkGo progress.
 */
package com.dalnezo.app.api

import com.lzy.okgo.model.Progress

interface DownloadCallBack {
    fun success(resource: String)
    fun fail(reason: String)
    fun progress(progress: Progress)
}
