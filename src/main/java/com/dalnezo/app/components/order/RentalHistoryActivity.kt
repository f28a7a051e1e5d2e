/*
 * Shows the user's rental history one page at a time in a list. loadData requests the current
 * page, and each load-more increments pageNo and requests the next page. The listLiveData observer
 * appends every successful page to both dataList and the adapter. It also ends load-more on a
 * short page and picks the loading widget's empty, content or error state. pageNo is shared
 * between the load-more listener and the observer, which winds it back when a later page fails.
 */
package com.dalnezo.app.components.order

import android.content.Context
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.dalnezo.app.R
import com.dalnezo.app.components.adapter.RentalHistoryAdapter
import com.dalnezo.app.components.base.BaseBindingActivity
import com.dalnezo.app.databinding.ActivityRentHistoryBinding
import com.dalnezo.app.model.DataWrapper
import com.dalnezo.app.model.Order
import com.dalnezo.app.network.ResponseResult
import com.dalnezo.app.viewmodel.OrderViewModel

class RentalHistoryActivity : BaseBindingActivity<ActivityRentHistoryBinding>() {

    companion object {
        /**
         * Sent as the page size with every request and also used as the end test: a reply with
         * fewer rows, say 7, is taken as the last page.
         */
        const val PAGE_SIZE = 10
    }

    lateinit var rentalHistoryAdapter: RentalHistoryAdapter

    val viewModel by lazy { ViewModelProvider(this).get(OrderViewModel::class.java) }

    private val dataList = mutableListOf<Order>()

    /**
     * One-based number of the page most recently requested.
     */
    private var pageNo = 1

    override fun loadView() {

        setToolbarTitle(R.string.toolbar_rent_history_title)

        rentalHistoryAdapter = RentalHistoryAdapter()
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@RentalHistoryActivity)
            addItemDecoration(DividerItemDecoration(this@RentalHistoryActivity))
            adapter = rentalHistoryAdapter
        }

        binding.smartRefreshLayout.apply {
            // Pull-to-refresh is off, so pages only accumulate and nothing here resets pageNo or
            // dataList.
            setEnableRefresh(false)
            setEnableLoadMore(true)
            setDisableContentWhenLoading(false)
            setOnLoadMoreListener {
                // The increment happens before the request: with pageNo at 1, page 2 is requested
                // and pageNo is already 2 when the reply arrives.
                loadRentalHistory(++pageNo)
            }
        }

        viewModel.listLiveData.observe(this, Observer {
            if (it.isSuccess) {
                // A successful result with null data throws here.
                val list = it.data!!.list
                // A page with exactly PAGE_SIZE rows keeps load-more enabled, so a last full page
                // leads to one more request that comes back shorter or empty.
                if (list.size < PAGE_SIZE) {
                    binding.smartRefreshLayout.finishLoadMoreWithNoMoreData()
                } else {
                    binding.smartRefreshLayout.finishLoadMore()
                }
                dataList.addAll(list)
                rentalHistoryAdapter.addData(list)
                // This is tested after appending, so the empty state appears only when no page so
                // far has produced any rows.
                if (dataList.isEmpty()) {
                    baseBinding.loading.showEmpty()
                } else {
                    baseBinding.loading.showContent()
                }
            } else {
                // A failed later page keeps the list: only that load-more fails, and the next one
                // asks for the same page again.
                if (pageNo > 1) {
                    pageNo--
                    binding.smartRefreshLayout.finishLoadMore(false)
                } else {
                    // Reached when page 1 fails; retryLoading calls loadData, which requests
                    // pageNo, still 1 here.
                    baseBinding.loading.showError()
                }
                ToastUtils.showLong(it.errorMsg)
            }
        })
    }

    override fun loadData() {
        baseBinding.loading.showLoading()
        loadRentalHistory(pageNo)
    }

    override fun retryLoading() {
        loadData()
    }

    private fun loadRentalHistory(
            pageNumber: Int,
            pageSize: Int = PAGE_SIZE) {

        // 加载租借历史记录
        viewModel.fetchOrderList(pageNumber, pageSize)
    }

    /**
     * Leaves a gap of dividerHeight pixels below every row and above the first row only, so the
     * list's top edge matches the gaps between rows.
     */
    class DividerItemDecoration(context: Context) : RecyclerView.ItemDecoration() {
        private val dividerPaint = Paint()
        private val dividerHeight: Int

        init {
            dividerPaint.color = context.resources.getColor(R.color.backgroundColor)
            dividerHeight = context.resources.getDimensionPixelSize(R.dimen.divider_dimen)
        }

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            outRect.bottom = dividerHeight
            // This checks the layout position, not the child index, so only the first row gets the
            // top gap even after it scrolls off and views are reused.
            if (parent.getChildLayoutPosition(view) == 0) {
                outRect.top = dividerHeight
            }
        }
    }
}
