/*
 * Shows bank transfer details for a rent payment created elsewhere and passed in through the
 * intent. The model supplies the amount, bank name, account number, tip text and an expiry time,
 * which is converted from UTC to a local display string. Copy buttons put the account number or
 * amount on the clipboard. The done button asks PaymentMethodViewModel to confirm the balance
 * payment; a null result means success, which posts PayBalanceEvent and closes the screen. Missing
 * fields fall back to "-", "0.00" or a default string.
 */
package com.dalnezo.app.components.payment

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.ActivityUtils
import com.dalnezo.app.R
import com.dalnezo.app.components.base.BaseBindingActivity
import com.dalnezo.app.databinding.ActivityPayTransferBinding
import com.dalnezo.app.event.PayBalanceEvent
import com.dalnezo.app.model.PBCreateRentPayResultModel
import com.dalnezo.app.utils.DialogUtil
import com.dalnezo.app.utils.ToastUtil
import com.dalnezo.app.viewmodel.PaymentMethodViewModel
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import org.greenrobot.eventbus.EventBus

class PBPayTransferParamActivity : BaseBindingActivity<ActivityPayTransferBinding>() {
    private var resultModel: PBCreateRentPayResultModel? = null

    private val paymentMethodViewModel: PaymentMethodViewModel by lazy {
        ViewModelProvider(this)[PaymentMethodViewModel::class.java]
    }

    override fun loadView() {
        setToolbarTitle(R.string.tv_transfer_pay)

        // The safe cast leaves resultModel null when the extra is missing or of another type, and
        // every field below then shows its fallback.
        resultModel = intent.getSerializableExtra("PBCreateRentPayResultModel") as? PBCreateRentPayResultModel
        val totalAmount = resultModel?.clientNextAction?.transactionAmount
        binding.transferTitleText.text = getString(R.string.transfer_ngn_paystack, totalAmount ?: "0.00")

        val transferModel = resultModel?.clientNextAction?.params
        binding.transferBankName.text = transferModel?.bankName ?: "-"

        binding.transferNumberContent.text = transferModel?.accountNumber ?: "-"
        // When the account number is missing, the literal "-" is copied.
        binding.transferCopyNumber.setOnClickListener { copyToClipboard(this, transferModel?.accountNumber ?: "-") }

        binding.transferAmountContent.text = "NGN ${totalAmount ?: "0.00"}"
        binding.transferCopyAmount.setOnClickListener { copyToClipboard(this, totalAmount ?: "0.00") }

        binding.transferTip.text = transferModel?.displayText ?: getString(R.string.transfer_ngn_info)

        // A null result from the formatter leaves the expiry text empty.
        binding.transferExpireTime.text = formatExpirationDate(transferModel?.accountExpiresAt)

        binding.traqnsferBtnDone.setOnClickListener { didTapCheckButton() }
        binding.traqnsferChargeRecords.setOnClickListener { ActivityUtils.startActivity(PaymentRecordActivity::class.java) }
    }

    private fun didTapCheckButton() {
        DialogUtil.showLoading()
        // Missing values still send a request: a null model yields payment id "-1" and an empty
        // internal id; the last two arguments are always empty.
        paymentMethodViewModel.confirmBalancePayment(
            (resultModel?.balancePaymentId ?: -1).toString(), resultModel?.clientNextAction?.internalId ?: "", "", "") { result ->
            DialogUtil.dismissLoading()

            // A non-null result is an error message shown as is. Null means success: the wallet
            // screens reload the balance, and this screen closes.
            if (result != null) {
                ToastUtil.show(result)
            } else {
                ToastUtil.show("Success")
                EventBus.getDefault().post(PayBalanceEvent())
                finish()
            }
        }
    }

    private fun copyToClipboard(context: Context, text: String) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("label", text)
        clipboard.setPrimaryClip(clip)
    }

    private fun formatExpirationDate(expirationDateString: String?): String? {
        return try {
            // The trailing Z is a quoted literal, so the UTC zone set here is what makes the
            // parsed time UTC. A string with fractional seconds does not match, and the exception
            // is caught into null.
            val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault()).apply {
                timeZone = TimeZone.getTimeZone("UTC")
            }
            // A null input returns null without parsing.
            val date = inputFormat.parse(expirationDateString ?: return null)

            // The output uses the device's default locale and time zone, so the same instant reads
            // differently on different devices.
            val displayFormat = SimpleDateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM, Locale.getDefault())
            displayFormat.format(date ?: return null)
        } catch (e: Exception) {
            null
        }
    }
}
