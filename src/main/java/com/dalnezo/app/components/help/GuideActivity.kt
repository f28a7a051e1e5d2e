/*
 * Runs a three-page onboarding pager with a matching indicator. The list `data` drives the
 * adapter, the indicator count and the last-page check. Swiping and the Next button both go
 * through onPageSelected, which keeps `step` and the Next/Finish button swap in line with the page
 * shown. Finish and Skip both call openTargetActivity, which uses a stored version code to decide
 * whether to show the phone login screen before closing.
 */
package com.dalnezo.app.components.help

import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager2.widget.ViewPager2

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.SPUtils
import com.dalnezo.app.R
import com.dalnezo.app.components.account.PhoneLoginActivity
import com.dalnezo.app.components.adapter.GuideFragmentStateAdapter
import com.dalnezo.app.databinding.ActivityGuideBinding
import com.dalnezo.app.model.GuideModel
import com.dalnezo.app.utils.StatusBarUtil

class GuideActivity : AppCompatActivity() {

    /**
     * Mirrors the current page index; onPageSelected sets it and Next advances it.
     */
    var step = 0
    /**
     * Entry order is page order, and the size (3) sets the indicator count and which page counts
     * as last.
     */
    var data = arrayListOf(
        GuideModel(R.drawable.ic_guide_1, R.string.tv_guide_scan, R.string.tv_guide_text_1),
        GuideModel(R.drawable.ic_guide_2, R.string.tv_guide_grab_power_bank, R.string.tv_guide_text_2),
        GuideModel(R.drawable.ic_guide_3, R.string.tv_guide_return_anywhere, R.string.tv_guide_text_3)
    )

    val binding by lazy {
        ActivityGuideBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        StatusBarUtil.immersive(this)

        BarUtils.setStatusBarLightMode(this, true)

        // The skip label is pushed down by the status bar height, because the immersive mode draws
        // content under the bar.
        BarUtils.addMarginTopEqualStatusBarHeight(binding.guideTvSkip)

        binding.guideViewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        binding.guideViewPager.adapter = GuideFragmentStateAdapter(this, data)
        binding.guideIndicator.count = data.size
        binding.guideViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)

                step = position
                binding.guideIndicator.setSelection(position)

                // With three entries, position 2 is last, so Finish replaces Next there.
                if (position == data.size - 1) {
                    binding.guideBtnNext.visibility = View.GONE
                    binding.guideBtnFinish.visibility = View.VISIBLE
                } else {
                    binding.guideBtnNext.visibility = View.VISIBLE
                    binding.guideBtnFinish.visibility = View.GONE
                }
            }
        })

        binding.guideBtnNext.setOnClickListener {
            // For example, from page 1 step becomes 2 and the pager moves to the last page, where
            // onPageSelected sets step to 2 again and hides Next.
            step++

            if (step == 3) {
                step = 0
            }

            binding.guideViewPager.setCurrentItem(step)
        }

        binding.guideBtnFinish.setOnClickListener {
            openTargetActivity()
        }

        binding.guideTvSkip.setOnClickListener {
            openTargetActivity()
        }
    }

    private fun openTargetActivity() {
        // 获取旧的 versionCode
        val oldVersionCode = SPUtils.getInstance().getInt("sp_old_version_code")

        // 获取当前的 versionCode
        val versionCode = AppUtils.getAppVersionCode()

        // 首次打开时进入登录页，之后直接关闭
        if (versionCode > oldVersionCode) {
            // Stores 999999, not the current version code, so later calls skip the login page for
            // as long as the app's version code stays at or below that value.
            SPUtils.getInstance().put("sp_old_version_code", 999999)
            ActivityUtils.startActivity(PhoneLoginActivity::class.java)
            finish()
        } else {
            finish()
        }
    }
}
