/*
 * Shows the account balance and a three-column grid of recharge denominations, one of which is
 * selected at a time. setRechargeDenomination builds the selectable models, hands them to the
 * adapter and resets index to the first item. The adapter's click listener moves the selected flag
 * between models and refreshes only the two changed rows, while rechargeAmount reads the amount at
 * index. GridItemDecoration spaces the grid cells evenly.
 */
package com.dalnezo.app.widgets

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalnezo.app.R
import com.dalnezo.app.components.adapter.ButtonAmountAdapter
import com.dalnezo.app.databinding.LayoutBalanceBinding
import com.dalnezo.app.model.RechargeAmountModel
import com.dalnezo.app.utils.CurrencyUtils
import com.dalnezo.app.utils.getDp

// 余额
class BalanceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    val binding: LayoutBalanceBinding = LayoutBalanceBinding.bind(inflate(context, R.layout.layout_balance, this))

    val adapter: ButtonAmountAdapter = ButtonAmountAdapter()

    // 已选中的充值金额按钮索引
    var index= 0

    /**
     * Must hold at least one entry before rechargeAmount is read, because that getter indexes it
     * directly with index.
     */
    var amountList: List<RechargeAmountModel> = mutableListOf()

    init {
        // A click on the item that is already selected does nothing; otherwise the flag moves and
        // only the old and new rows are rebound.
        adapter.setOnItemClickListener { _, _, position ->
            if (position != index) {
                amountList[index].isSelected = false
                amountList[position].isSelected = true
                adapter.notifyItemChanged(index)
                adapter.notifyItemChanged(position)

                index = position
            }
        }

        binding.recyclerView.apply {
            layoutManager = GridLayoutManager(context, 3)
            // The decoration's column count has to match the layout manager's span of 3 for the
            // spacing maths to line up.
            addItemDecoration(GridItemDecoration(3, 16.getDp(), 16.getDp()))
            adapter = this@BalanceView.adapter
        }
    }

    // 余额
    fun updateBalance(balance: Float?) {
        // A null balance is shown as a zero amount.
        binding.tvBalance.text = CurrencyUtils.formattedCurrency(balance ?: 0f)
    }

    // 充值金额
    val rechargeAmount: Float
        get() = amountList[index].amount

    // 设置充值面额
    fun setRechargeDenomination(list: List<Float>) {
        // Only the first denomination starts selected, and index points at it again.
        amountList = list.mapIndexed { index, item ->
            RechargeAmountModel(item, index == 0)
        }
        index = 0

        adapter.setList(amountList)
    }


    class GridItemDecoration(
        private val spanCount: Int,
        private val rowSpacing: Int,
        private val columnSpacing: Int
    ) : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val position = parent.getChildAdapterPosition(view)
            // Example with spanCount 3 and columnSpacing 48: column 0 gets left 0, right 32;
            // column 1 gets left 16, right 16; column 2 gets left 32, right 0. Neighbouring cells
            // therefore sum to 48, the outer edges stay flush and every cell loses the same 32 of
            // width.
            val columnIndex = position % spanCount

            //开始坐标( 横向间距 * (列号(从0开始)/总列数) )
            //结束坐标-开始坐标+间距 == 总间距 ; 每列需要减去的间距 × 总间距
            outRect.left = columnSpacing * columnIndex / spanCount
            outRect.right = columnSpacing - (columnIndex + 1) * columnSpacing / spanCount
            Log.e("WalletsActivity", "position:$position    columnIndex: $columnIndex    left,right ->${outRect.left},${outRect.right}")
            // Only rows after the first get a top gap, so there is no space above the first row.
            if (position >= spanCount) {
                outRect.top = rowSpacing //item top
            }
        }
    }
}
