/*
 * Holds a subscription record whose field names map to JSON through Gson annotations and which is
 * parceled by hand. writeToParcel and createFromParcel must keep the same field order and types,
 * because the parcel carries no field names.
 */
package com.dalnezo.app.components.subscription

import android.os.Parcel
import android.os.Parcelable
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SubscriptionModel(
  @Expose(serialize = false, deserialize = false)
  var selected: Boolean = false,
  val id: String = "",
  val name: String = "",
  val desc: String = "",
  val price: String = "",
  @SerializedName(value = "subscription_status")
  val subscriptionStatus: Int = 0,
  val status: Int = 0,
  val display_name: String = "",
  val detail: String = "",
  var auto_renew: Int = 0,
  val start_at: String = "",
  val end_at: String = "",
  val period: Int = 0
) : MultiItemEntity, Parcelable {

  /**
   * Every instance reports the same list item type, 1.
   */
  override val itemType: Int
    get() = SubscriptionListItem

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    // The Boolean is stored as 1 or 0 and read back as readInt() != 0.
    parcel.writeInt(if (selected) 1 else 0)
    parcel.writeString(id)
    parcel.writeString(name)
    parcel.writeString(desc)
    parcel.writeString(price)
    parcel.writeInt(subscriptionStatus)
    parcel.writeInt(status)
    parcel.writeString(display_name)
    parcel.writeString(detail)
    parcel.writeInt(auto_renew)
    parcel.writeString(start_at)
    parcel.writeString(end_at)
    parcel.writeInt(period)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<SubscriptionModel> {
    override fun createFromParcel(parcel: Parcel): SubscriptionModel {
      // Arguments are read in the constructor's parameter order, which matches the write order.
      // Each string is asserted non-null with !!, which holds because the written properties are
      // non-null Strings.
      return SubscriptionModel(
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt()
      )
    }

    override fun newArray(size: Int): Array<SubscriptionModel?> {
      return arrayOfNulls(size)
    }
  }


}

const val SubscriptionHeaderIndex = 2

const val SubscriptionListItem = 1
