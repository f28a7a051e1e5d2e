/*
 * Bottom sheet with three actions for the saved card. "Change" opens `AddCardActivity` and closes
 * the sheet. "Unbind" calls the delete API while a loading dialog is shown. "Cancel" only closes
 * the sheet. After a delete, the sheet closes whether the call succeeds or fails.
 */
package com.dalnezo.app.components.payment

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.dalnezo.app.R
import com.dalnezo.app.api.ApiUtil
import com.dalnezo.app.api.XCallBack
import com.dalnezo.app.components.base.BaseBottomFragment
import com.dalnezo.app.event.BindCardEvent
import com.dalnezo.app.utils.BusinessUtil
import org.greenrobot.eventbus.EventBus

class SwitchCardFragment : BaseBottomFragment() {

    private lateinit var changeCardView: TextView
    private lateinit var unbindCardView: TextView
    private lateinit var cancelView: TextView

    companion object {
        @JvmStatic
        fun newInstance(): SwitchCardFragment {
            return SwitchCardFragment()
        }
    }

    override fun contentLayoutID() = R.layout.fragment_switch_card

    override fun initView(root: View) {
        changeCardView = root.findViewById(R.id.chargeino_switch_card_1)
        changeCardView.setOnClickListener {
            ActivityUtils.startActivity(Intent(activity, AddCardActivity::class.java))
            dismiss()
        }

        unbindCardView = root.findViewById(R.id.chargeino_switch_card_2)
        unbindCardView.setOnClickListener {
            deleteCreditCard()
        }

        cancelView = root.findViewById(R.id.chargeino_switch_card_3)
        cancelView.setOnClickListener { dismiss() }
    }

    private fun deleteCreditCard() {
        // `showLoading` may return null, so the callbacks close the dialog with safe calls.
        val dialog = BusinessUtil.showLoading(activity)
        ApiUtil.deleteCreditCard(object : XCallBack {

            override fun success(resource: String) {
                dialog?.dismiss()
                // Subscribers are told about the card change only when the delete succeeds. The
                // fail path shows the reason and closes the sheet without posting an event.
                EventBus.getDefault().post(BindCardEvent())
                dismiss()
            }

            override fun fail(reason: String) {
                dialog?.dismiss()
                ToastUtils.showShort(reason)
                dismiss()
            }
        })
    }

    /**
     * Has an empty body: every view and listener is set up in `initView`.
     */
    override fun initData(root: View) {
    }
}
