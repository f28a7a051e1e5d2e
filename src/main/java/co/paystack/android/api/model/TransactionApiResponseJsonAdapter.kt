/*
 * Maps JSON objects to and from TransactionApiResponse using Moshi. fromJson reads seven optional
 * string keys through one shared adapter, clearing one bit of a mask for each key it meets and
 * skipping any unknown key. If every key was present it calls the constructor directly; otherwise
 * it passes the mask to a reflective constructor so absent parameters take their defaults. toJson
 * writes all seven properties, storing avsCountryCode under "countryCode".
 */
package co.paystack.android.api.model

import android.annotation.SuppressLint
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TransactionApiResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TransactionApiResponse>() {
    /**
     * The branch numbers in fromJson follow this order, which differs from
     * ChargeResponseJsonAdapter's key order even where the keys are the same.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("status", "message",
        "reference", "trans", "auth", "otpmessage", "countryCode")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "status")

    /**
     * Filled on the first incomplete object and reused afterwards, so the reflective lookup is
     * paid once per adapter instance.
     */
    @Volatile
    private var constructorRef: Constructor<TransactionApiResponse>? = null
    @SuppressLint("SyntheticAccessor")
    override fun fromJson(reader: JsonReader): TransactionApiResponse {
        var localStatus: String? = null
        var localMessage: String? = null
        var localReference: String? = null
        var localTrans: String? = null
        var localAuth: String? = null
        var localOtpmessage: String? = null
        var localAvsCountryCode: String? = null
        // Each key clears its own bit, 0x01 for "status" up to 0x40 for "countryCode"; a key given
        // as JSON null still counts as present and passes null rather than the default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // When a key repeats, the later value overwrites the earlier one; unknown names return
            // -1 and are skipped whole, including nested values.
            when (reader.selectName(options)) {
                0 -> {
                    localStatus = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    localMessage = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    localReference = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    localTrans = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000008.inv()
                }
                4 -> {
                    localAuth = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000010.inv()
                }
                5 -> {
                    localOtpmessage = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000020.inv()
                }
                6 -> {
                    localAvsCountryCode = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000040.inv()
                }
                -1 -> { // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffff80 is -1 with the low seven bits cleared, meaning all seven keys appeared; if
        // only "countryCode" is missing the mask is 0xffffffbf and the reflective path runs.
        if (mask0 == 0xffffff80.toInt()) {
            return TransactionApiResponse(
                status = localStatus,
                message = localMessage,
                reference = localReference,
                trans = localTrans,
                auth = localAuth,
                otpmessage = localOtpmessage,
                avsCountryCode = localAvsCountryCode
            )
        } else {
            val localConstructor: Constructor<TransactionApiResponse> = this.constructorRef ?:
                    TransactionApiResponse::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            // The trailing null fills the marker parameter, and the mask's still-set bits select
            // default values for the keys that were absent.
            return localConstructor.newInstance(
                localStatus,
                localMessage,
                localReference,
                localTrans,
                localAuth,
                localOtpmessage,
                localAvsCountryCode, mask0, null
            )
        }
    }

    @SuppressLint("SyntheticAccessor")
    override fun toJson(writer: JsonWriter, value: TransactionApiResponse?) {
        // A null value is rejected here rather than written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        nullableStringAdapter.toJson(writer, value.status)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value.message)
        writer.name("reference")
        nullableStringAdapter.toJson(writer, value.reference)
        writer.name("trans")
        nullableStringAdapter.toJson(writer, value.trans)
        writer.name("auth")
        nullableStringAdapter.toJson(writer, value.auth)
        writer.name("otpmessage")
        nullableStringAdapter.toJson(writer, value.otpmessage)
        writer.name("countryCode")
        nullableStringAdapter.toJson(writer, value.avsCountryCode)
        writer.endObject()
    }

    override fun toString(): String {
        // 44 is the exact length: 21 characters of "GeneratedJsonAdapter(", 22 of
        // "TransactionApiResponse" and one ")".
        return buildString(44) {
            append("GeneratedJsonAdapter(").append("TransactionApiResponse").append(')')
        }
    }
}
