/*
 * Shows a question-and-answer list backed by QuestionViewModel. A query publishes its result to
 * questionsLiveData, and the observer set up in loadView fills the QAAdapter and switches the
 * shared loading view between the loading, empty, content and error states. The initial load and a
 * retry both go through queryQuestionList, so each request passes through the same state changes.
 */
package com.dalnezo.app.components.help

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.dalnezo.app.R
import com.dalnezo.app.components.adapter.QAAdapter
import com.dalnezo.app.components.base.BaseBindingActivity
import com.dalnezo.app.databinding.ActivitySupportBinding
import com.dalnezo.app.viewmodel.QuestionViewModel

class SupportActivity : BaseBindingActivity<ActivitySupportBinding>() {
    private val questionViewModel by lazy {
        ViewModelProvider(this)[QuestionViewModel::class.java]
    }

    override fun loadView() {
        setToolbarTitle(R.string.toolbar_support_title)

        binding.supportRecyclerView.layoutManager = LinearLayoutManager(this)
        binding.supportRecyclerView.adapter = QAAdapter()

        initViewModel()
    }

    private fun initViewModel() {
        questionViewModel.questionsLiveData.observe(this) { res ->
            if (res.isSuccess) {
                val qAList = res.data
                // A successful result whose data is null or an empty list shows the empty state,
                // not an empty list.
                if (qAList.isNullOrEmpty()) {
                    baseBinding.loading.showEmpty()
                } else {
                    // The adapter was set in loadView, so the cast recovers that same QAAdapter
                    // instead of creating a new one.
                    val adapter = binding.supportRecyclerView.adapter as QAAdapter
                    adapter.setList(qAList)
                    baseBinding.loading.showContent()
                }
            } else {
                baseBinding.loading.showError()
                ToastUtils.showLong(res.errorMsg)
            }
        }
    }

    override fun loadData() {
        queryQuestionList()
    }

    override fun retryLoading() {
        queryQuestionList()
    }

    private fun queryQuestionList() {
        // The loading state is shown first, and the observer's later show call replaces it once
        // the result arrives.
        baseBinding.loading.showLoading()
        questionViewModel.loadQuestionList()
    }
}
