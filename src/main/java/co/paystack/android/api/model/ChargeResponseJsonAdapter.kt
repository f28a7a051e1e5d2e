/*
 * Converts between JSON objects and ChargeResponse values with Moshi's streaming reader and
 * writer. fromJson reads each known key into a local through one shared string adapter and tracks
 * in a bit mask which of the last three keys appeared. It then builds the result either by a
 * direct constructor call or through a reflective constructor cached in constructorRef. toJson
 * writes the same seven keys back, so "trans" maps to transactionId.
 */
package co.paystack.android.api.model

import android.annotation.SuppressLint
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ChargeResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ChargeResponse>() {
    /**
     * Key order sets the index selectName returns, so the when branches below depend on it;
     * reordering keys without renumbering branches swaps fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("status", "trans", "reference",
        "message", "otpmessage", "auth", "countryCode")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "status")

    /**
     * Holds the reflective constructor after its first lookup; volatile so a value stored by one
     * thread is seen by others.
     */
    @Volatile
    private var constructorRef: Constructor<ChargeResponse>? = null
    @SuppressLint("SyntheticAccessor")
    override fun fromJson(reader: JsonReader): ChargeResponse {
        var localStatus: String? = null
        var localTransactionId: String? = null
        var localReference: String? = null
        var localMessage: String? = null
        var localOtpMessage: String? = null
        var localAuth: String? = null
        var localCountryCode: String? = null
        // Starts with every bit set; only the otpmessage, auth and countryCode keys clear a bit
        // (0x10, 0x20, 0x40), even when their JSON value is null, and the first four keys leave
        // the mask unchanged.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    localStatus = nullableStringAdapter.fromJson(reader)
                }
                1 -> {
                    localTransactionId = nullableStringAdapter.fromJson(reader)
                }
                2 -> {
                    localReference = nullableStringAdapter.fromJson(reader)
                }
                3 -> {
                    localMessage = nullableStringAdapter.fromJson(reader)
                }
                4 -> {
                    localOtpMessage = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000010.inv()
                }
                5 -> {
                    localAuth = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000020.inv()
                }
                6 -> {
                    localCountryCode = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000040.inv()
                }
                -1 -> { // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffff8f is -1 with exactly those three bits cleared, so the plain constructor runs
        // only when all three keys appeared; with "auth" missing the mask is 0xffffffaf and the
        // reflective path is taken.
        if (mask0 == 0xffffff8f.toInt()) {
            @Suppress("UNCHECKED_CAST")
            return ChargeResponse(
                status = localStatus,
                transactionId = localTransactionId,
                reference = localReference,
                message = localMessage,
                otpMessage = localOtpMessage,
                auth = localAuth,
                countryCode = localCountryCode
            )
        } else {
            // Kotlin's default-argument constructor takes the arguments plus an Int mask and a
            // marker; set bits in mask0 tell it which parameters get their declared defaults.
            val localConstructor: Constructor<ChargeResponse> = this.constructorRef ?:
                    ChargeResponse::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            return localConstructor.newInstance(
                localStatus,
                localTransactionId,
                localReference,
                localMessage,
                localOtpMessage,
                localAuth,
                localCountryCode, mask0, null
            )
        }
    }

    @SuppressLint("SyntheticAccessor")
    override fun toJson(writer: JsonWriter, value: ChargeResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // A null property is passed to the writer as a null value, so whether its key appears
        // depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("status")
        nullableStringAdapter.toJson(writer, value.status)
        writer.name("trans")
        nullableStringAdapter.toJson(writer, value.transactionId)
        writer.name("reference")
        nullableStringAdapter.toJson(writer, value.reference)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value.message)
        writer.name("otpmessage")
        nullableStringAdapter.toJson(writer, value.otpMessage)
        writer.name("auth")
        nullableStringAdapter.toJson(writer, value.auth)
        writer.name("countryCode")
        nullableStringAdapter.toJson(writer, value.countryCode)
        writer.endObject()
    }

    override fun toString(): String {
        // 36 is the exact result length: 21 characters of "GeneratedJsonAdapter(", 14 of
        // "ChargeResponse" and one ")".
        return buildString(36) {
            append("GeneratedJsonAdapter(").append("ChargeResponse").append(')')
        }
    }
}
