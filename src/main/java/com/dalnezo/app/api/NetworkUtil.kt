/*
 * Sends GET and POST requests through OkGo and turns each reply into one XCallBack outcome. Every
 * request first goes through addCommonQuery, which writes the app id, version, platform and any
 * saved token into the caller's map. An HTTP 200 body is parsed as an Api envelope, and its code
 * picks between success, a fixed localized failure, the raw body, or the server's message. The
 * shared is_login flag is set on any "200" envelope and cleared on the first "412", which also
 * shows a toast and logs the user out. Each successful body is cached under its request URL.
 */
package com.dalnezo.app.api

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.dalnezo.app.App
import com.dalnezo.app.R
import com.dalnezo.app.managers.UserManager
import com.dalnezo.app.utils.CacheUtil
import com.google.gson.JsonSyntaxException
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import java.io.File

class NetworkUtil {
    companion object {
        /**
         * Read from the app_name string once, when the companion is first initialised, so
         * App.context must already be set by then.
         */
        private val APP_ID = App.context.getString(R.string.app_name)
        @JvmField
        var is_login: Boolean = false //是否登录状态
        /**
         * Inside the companion, this is the companion object, so every untagged GET shares that
         * one tag.
         */
        fun get(url: String, params: HashMap<String, String>, callback: XCallBack) {
            addCommonQuery(params)
            OkGo.get<String>(url)
                .tag(this)
                .params(params)
                .execute(object : StringCallback() {
                    // A null response is dropped, and the callback hears neither success nor fail.
                    override fun onSuccess(response: Response<String>?) {
                        if (response != null) {
                            handleResponseResult(response, callback, url)
                        }
                    }

                    override fun onError(response: Response<String>?) {
                        // Every transport error ends in fail through handleErrorResult.
                        super.onError(response)
                        handleErrorResult(response, callback)
                    }

                })
        }

        /**
         * Same as the untagged GET, but the caller's object becomes the OkGo tag, so those
         * requests can be cancelled together by tag.
         */
        fun get(tag: Any, url: String, params: HashMap<String, String>, callback: XCallBack) {
            addCommonQuery(params)
            OkGo.get<String>(url)
                .tag(tag)
                .params(params)
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>?) {
                        if (response != null) {
                            handleResponseResult(response, callback, url)
                        }
                    }

                    override fun onError(response: Response<String>?) {
                        super.onError(response)
                        handleErrorResult(response, callback)
                    }

                })
        }

        /**
         * No tag() is set on this request, unlike the other overloads.
         */
        fun post(url: String, params: HashMap<String, String>, callback: XCallBack) {
            addCommonQuery(params)
            OkGo.post<String>(url)
                .params(params)
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>?) {
                        if (response != null) {
                            handleResponseResult(response, callback, url)
                        }
                    }

                    override fun onError(response: Response<String>?) {
                        super.onError(response)
                        handleErrorResult(response, callback)
                    }

                })
        }

        fun post(tag: Any, url: String, params: HashMap<String, String>, callback: XCallBack) {
            addCommonQuery(params)
            OkGo.post<String>(url)
                .tag(tag)
                .params(params)
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>?) {
                        if (response != null) {
                            handleResponseResult(response, callback, url)
                        }
                    }

                    override fun onError(response: Response<String>?) {
                        super.onError(response)
                        handleErrorResult(response, callback)
                    }

                })


        }

        /**
         * Multipart upload with the file sent under the field "image". It maps fewer codes than
         * handleResponseResult: only 200, 412 and 30012 get their own outcome, and every other
         * code goes to the server's message or err_unknown.
         */
        fun post(tag: Any, url: String, params: HashMap<String, String>, file: File, callback: XCallBack) {
            addCommonQuery(params)
            OkGo.post<String>(url)
                .tag(tag)
                .params(params)
                .params("image", file)
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>?) {
                        if (response != null) {
                            when {
                                // A non-200 HTTP status goes through this callback's own onError,
                                // so it ends in handleErrorResult rather than the message check in
                                // handleResponseResult.
                                response.isSuccessful && response.code()==200 -> {
                                    // A body that is not JSON is read as no envelope and fails below.
                                    val api = try {
                                        GsonUtils.fromJson<Api>(response.body(), Api::class.java)
                                    } catch (e: JsonSyntaxException) {
                                        null
                                    }

                                    when(api?.code){
                                        "200" ->{
                                                // The cache write runs after callback.success, so an
                                                // exception thrown by success skips the cache.
                                                is_login = true
                                                callback.success(response.body())
                                                CacheUtil.saveCacheData(url, response.body())
                                        }
                                        "412" -> {
                                            // As in handleResponseResult, a 412 gives the caller
                                            // no reply.
                                            if (is_login) {

                                                is_login = false
                                                ToastUtils.showLong(R.string.err_login_session_invalid)
                                                UserManager.logOut()
                                            }
                                        }
                                        "30012" ->{
                                            // The reason here is the fixed string "-1", not
                                            // display text.
                                            callback.fail("-1")
                                        }
                                        else ->{
                                            callback.fail(api?.message ?: App.context.getString(R.string.err_unknown)) //非正常匹配下的预留消息抛出
                                        }
                                    }

                                }
                                else -> {
                                    onError(response)
                                }
                            }
                        }
                    }

                    override fun onError(response: Response<String>?) {
                        super.onError(response)
                        handleErrorResult(response, callback)
                    }
                })
        }

        // 统一添加固定查询参数
        private fun addCommonQuery(params: HashMap<String, String>) {

            // These keys overwrite any the caller set. The map is changed in place, so a reused
            // map keeps them; a version name "1.2.0" becomes app_version "a_1.2.0".
            params["app_id"] = APP_ID
            params["app_version"] = "a_${AppUtils.getAppVersionName()}"
            params["platform"] = "android"
            // The token is added only when sp_token is non-empty. A reused map keeps an older
            // token even after the preference is cleared.
            if (!StringUtils.isEmpty(SPUtils.getInstance().getString("sp_token"))) {
                params["token"] = SPUtils.getInstance().getString("sp_token")
            }

        }

        /**
         * Maps the server code to a callback. A 412 calls neither success nor fail; malformed JSON
         * fails with err_unknown.
         */
        fun handleResponseResult(response: Response<String>, callback: XCallBack, url: String) {
            // With a non-200 status and a null message, neither branch matches and the callback is
            // never called.
            when {
                response.isSuccessful && response.code()==200 -> {
                    try {
                        // A null body leaves api null, which falls to the else branch and fails
                        // with err_unknown.
                        val api = response.body()?.let { GsonUtils.fromJson<Api>(it, Api::class.java) }
                        when (api?.code) {
                            "200" -> {
                                is_login = true
                                // The raw body is passed on, so callers parse the envelope again
                                // for its data.
                                callback.success(response.body())
                                CacheUtil.saveCacheData(url, response.body())
                            }

                            "30012" ->{
                                callback.fail("-1")
                            }

                            "30001" -> {
                                // From here on, known codes replace the server's message with a
                                // fixed localized string.
                                callback.fail(App.context.getString(R.string.err_param_error))
                            }

                            "30021", "30022" ->{
                                callback.fail(App.context.getString(R.string.err_incorrect_phone))
                            }

                            "30023", "30025" ->{
                                callback.fail(App.context.getString(R.string.err_password_input_incorrect))
                            }

                            "30024" ->{
                                callback.fail(App.context.getString(R.string.err_account_not_exist))
                            }

                            "412" -> {
                                if (is_login) {
                                    is_login = false
                                    ToastUtils.showLong(R.string.err_login_session_invalid)
                                    UserManager.logOut()
                                }
                            }

                            //查询优惠码错误及兑换错误
                            "30561" -> {
                                callback.fail(App.context.getString(R.string.err_promo_code_invalid))
                            }

                            "30562" -> {
                                callback.fail(App.context.getString(R.string.err_redeem_failed))
                            }

                            "30563"->{
                                callback.fail(App.context.getString(R.string.err_promo_code_used))
                            }

                            "30026"->{
                                callback.fail(App.context.getString(R.string.err_email_format_error))
                            }

                            "50101",
                            "50102",
                            "50103",
                            "50104",
                            "50105",
                            "50106",
                            "50107",
                            "50108",
                            "50109",
                            "50110",
                            "50111",
                            "50304",
                            "50305"->{
                                // These codes hand over the whole raw JSON body as the reason, not
                                // its message.
                                callback.fail(response.body())
                            }
                            else -> {
                                // Any other code passes the server's own message to fail, or
                                // err_unknown when it sent none.
                                callback.fail(api?.message ?: App.context.getString(R.string.err_unknown)) //非正常匹配下的预留消息抛出
                            }
                        }

                    } catch (e: JsonSyntaxException) {
                        // This also catches a JsonSyntaxException thrown from the caller's
                        // success, so fail can then follow success.
                        e.printStackTrace()
                        callback.fail(App.context.getString(R.string.err_unknown))
                    }
                }
                response.message() != null -> {
                    // Status code and message are joined with no separator, so a 500 with
                    // "Internal Server Error" becomes "500Internal Server Error".
                    callback.fail("${response.code()}${response.message()}")
                }

            }
        }

        /**
         * A 404 with "Not Found" gives "404Not Found", with no separator. Without a response or its
         * message (no connection, a timeout) the reason is err_unknown.
         */
        fun handleErrorResult(response: Response<String>?, callback: XCallBack) {
            if (response != null && response.message() != null) {
                callback.fail("${response.code()}${response.message()}")
            } else {
                // Also taken when a response exists but has no message.
                callback.fail(App.context.getString(R.string.err_unknown))
            }
        }

    }
}
