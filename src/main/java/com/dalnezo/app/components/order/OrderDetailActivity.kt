/*
 * Shows one rental order, found by the order id passed as an intent extra. loadData asks
 * OrderViewModel to load the detail, and the observer registered in loadView either shows an error
 * or hands the order to updateUI. updateUI picks the ongoing or finished view from the status and
 * fills the rate view. It then rebuilds the tab pages for that order and may post a
 * PowerBankReturnedEvent when OrderManager reports that a status notice is due.
 */
package com.dalnezo.app.components.order

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.ActivityUtils
import com.dalnezo.app.R
import com.dalnezo.app.components.adapter.CommonFragmentStateAdapter
import com.dalnezo.app.components.base.BaseBindingActivity
import com.dalnezo.app.components.fragment.QuestionFragment
import com.dalnezo.app.components.fragment.ReceiptFragment
import com.dalnezo.app.components.station.StationListActivity
import com.dalnezo.app.databinding.ActivityOrderDetailBinding
import com.dalnezo.app.event.PowerBankReturnedEvent
import com.dalnezo.app.managers.OrderManager
import com.dalnezo.app.model.Order
import com.dalnezo.app.viewmodel.OrderViewModel
import com.google.android.material.tabs.TabLayoutMediator
import org.greenrobot.eventbus.EventBus
import kotlin.jvm.JvmStatic

/**
 * 租借详情
 */
class OrderDetailActivity : BaseBindingActivity<ActivityOrderDetailBinding>() {

    val viewModel by lazy {
        ViewModelProvider(this)[OrderViewModel::class.java]
    }

    companion object {
        private const val EXTRA_ORDER_ID = "rent_no"

        @JvmStatic
        fun getIntent(context: Context?, orderId: String?): Intent {
            val intent = Intent(context, OrderDetailActivity::class.java)
            intent.putExtra(EXTRA_ORDER_ID, orderId)
            return intent
        }

    }

    override fun loadView() {
        setToolbarTitle(R.string.toolbar_order_detail_title)

        binding.viewPager2.orientation = ViewPager2.ORIENTATION_HORIZONTAL

        // 观察详情数据
        viewModel.detailLiveData.observe(this) { result ->
            baseBinding.loading.showContent()
            // On success the data is dereferenced with !!, so a successful result must carry an
            // order.
            if (result.isSuccess) {
                updateUI(result.data!!)
            } else {
                baseBinding.loading.showError()
            }
        }

    }

    override fun loadData() {
        val orderId = intent.getStringExtra(EXTRA_ORDER_ID)
        // A null or empty id skips the request, so no detail is loaded and the observer never
        // fires.
        if (!orderId.isNullOrEmpty()) {
            baseBinding.loading.showLoading()
            viewModel.loadOrderDetail(orderId)
        }
    }

    private fun updateUI(item: Order) {
        // Status "1" is treated as ongoing, and its button opens the station list in return mode.
        // Every other status, including null, shows the finished view.
        when (item.status) {
            "1" -> {
                binding.ongoingView.visibility = View.VISIBLE
                binding.endView.visibility = View.GONE

                binding.ongoingView.setDetail(item)
                binding.ongoingView.setOrderDetailListener {
                    val intent = StationListActivity.getIntent(this, StationListActivity.LIST_TYPE_RETURN)
                    ActivityUtils.startActivity(intent)
                }
            }

            else -> {
                binding.ongoingView.visibility = View.GONE
                binding.endView.visibility = View.VISIBLE
                binding.endView.setOrder(item)
            }
        }
        binding.rateView.updateRateInfo(item)

        // Each updateUI call builds a new adapter and fragment list, replacing whatever the pager
        // showed before.
        val adapter = CommonFragmentStateAdapter(this)
        val fragments = mutableListOf<Fragment>()
        // Tabs depend on the order. The question tab appears only when the enable_report_problem
        // resource is true, and the receipt tab appears only when the status is neither "1" nor
        // "3". For example, status "2" with reporting enabled gives two tabs, question then
        // receipt, while status "3" with reporting disabled gives none.
        if (resources.getBoolean(R.bool.enable_report_problem)) {
            fragments.add(QuestionFragment.newInstance(item))
        }
        if ( item.status != "1" &&  item.status != "3") {
            fragments.add(ReceiptFragment.newInstance(item))
        }

        adapter.setFragments(fragments)
        binding.viewPager2.adapter = adapter
        // Tab titles are taken from the same fragments list given to the adapter, so each position
        // matches its page.
        TabLayoutMediator(binding.tabLayout, binding.viewPager2) { tab, position ->
            tab.text = getTitle(fragments[position])
        }.attach()

        //默认选中第一个标签
        binding.viewPager2.setCurrentItem(0, true)

        // 显示订单状态更新提示通知
        val status = item.status
        val rent_no = item.rent_no
        // OrderManager decides from the rent number and status whether a notice is due. When it
        // is, the event carries the rent number and true.
        if (rent_no != null && status != null &&
            OrderManager.showOrderDetailNotify(rent_no, status)) {
            EventBus.getDefault().post(PowerBankReturnedEvent(rent_no, true) )
        }
    }

    /**
     * The question fragment gets the question title, and the receipt fragment the receipt title.
     */
    private fun getTitle(fragment: Fragment): String {
        return if (fragment is QuestionFragment) getString(R.string.tab_question) else getString(R.string.tab_receipt)
    }
}
