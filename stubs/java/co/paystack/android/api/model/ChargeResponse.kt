// Stands in for the Paystack SDK's API models (co.paystack.android:paystack: ChargeResponse,
// TransactionApiResponse) that the committed ChargeResponseJsonAdapter and TransactionApiResponseJsonAdapter
// read and write.
package co.paystack.android.api.model

class ChargeResponse(
    val status: String?,
    val transactionId: String?,
    val reference: String?,
    val message: String?,
    val otpMessage: String? = null,
    val auth: String? = null,
    val countryCode: String? = null
)

class TransactionApiResponse(
    val status: String? = null,
    val message: String? = null,
    val reference: String? = null,
    val trans: String? = null,
    val auth: String? = null,
    val otpmessage: String? = null,
    val avsCountryCode: String? = null
)
