/*
 * Loads the question-and-answer list on the IO dispatcher and publishes the outcome to
 * questionsLiveData. A thrown error becomes an error result, an invalid session logs the user out
 * and drops the reply, and code 30001 gets a localized message.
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
import com.dalnezo.app.model.QuestionAndAnswerModel
import com.dalnezo.app.network.Api
import com.dalnezo.app.network.ApiException
import com.dalnezo.app.network.ResponseResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class QuestionViewModel: ViewModel() {

    val questionsLiveData = MutableLiveData<ResponseResult<List<QuestionAndAnswerModel>?>>()

    fun loadQuestionList() {
        viewModelScope.launch {
            val questionList: ResponseResult<List<QuestionAndAnswerModel>?> =
                withContext(Dispatchers.IO) {
                    val response = try {
                        Api.get().getQuestions()
                    } catch (e: Throwable) {
                        Log.e("ApiCaller", "request error", e)
                        // Any thrown error is returned as a result, so observers still receive a
                        // value instead of the coroutine failing.
                        return@withContext ApiException.build(e).toResponse()
                    }
                    // 412: login session no longer valid, 30001: parameter error
                    when (response.errCode) {
                        ApiException.CODE_AUTH_INVALID -> {
                            Log.e("ApiCaller", "request auth invalid")
                            ToastUtils.showShort(R.string.err_login_session_invalid)
                            // Cancels this withContext block's job, so withContext ends in
                            // cancellation and nothing is posted; logOut below still runs because
                            // cancel() does not stop the current code.
                            cancel()
                            UserManager.logOut()
                        }
                        30001 -> return@withContext ResponseResult(
                            response.errCode,
                            App.context.getString(R.string.err_param_error)
                        )
                    }
                    // Every other errCode, success included, is passed on exactly as the server
                    // sent it.
                    response
                }
            questionsLiveData.postValue(questionList)
        }
    }
}
