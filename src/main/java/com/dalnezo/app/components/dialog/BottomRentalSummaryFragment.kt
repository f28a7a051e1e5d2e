/*
 * Shows a bottom sheet summing up a finished rental order: when it ended, where it was returned,
 * how long it lasted and the fee. newInstance puts the Order in the arguments as a Parcelable.
 * onCreate applies the sheet theme and reads the order back. onViewCreated fills the views, and
 * the OK button dismisses.
 */
package com.dalnezo.app.components.dialog

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import com.dalnezo.app.R
import com.dalnezo.app.components.base.BaseBottomBindingFragment
import com.dalnezo.app.databinding.LayoutBottomRentalSummaryBinding
import com.dalnezo.app.model.Order
import com.dalnezo.app.utils.CurrencyUtils
import com.dalnezo.app.utils.DateUtils
import com.dalnezo.app.utils.NumberUtils
import java.util.Locale
import kotlin.jvm.JvmStatic

class BottomRentalSummaryFragment : BaseBottomBindingFragment<LayoutBottomRentalSummaryBinding>() {

    companion object {

        const val TAG: String = "BottomRentalSummaryFragment"

        const val EXTRA_ORDER = "com.octi.android.station_dialog.extra_order"

        @JvmStatic
        fun newInstance(order: Order): BottomRentalSummaryFragment {
            return BottomRentalSummaryFragment().apply {
                this.arguments = Bundle().apply {
                    this.putParcelable(EXTRA_ORDER, order)
                }
            }
        }
    }

    private var orderInfo: Order? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate, before the dialog is built, so the theme takes effect.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.Theme_TransBottomSheetDialog)
        arguments?.let {
            // On API 33 and above the typed getParcelable is used. Older versions fall back to the
            // untyped call.
            orderInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(EXTRA_ORDER, Order::class.java)
            } else {
                it.getParcelable(EXTRA_ORDER)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.buttonOkay.setOnClickListener {
            dismissAllowingStateLoss()
        }
        orderInfo?.let {
            binding.tvTime.text = DateUtils.format(it.back_at)
            binding.tvReturnPlace.text = it.back_outlets
            // The difference is treated as seconds. For example, rent_at 1000 and back_at 4725
            // give 3725, which is 1 hour, 2 minutes and 5 seconds, shown as "01:02:05". Hours are
            // not capped at two digits, so 100000 shows as "27:46:40".
            val rentalTime = (NumberUtils.toInt(it.back_at) - NumberUtils.toInt(it.rent_at))
            binding.tvRentalTime.text =
                String.format(
                    Locale.getDefault(),
                    "%02d:%02d:%02d",
                    rentalTime / 3600,
                    rentalTime % 3600 / 60,
                    rentalTime % 60
                )
            // A null actual_fee is shown as zero in the order's currency.
            binding.tvPrice.text =
                CurrencyUtils.formattedCurrency(it.actual_fee ?: 0f, it.currency)
        }
    }
}
