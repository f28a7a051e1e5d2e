/*
 * Renders notification rows with a kind icon, HTML title and body, relative time and unread dot.
 * While isMultiSelectState is on, tapping a row toggles its model in selectedNotiModelArray, a
 * list set from outside that each bind re-reads to set the checkbox. getItemCount also shows or
 * hides emptyTipView, so the empty hint follows the data whenever the RecyclerView queries the
 * count.
 */
package com.dalnezo.app.components.adapter

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dylanc.viewbinding.brvah.getBinding
import com.dalnezo.app.R
import com.dalnezo.app.databinding.ItemNotificationBinding
import com.dalnezo.app.model.NotificationMsgModel
import com.dalnezo.app.utils.HtmlUtils

class NotificationAdapter :
    BaseQuickAdapter<NotificationMsgModel, BaseViewHolder>(R.layout.item_notification) {

    // 多选状态
    var isMultiSelectState = false
    // 选中列表
    var selectedNotiModelArray: MutableList<NotificationMsgModel>? = null
    // 空白提示视图
    var emptyTipView: ConstraintLayout? = null

    override fun convert(holder: BaseViewHolder, item: NotificationMsgModel) {
        val binding = holder.getBinding<ItemNotificationBinding>(ItemNotificationBinding::bind)
        binding.run {
            multiCheckBox.visibility = if (isMultiSelectState) View.VISIBLE else View.GONE
            if (isMultiSelectState) {
                // The == true check makes a null selection list read as unchecked.
                multiCheckBox.isChecked = selectedNotiModelArray?.contains(item) == true
            }
            // Only notify_kind 0 gets the coupon icon; every other value, unknown kinds included,
            // gets the info icon.
            if (item.notify_kind == 0) {
                itemTypeImg.setImageResource(R.drawable.icon_noti_coupon)
            } else {
                itemTypeImg.setImageResource(R.drawable.icon_noti_info)
            }
            HtmlUtils.showHtmlText(titleLabel, item.title)
            // A null created_at leaves the time label empty.
            timeLabel.text = item.created_at?.let { calculateMinutesPassed(it.toLong()) }

            HtmlUtils.showHtmlText(contentLabel, item.content)

            if (item.read == 0) {
                unreadPoint.visibility = View.VISIBLE
            } else {
                unreadPoint.visibility = View.GONE
            }
            // Taps do nothing outside multi-select mode or when no selection list is set;
            // notifyDataSetChanged rebinds every row so all checkboxes match the list.
            clickView.setOnClickListener {
                if (isMultiSelectState) {
                    selectedNotiModelArray?.let {
                        if (it.contains(item)) {
                            selectedNotiModelArray?.remove(item)
                        } else {
                            selectedNotiModelArray?.add(item)
                        }
                        notifyDataSetChanged()
                    }
                }
            }
        }

    }

    /**
     * Runs on every count query, so the empty hint updates as a side effect of layout.
     */
    override fun getItemCount(): Int {
        val count = super.getItemCount()
        if (count == 0) {
            emptyTipView?.visibility = View.VISIBLE
        } else {
            emptyTipView?.visibility = View.GONE
        }
        return count
    }

    /**
     * The timestamp is taken as seconds and integer division floors each unit: 150 minutes gives
     * "2 hours ago", 3000 minutes gives "2 days ago", and a future timestamp yields negative
     * minutes and so "Just now".
     */
    fun calculateMinutesPassed(timestamp: Long): String {
        // 获取当前时间（毫秒）
        val currentTime = System.currentTimeMillis()

        // 将时间戳转换为毫秒
        val timestampMillis = timestamp * 1000

        // 计算时间间隔（毫秒）
        val timeDifference = currentTime - timestampMillis

        // 将时间间隔转换为分钟
        val minutesPassed = timeDifference / (1000 * 60)

        // 根据时间间隔返回相应的字符串
        return when {
            minutesPassed < 1 -> "Just now"
            minutesPassed == 1L -> "1 minute ago"
            minutesPassed < 60 -> "$minutesPassed minutes ago"
            minutesPassed < 1440 -> "${minutesPassed / 60} hours ago"
            else -> "${minutesPassed / 1440} days ago"
        }
    }
}
