/*
 * Fetches and updates the signed-in user's profile through Api and passes results to observers
 * through LiveData. Each public method launches in viewModelScope and sends its request through
 * apiCall, which runs it on the IO dispatcher and turns thrown errors into error responses. User
 * fetches store the user in UserManager, while profile edits only post the raw result. Both edit
 * methods post to the same profileLiveData, so an observer cannot tell which one produced a
 * result.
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
import com.dalnezo.app.model.User
import com.dalnezo.app.network.Api
import com.dalnezo.app.network.ApiException
import com.dalnezo.app.network.ResponseResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UserInfoViewModel : ViewModel() {

    /**
     * Set only by getUserInfo, and only when the request succeeds with a non-null user.
     */
    val user: MutableLiveData<User> = MutableLiveData()

    /**
     * Shared by editProfile and editProfileWithEmail; each call's result replaces the previous
     * value.
     */
    val profileLiveData: MutableLiveData<ResponseResult<Any?>> = MutableLiveData()
    /**
     * Receives every loadUserWalletInfo result, whether it succeeded or failed.
     */
    val walletLiveData: MutableLiveData<ResponseResult<User>> = MutableLiveData()

    // Runs the request on the IO dispatcher; failures become error responses,
    // an invalid session (412) logs the user out, a parameter error (30001) gets a readable message.
    private suspend inline fun <T> apiCall(crossinline call: suspend Api.() -> ResponseResult<T>): ResponseResult<T> =
        withContext(Dispatchers.IO) {
            val result = try {
                Api.call()
            } catch (e: Throwable) {
                Log.e("ApiCaller", "request error", e)
                // Returns from withContext, so the caller gets an ordinary error response instead
                // of an exception.
                return@withContext ApiException.build(e).toResponse()
            }
            if (result.errCode == ApiException.CODE_AUTH_INVALID) {
                Log.e("ApiCaller", "request auth invalid")
                ToastUtils.showShort(R.string.err_login_session_invalid)
                // Cancelling this scope makes withContext end in cancellation, so the caller's
                // coroutine stops before posting anything; logOut still runs because it does not
                // suspend.
                cancel()
                UserManager.logOut()
            } else if (result.errCode == 30001) {
                // Keeps the error code but replaces the server message with a localized string.
                return@withContext ResponseResult(result.errCode, App.context.getString(R.string.err_param_error))
            }
            result
        }

    fun getUserInfo(){
        viewModelScope.launch {
            val result: ResponseResult<User> = apiCall<User> {
                get().queryUserInfo()
            }

            if(result.isSuccess){
                // A success without data changes nothing and shows no toast.
                result.data?.let {
                    // Marks the session as synced and logged in before storing, then publishes the
                    // same user.
                    UserManager.setSynced(true)
                    UserManager.setLogout(false)
                    UserManager.storeUser(it)
                    user.postValue(it)
                }
            }else{
                ToastUtils.showLong(result.errorMsg)
            }
        }
    }

    fun editProfile(firstName: String, lastName: String, email: String?){
        viewModelScope.launch {

            val result: ResponseResult<Any?> = apiCall<Any?> {
                get().updateProfile(firstName, lastName, email)
            }
            profileLiveData.postValue(result)
        }
    }

    fun loadUserWalletInfo(){
        viewModelScope.launch {
           val result: ResponseResult<User> = apiCall<User> {
               get().queryUserInfo()
           }
            // Only a successful answer replaces the stored user; a failure leaves it and its synced
            // flag as they were.
            if (result.isSuccess) {
                UserManager.setSynced(true)
                // Stores result.data as it is, even when the success carries no data.
                UserManager.storeUser(result.data)
            }
            walletLiveData.postValue(result)
        }
    }

     fun editProfileWithEmail(   firstName: String, lastName: String, tel: String?,telCode: String?){
         viewModelScope.launch {
             val result: ResponseResult<Any?> = apiCall<Any?> {
                 get().updateProfileWithEmail(firstName, lastName,tel,telCode)
             }
            profileLiveData.postValue(result)
        }
    }
}
