/*
 * Collects payment card details, which can be typed in or filled from a camera scan, and binds the
 * card by charging it through Paystack. When data loads, an access code is requested from the view
 * model. Its observer builds the shared Charge and sets the SDK public key, or shows a blocking
 * dialog that ends the screen. The bind button stays disabled until all three fields pass length
 * checks. Pressing it charges the form's card; a successful transaction reference goes back to the
 * view model, whose result observer reports the outcome and closes the screen. The Charge must be
 * set by the access code observer before chargeCard runs.
 */
package com.dalnezo.app.components.payment

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.text.Editable
import android.util.Log
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import co.paystack.android.Paystack
import co.paystack.android.PaystackSdk
import co.paystack.android.Transaction
import co.paystack.android.model.Card
import co.paystack.android.model.Charge
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.dalnezo.app.R
import com.dalnezo.app.components.base.BaseBindingActivity
import com.dalnezo.app.databinding.ActivityAddCardBinding
import com.dalnezo.app.event.BindCardEvent
import com.dalnezo.app.utils.DialogUtil
import com.dalnezo.app.utils.NumberUtils
import com.dalnezo.app.utils.PermissionUtil
import com.dalnezo.app.viewmodel.BindCardViewModel
import com.huawei.hms.mlplugin.card.bcr.MLBcrCapture
import com.huawei.hms.mlplugin.card.bcr.MLBcrCaptureConfig
import com.huawei.hms.mlplugin.card.bcr.MLBcrCaptureFactory
import com.huawei.hms.mlplugin.card.bcr.MLBcrCaptureResult
import com.xw.repo.XEditText
import org.greenrobot.eventbus.EventBus
import java.io.Serializable

