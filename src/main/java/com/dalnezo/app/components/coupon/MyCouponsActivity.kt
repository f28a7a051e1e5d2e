/*
 * Shows the user's coupons in a list loaded through CouponViewModel, switching the base loading
 * view between loading, empty, content and error. loadView wires the list and observer and
 * registers on EventBus. loadData and retryLoading both go through getCoupon, which shows loading
 * and asks the ViewModel for data. The menu opens AddCouponActivity, and a later AddCouponEvent
 * triggers the same reload. Registration in loadView is paired with unregistering in onDestroy.
 */
package com.dalnezo.app.components.coupon

import android.content.Intent
import android.view.Menu
import android.view.MenuItem
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.dalnezo.app.R
import com.dalnezo.app.components.adapter.CouponAdapter
import com.dalnezo.app.components.base.BaseBindingActivity
import com.dalnezo.app.databinding.ActivityMyCouponsBinding
import com.dalnezo.app.event.AddCouponEvent
import com.dalnezo.app.viewmodel.CouponViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MyCouponsActivity : BaseBindingActivity<ActivityMyCouponsBinding>() {

    val viewModel : CouponViewModel by lazy {
        ViewModelProvider(this).get(CouponViewModel::class.java)
    }

    override fun loadView() {
        setToolbarTitle(R.string.toolbar_coupon_title)
        // Needed for onAddCouponEvent to receive posts; undone in onDestroy so the destroyed
        // activity is not kept as a subscriber.
        EventBus.getDefault().register(this)
        binding.couponRecyclerview.layoutManager = LinearLayoutManager(this)
        val couponAdapter = CouponAdapter()
        binding.couponRecyclerview.adapter = couponAdapter
        // Pull-to-refresh is off, so reloads come only from loadData, retryLoading or an
        // AddCouponEvent.
        binding.couponSmartLayout.setEnableRefresh(false)

        viewModel.couponsLiveData.observe(this) {
            val list = it.data
            // Both a success flag and non-null data are required. Otherwise the error view and the
            // server's message are shown.
            if (it.isSuccess && list != null) {
                // The whole list arrives in one response, so load-more is ended as having no more
                // data right away.
                binding.couponSmartLayout.finishLoadMoreWithNoMoreData()
                couponAdapter.setList(list.list)
                // An empty list shows the empty state instead of blank content.
                if (list.list.isEmpty()) {
                    baseBinding.loading.showEmpty()
                } else {
                    baseBinding.loading.showContent()
                }
            } else {
                baseBinding.loading.showError()
                ToastUtils.showShort(it.errorMsg)
            }
        }
    }

    override fun loadData() {
        getCoupon()
    }

    override fun retryLoading() {
        getCoupon()
    }

    private fun getCoupon() {
        // Covers the list until the observer switches to content, empty or error.
        baseBinding.loading.showLoading()
        viewModel.loadCouponData()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_coupon, menu)
        // Returning true makes the inflated menu visible.
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the add-coupon item is consumed here; other items go to the superclass.
        if (item.itemId == R.id.action_coupon_ins) {
            startActivity(Intent(this, AddCouponActivity::class.java))
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * MAIN mode runs getCoupon on the main thread, since it changes views, whatever thread posted
     * the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAddCouponEvent(event: AddCouponEvent) {
        getCoupon()
    }
}
