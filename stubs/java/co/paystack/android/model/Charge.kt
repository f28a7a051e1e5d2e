// Stands in for the Paystack SDK's model classes (co.paystack.android:paystack: Card, Charge): plain values.
package co.paystack.android.model

class Card private constructor(val number: String, var expiryMonth: Int, var expiryYear: Int, var cvc: String) {
    class Builder(private val number: String, private val expiryMonth: Int, private val expiryYear: Int, private val cvc: String) {
        fun build() = Card(number, expiryMonth, expiryYear, cvc)
    }
}

class Charge {
    var accessCode: String? = null
    var card: Card? = null
}