class AddCardActivity : BaseBindingActivity<ActivityAddCardBinding>(), XEditText.OnXTextChangeListener,
    View.OnClickListener {

    /**
     * Stays null until the access code observer creates it, and only gets created when the
     * response carries a non-empty public key.
     */
    var charge: Charge? = null
    private val bindCardViewModel by lazy {
        ViewModelProvider(this).get(BindCardViewModel::class.java)
    }

    override fun loadView() {
        setToolbarTitle(R.string.title_bind_card)
        binding.etCardNumber.setOnXTextChangeListener(this)
        binding.etDate.setOnXTextChangeListener(this)
        binding.etCvc.setOnXTextChangeListener(this)
        binding.btnScan.setOnClickListener(this)
        binding.btnBind.setOnClickListener(this)
        binding.btnBind.isEnabled = false
        // Answers the request made by getAccessCode. The page loader started there is switched
        // back to content whatever the outcome.
        bindCardViewModel.accessCodeLiveData.observe(this, Observer {
            baseBinding.loading.showContent()
            val accessCode = it.data
            if (it.isSuccess && accessCode != null) {
                if (!accessCode.paystack_public_key.isNullOrEmpty()) {
                    charge = Charge()
                    charge?.accessCode = accessCode.access_code
                }
                if (!accessCode.paystack_public_key.isNullOrEmpty()) {
                    PaystackSdk.setPublicKey(accessCode.paystack_public_key)
                }
            } else {
                // The dialog cannot be cancelled and its only button finishes the activity, so a
                // failed access code request always leaves this screen.
                AlertDialog.Builder(this).setTitle(R.string.common_alert)
                    .setMessage(R.string.err_get_client_secret_failed).setCancelable(false)
                    .setNegativeButton(R.string.btn_return) { dialog, id ->
                        finish()
                    }.show()
            }
        })
        bindCardViewModel.paystackBindCardLiveData.observe(this, Observer {
            // Closes the loading dialog opened in chargeCard once the server's bind result
            // arrives.
            DialogUtil.dismissLoading()
            if (it.isSuccess) {
                ToastUtils.showShort(getString(R.string.succ_bind_card))
                EventBus.getDefault().post(BindCardEvent())
                // BindCardEvent lets subscribers refresh their card list. Every activity above
                // PaymentMethodActivity is then closed, and PaymentMethodActivity itself is kept;
                // without it in the stack, only this screen closes.
                if (ActivityUtils.isActivityExistsInStack(PaymentMethodActivity::class.java)) {
                    ActivityUtils.finishToActivity(PaymentMethodActivity::class.java, false)
                } else finish()
            } else {
                ToastUtils.showShort(getString(R.string.err_bind_card_fail))
            }
        })
    }

    override fun loadData() {
        getAccessCode()
    }

    private fun chargeCard() {
        // The card is attached to the Charge prepared by the access code observer; when that
        // Charge is still null, the safe call skips the assignment.
        charge?.card = loadCardFromForm()
        DialogUtil.showLoading(this)
        // On success the flow continues through loadBindCardResult and the
        // paystackBindCardLiveData observer; on error it ends here with a toast.
        PaystackSdk.chargeCard(this, charge, object : Paystack.TransactionCallback {
            override fun onSuccess(transaction: Transaction?) {
                // Send the transaction reference to the server for verification.
                val reference = transaction?.reference
                if (reference != null) {
                    loadBindCardResult(reference)
                }
            }


            override fun beforeValidate(transaction: Transaction?) {
            }

            // Ends the loading dialog here because no server result will follow an SDK error.
            override fun onError(error: Throwable?, transaction: Transaction?) {
                DialogUtil.dismissLoading()
                Log.e("AddCard", Log.getStackTraceString(error))
                ToastUtils.showLong(error?.message)
            }

            override fun showLoading(isProcessing: Boolean?) {
            }
        })
    }

    private fun loadCardFromForm(): Card {
        val card: Card
        val number: String = binding.etCardNumber.textEx
        val cvc: String = binding.etCvc.textEx
        val expMonth: Int
        val expYear: Int
        // The date field is split on "/": "03/27" gives month 3 and year 27. A missing part throws
        // on indexing and is caught below, leaving that value as 0.
        val expArr = binding.etDate.text.toString().split("/")
        expMonth = try {
            NumberUtils.toInt(expArr[0])
        } catch (e: Exception) {
            0
        }
        expYear = try {
            NumberUtils.toInt(expArr[1])
        } catch (e: Exception) {
            0
        }
        // The builder receives placeholder expiry and CVC values, which are replaced right after
        // from the form.
        card = Card.Builder(number, 0, 0, "").build()
        card.cvc = cvc
        card.expiryMonth = expMonth
        card.expiryYear = expYear
        return card
    }

    private fun getClientSecret() {
        baseBinding.loading.showLoading()
        bindCardViewModel.loadClientSecret()
    }

    private fun getAccessCode() {
        baseBinding.loading.showLoading()
        bindCardViewModel.loadAccessCode()
    }

    private fun loadBindCardResult(reference: String) {
        bindCardViewModel.loadPaystackBindResult(reference)
    }

    /**
     * Capture starts only from the permission callback, after the camera and storage request has
     * run.
     */
    private fun scanBankCard() {
        PermissionUtil.requestCameraAndStoragePermission(this) {
            startCaptureActivity(callback)
        }
    }

    /**
     * Only a successful scan changes the form; cancel, denial and failure are ignored.
     */
    private val callback = object : MLBcrCapture.Callback {
        override fun onSuccess(bankCardResult: MLBcrCaptureResult) {
            fillCardParams(bankCardResult)
        }

        override fun onCanceled() {}
        override fun onDenied() {}
        override fun onFailure(retCode: Int, bitmap: Bitmap) {}
    }

    fun fillCardParams(bankCardResult: MLBcrCaptureResult) {
        binding.etCardNumber.setText(bankCardResult.number)
        val expire = bankCardResult.expire
        if (expire != null) {
            val arr = expire.split("/")
            if (arr.size == 2) {
                val month = NumberUtils.toInt(arr[0])
                val year = NumberUtils.toInt(arr[1])
                // Writes the expiry as four digits with no separator, e.g. month 3 and year 27
                // become "0327". This fits the four-character date check in afterTextChanged.
                binding.etDate.setText(String.format("%1\$02d%2\$02d", month, year))
            }
            Log.d(TAG, expire)
        }
    }

    private fun startCaptureActivity(callback: MLBcrCapture.Callback) {
        val config = MLBcrCaptureConfig.Factory()
            .setResultType(1)
            .setOrientation(0).create()
        val bcrCapture: MLBcrCapture = MLBcrCaptureFactory.getInstance().getBcrCapture(config)
        bcrCapture.captureFrame(this, callback)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_bind -> chargeCard()
            R.id.btn_scan -> scanBankCard()
        }
    }

    override fun afterTextChanged(s: Editable?) {
        // The button is enabled only when the card number has at least 16 characters, the date
        // exactly 4 and the CVC exactly 3. For example, a 15-digit number keeps it disabled. The
        // check runs after any of the three fields changes.
        val isCardNumberValid = binding.etCardNumber.textEx.length >= 16
        val isCardDateValid = binding.etDate.textEx.length == 4
        val isCardCvcValid = binding.etCvc.textEx.length == 3
        if (isCardCvcValid && isCardDateValid && isCardNumberValid) {
            binding.btnBind.isEnabled = true
        } else {
            binding.btnBind.isEnabled = false
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    companion object {
        const val TAG = "AddBankActivity"
        const val EXTRA_FROM_HOME = "com.dalnezo.extra_from_home"

        fun getIntent(context: Context, fromHome: Boolean?): Intent {
            val intent = Intent(context, AddCardActivity::class.java)
            // The cast picks the Serializable overload of putExtra, so a null Boolean can still be
            // stored under EXTRA_FROM_HOME.
            intent.putExtra(EXTRA_FROM_HOME, fromHome as Serializable?)
            return intent
        }
    }
}
