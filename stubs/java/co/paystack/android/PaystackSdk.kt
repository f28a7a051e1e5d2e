// Stands in for the Paystack SDK (co.paystack.android:paystack: PaystackSdk, Paystack, Transaction), whose
// charges need Paystack's servers: a billing stand-in where every charge is declined unless a test sets
// PaystackSdk.approvedReference.
package co.paystack.android

import android.app.Activity
import android.content.Context
import co.paystack.android.model.Charge

class Transaction(val reference: String?)

object Paystack {
    interface TransactionCallback {
        fun onSuccess(transaction: Transaction?)
        fun beforeValidate(transaction: Transaction?)
        fun onError(error: Throwable?, transaction: Transaction?)
        fun showLoading(isProcessing: Boolean?)
    }
}

object PaystackSdk {
    private var context: Context? = null
    private var publicKey: String? = null

    /** Test hook: the reference of the transaction Paystack approves; null: every charge is declined. */
    @JvmStatic
    var approvedReference: String? = null

    fun initialize(context: Context) {
        this.context = context.applicationContext
    }

    fun setPublicKey(publicKey: String?) {
        this.publicKey = publicKey
    }

    fun chargeCard(activity: Activity, charge: Charge?, callback: Paystack.TransactionCallback) {
        val reference = approvedReference
        if (reference == null) callback.onError(IllegalStateException("Declined: the card was not charged"), null)
        else callback.onSuccess(Transaction(reference))
    }
}
