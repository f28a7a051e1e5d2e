/*
 * Holds an order's fee, time, outlet and pricing fields as nullable values, which Gson can fill
 * from JSON and which Android can pass between components as a Parcelable. Gson maps the JSON key
 * custom_price_info onto customPriceInfo. writeToParcel and the Parcel constructor must handle the
 * fields in exactly the same order. CREATOR rebuilds instances through that constructor.
 */
package com.dalnezo.app.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Order(val actual_fee: Float?, val back_at: String?, val back_outlets: String?, val rent_at: String?, val rent_no: String?, val rent_outlets: String?, val status: String?, val total_fee: Float?, val subtotal_fee: Float?, val currency: String?, val tax_fee: Float?, val free_time: String?, val price: String?, val price_time: String?, val top_limit: String?, val low_limit: String?, val flat_fee: String?, val flat_fee_time: String?, val ladder_price: String?, val ladder_time: String?, val maximum_fee: String?, @SerializedName("custom_price_info") val customPriceInfo: String?) : Parcelable {

    /**
     * Reads fields in the order writeToParcel wrote them. Each Float? first reads an int flag and
     * reads the float only when the flag is nonzero, so 0 yields null.
     */
    constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else parcel.readFloat(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readFloat(),
            if (parcel.readInt() == 0) null else parcel.readFloat(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readFloat(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Parcel has no nullable float, so a 0 int marks null and a 1 int comes before the value;
        // for example, actual_fee 2.5 writes 1 then 2.5, and null writes only 0.
        if (actual_fee == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(actual_fee)
        }
        // writeString accepts null, so String fields need no presence flag.
        parcel.writeString(back_at)
        parcel.writeString(back_outlets)
        parcel.writeString(rent_at)
        parcel.writeString(rent_no)
        parcel.writeString(rent_outlets)
        parcel.writeString(status)
        // Same 0/1 flag scheme as actual_fee.
        if (total_fee == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(total_fee)
        }
        if (subtotal_fee == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(subtotal_fee)
        }
        parcel.writeString(currency)
        if (tax_fee == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(tax_fee)
        }
        parcel.writeString(free_time)
        parcel.writeString(price)
        parcel.writeString(price_time)
        parcel.writeString(top_limit)
        parcel.writeString(low_limit)
        parcel.writeString(flat_fee)
        parcel.writeString(flat_fee_time)
        parcel.writeString(ladder_price)
        parcel.writeString(ladder_time)
        parcel.writeString(maximum_fee)
        // Written last to match the last read in the Parcel constructor; a new field must go at
        // the same position in both places.
        parcel.writeString(customPriceInfo)
    }

    /**
     * 0 means the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this CREATOR object to unparcel Order, and newArray returns an array with all
     * slots null.
     */
    companion object CREATOR : Parcelable.Creator<Order> {
        override fun createFromParcel(parcel: Parcel): Order {
            return Order(parcel)
        }

        override fun newArray(size: Int): Array<Order?> {
            return arrayOfNulls(size)
        }
    }

}
