/*
 * Sets up the subscription screen by setting the toolbar title and creating the banner adapter.
 * The view model and the banner view are resolved lazily on first access, not in loadView.
 */
package com.dalnezo.app.components.subscription

import androidx.lifecycle.ViewModelProvider
import com.dalnezo.app.R
import com.dalnezo.app.components.base.BaseBindingActivity
import com.dalnezo.app.databinding.ActivitySubscriptionBinding
import com.zhpan.bannerview.BannerViewPager

class SubscriptionActivity : BaseBindingActivity<ActivitySubscriptionBinding>() {

  private val subscriptionViewModel: SubscriptionViewModel by lazy {
    ViewModelProvider(this)[SubscriptionViewModel::class.java]
  }

  private lateinit var subscriptionBannerAdapter:SubscriptionBannerAdapter

  /**
   * Unchecked cast of the bound view to a String-typed banner.
   */
  private val banner: BannerViewPager<String> by lazy { binding.banner as BannerViewPager<String> }

  override fun loadView() {
    setToolbarTitle(R.string.menu_title_subscription)
    subscriptionBannerAdapter = SubscriptionBannerAdapter()

  }

}
