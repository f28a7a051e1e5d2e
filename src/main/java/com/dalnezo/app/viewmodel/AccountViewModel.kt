/*
 * Runs three account requests (email login, password change and account deletion) in
 * viewModelScope, with each network call on Dispatchers.IO, and posts each result to its own
 * LiveData. All three follow one path: a thrown error becomes a response via ApiException.build,
 * an auth-invalid code shows a toast, cancels the request and logs out, and code 30001 keeps its
 * code but gets the local err_param_error message. Deletion also acts on its own result after
 * posting it.
 */
package com.dalnezo.app.viewmodel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.ToastUtils
import com.dalnezo.app.App
import com.dalnezo.app.R
import com.dalnezo.app.managers.UserManager
import com.dalnezo.app.model.AuthToken
import com.dalnezo.app.network.Api
import com.dalnezo.app.network.ApiException
import com.dalnezo.app.network.ResponseResult
import com.dalnezo.app.utils.CommonTool
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 账户相关 VM
 *
 */
class AccountViewModel : ViewModel() {
    /**
     * 邮箱登录
     */
    val emailLoginLiveData = MutableLiveData<ResponseResult<AuthToken>>()

    /**
     * 修改密码
     */
    val changePasswordLiveData = MutableLiveData<ResponseResult<Any>>()

    /**
     * 注销账号
     */
    val deleteAccountLiveData = MutableLiveData<ResponseResult<Any>>()

    /**
     * 邮箱登录
     *
     * @param email 邮箱地址
     * @param md5Password 登录密码 MD5
     */
    fun loadEmailLoginResult(email: String, md5Password: String) {
        viewModelScope.launch {
            val bean = withContext(Dispatchers.IO) {
                val bean = try {
                    // The password goes out exactly as given, so the caller must already have
                    // hashed it; changePassword below hashes plain text itself.
                    Api.get().loginByEmail(email, md5Password)
                } catch (e: Throwable) {
                    Log.e("ApiCaller", "request error", e)
                    // Any Throwable, network failures included, is turned into a ResponseResult,
                    // so observers get an error value instead of the coroutine failing.
                    return@withContext ApiException.build(e).toResponse()
                }
                if (bean.errCode == ApiException.CODE_AUTH_INVALID) {
                    // 登录失效
                    Log.e("ApiCaller", "request auth invalid")
                    ToastUtils.showShort(R.string.err_login_session_invalid)
                    // Cancelling the withContext scope makes withContext end with a
                    // CancellationException once the block returns, so nothing is posted for an
                    // expired session. logOut still runs because nothing suspends after cancel.
                    cancel()
                    UserManager.logOut()
                } else if (bean.errCode == 30001) {
                    // 参数错误
                    return@withContext ResponseResult(
                        bean.errCode,
                        App.context.getString(R.string.err_param_error)
                    )
                }
                // Every other code, success or failure, reaches the observer unchanged.
                return@withContext bean
            }
            // 请求结束
            emailLoginLiveData.postValue(bean)
        }
    }

    /**
     * 修改密码
     * @param oldPassword 旧密码 明文
     * @param newPassword 新密码 明文
     */
    fun changePassword(oldPassword: String, newPassword: String) {
        viewModelScope.launch {
            val bean = withContext(Dispatchers.IO) {
                val bean = try {
                    // Both plain-text passwords are hashed with CommonTool.md5 here, giving the
                    // same MD5 form that loadEmailLoginResult receives from its caller.
                    Api.get().changePassword(CommonTool.md5(oldPassword), CommonTool.md5(newPassword))
                } catch (e: Throwable) {
                    Log.e("ApiCaller", "request error", e)
                    return@withContext ApiException.build(e).toResponse()
                }
                if (bean.errCode == ApiException.CODE_AUTH_INVALID) {
                    // 登录失效
                    Log.e("ApiCaller", "request auth invalid")
                    ToastUtils.showShort(R.string.err_login_session_invalid)
                    // Same effect as in login: changePasswordLiveData is not posted once the
                    // session is reported invalid.
                    cancel()
                    UserManager.logOut()
                } else if (bean.errCode == 30001) {
                    // 参数错误
                    return@withContext ResponseResult(
                        bean.errCode,
                        App.context.getString(R.string.err_param_error)
                    )
                }
                return@withContext bean
            }
            // 请求结束
            changePasswordLiveData.postValue(bean)
        }
    }

    /**
     * 注销账号
     */
    fun deleteAccount() {
        viewModelScope.launch {
            val bean = withContext(Dispatchers.IO) {
                val bean = try {
                    Api.get().deleteAccount()
                } catch (e: Throwable) {
                    Log.e("ApiCaller", "request error", e)
                    return@withContext ApiException.build(e).toResponse()
                }
                if (bean.errCode == ApiException.CODE_AUTH_INVALID) {
                    // 登录失效
                    Log.e("ApiCaller", "request auth invalid")
                    ToastUtils.showShort(R.string.err_login_session_invalid)
                    cancel()
                    UserManager.logOut()
                } else if (bean.errCode == 30001) {
                    // 参数错误
                    return@withContext ResponseResult(
                        bean.errCode,
                        App.context.getString(R.string.err_param_error)
                    )
                }
                return@withContext bean
            }
            // 请求结束
            deleteAccountLiveData.postValue(bean)
            // Reached only when the request was not cancelled for an invalid session; a successful
            // deletion also clears the local login through logOut.
            if (bean.isSuccess) {
                UserManager.logOut()
            } else {
                // Shows the message of any failed result, including the replaced parameter-error
                // text and messages built from caught exceptions.
                ToastUtils.showLong(bean.errorMsg)
            }
        }
    }
}
