/*
 * Callback pair that receives the raw reply body or a failure reason.
 */
package com.dalnezo.app.api

interface XCallBack {
    fun success(resource: String)
    fun fail(reason: String)
}
