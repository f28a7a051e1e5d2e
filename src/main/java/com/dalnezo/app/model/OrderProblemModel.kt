/*
 * Carries an order id and a question number between components as a Parcelable. writeToParcel
 * writes orderId and then questionNo, and the private Parcel constructor reads them back in that
 * same order.
 */
package com.dalnezo.app.model

import android.os.Parcel
import android.os.Parcelable

data class OrderProblemModel(val orderId: String?, val questionNo: String) : Parcelable {

    /**
     * questionNo is non-null, so the read uses !!, which throws if the parcel held null there.
     */
    private constructor(`in`: Parcel) : this(
            `in`.readString(),
            `in`.readString()!!) {
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(orderId)
        dest.writeString(questionNo)
    }

    companion object CREATOR : Parcelable.Creator<OrderProblemModel> {
        override fun createFromParcel(parcel: Parcel): OrderProblemModel {
            return OrderProblemModel(parcel)
        }

        override fun newArray(size: Int): Array<OrderProblemModel?> {
            return arrayOfNulls(size)
        }
    }
}
