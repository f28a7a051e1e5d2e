/*
 * Shows the user's payment records as a paged list with pull-to-refresh and load-more. A refresh
 * sets `page` back to 1 and a load-more raises it by one, and both then call `billList`, which
 * asks the view model for that page with 10 items per page. The observer set up in `loadView`
 * handles every result. It merges each page into the shared `data` list, hands that list to the
 * adapter and switches the loading view between content, empty and error.
 */
package com.dalnezo.app.components.payment

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalnezo.app.R
import com.dalnezo.app.components.adapter.RecordAdapter
import com.dalnezo.app.components.base.BaseBindingActivity
import com.dalnezo.app.databinding.ActivityPaymentRecordsBinding
import com.dalnezo.app.model.PaymentRecord
import com.dalnezo.app.network.RequestResult
import com.dalnezo.app.utils.ToastUtil
import com.dalnezo.app.viewmodel.PaymentRecordViewModel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

class PaymentRecordActivity : BaseBindingActivity<ActivityPaymentRecordsBinding>(),
    OnRefreshLoadMoreListener {
    /**
     * Page number for the next request. It starts at 1, `onRefresh` resets it and `onLoadMore`
     * increments it.
     */
    private var page: Int = 1
    /**
     * Holds the records from every page loaded so far. The same list instance is passed to the
     * adapter after each result.
     */
    private var data = arrayListOf<PaymentRecord>()

    private val recordViewModel by lazy {
        ViewModelProvider(this)[PaymentRecordViewModel::class.java]
    }

    private var adapter: RecordAdapter? = null


    override fun loadView() {
        setToolbarTitle(R.string.toolbar_payment_title)
        adapter = RecordAdapter()
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        binding.smartLayout.setOnRefreshLoadMoreListener(this)
        recordViewModel.recordsResult.observe(this) {
            when (it) {
                is RequestResult.Success -> {
                    // An empty page is read as the end of the data: `finishLoadMore(1000, true,
                    // true)` ends loading after a delay, marks it a success and sets the
                    // no-more-data state.
                    if (it.data.list.isEmpty()) {
                        binding.smartLayout.finishLoadMore(1000, true, true)
                        binding.smartLayout.finishRefresh()
                    } else {
                        binding.smartLayout.finishLoadMore()
                        binding.smartLayout.finishRefresh()
                    }
                    // Page 1 replaces the list and later pages append to it. For example, 10
                    // records on page 1 plus 4 on page 2 leave 14 in `data`.
                    if (page == 1) {
                        data.clear()
                    }
                    data.addAll(it.data.list)
                    adapter?.setList(data)
                    // The empty view depends on the accumulated list, not the last page, so an
                    // empty second page keeps the records already shown.
                    if (data.isEmpty()) {
                        baseBinding.loading.showEmpty()
                    } else {
                        baseBinding.loading.showContent()
                    }
                }
                is RequestResult.Error -> {
                    // Passing false to both finish calls marks the refresh and the load as failed,
                    // which stops the spinners without setting a no-more-data state.
                    binding.smartLayout.finishLoadMore(false)
                    binding.smartLayout.finishRefresh(false)
                    ToastUtil.show(it.errorMsg)
                    baseBinding.loading.showError()
                }
            }
        }
    }

    override fun loadData() {
        billList()
    }

    override fun retryLoading() {
        billList()
    }

    private fun billList() {
        // Every request, including a refresh or a load-more, first switches the base loading view
        // to its loading state.
        baseBinding.loading.showLoading()
        recordViewModel.getPaymentRecord(page, 10)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        page++
        billList()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 1
        billList()
    }

}
