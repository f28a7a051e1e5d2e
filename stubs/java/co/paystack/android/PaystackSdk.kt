// Stands in for the Paystack SDK (co.paystack.android:paystack: PaystackSdk, Paystack, Transaction), whose
// charges need Paystack's servers: a billing stand-in where every charge is declined unless a test sets
// PaystackSdk.approvedReference. Paystack's records of the charges it approved and the bank transfers it
// received (only a test makes one) are kept here, where the stand-in backend verifies a payment.
package co.paystack.android

import android.app.Activity
import android.content.Context
import co.paystack.android.model.Card
import co.paystack.android.model.Charge
import java.util.concurrent.ConcurrentHashMap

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

    /** The approved charges not yet verified by the backend: the card charged, by transaction reference. */
    @JvmStatic
    val charges: MutableMap<String, Card> = ConcurrentHashMap()

    /** The bank transfers received and not yet verified by the backend, by the account number paid into. */
    @JvmStatic
    val transfers: MutableSet<String> = ConcurrentHashMap.newKeySet()

    fun initialize(context: Context) {
        this.context = context.applicationContext
    }

    fun setPublicKey(publicKey: String?) {
        this.publicKey = publicKey
    }

    fun chargeCard(activity: Activity, charge: Charge?, callback: Paystack.TransactionCallback) {
        val reference = approvedReference
        val card = charge?.card
        if (reference == null || card == null) callback.onError(IllegalStateException("Declined: the card was not charged"), null)
        else {
            charges[reference] = card
            callback.onSuccess(Transaction(reference))
        }
    }
}
