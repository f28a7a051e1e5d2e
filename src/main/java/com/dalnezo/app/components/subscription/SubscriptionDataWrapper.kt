/*
 * Wraps a SubscriptionModel so that it acts as a non-header section entry with the subscription
 * item type of SubAndCardAdapter. Parceling is delegated fully to the wrapped model, so the
 * wrapper adds nothing of its own to the parcel.
 */
package com.dalnezo.app.components.subscription

import android.os.Parcel
import android.os.Parcelable
import com.chad.library.adapter.base.entity.SectionEntity
import com.dalnezo.app.components.adapter.SubAndCardAdapter

open class SubscriptionDataWrapper(
  val data: SubscriptionModel
) : SectionEntity, Parcelable {
  override val isHeader: Boolean
    get() = false
  override val itemType: Int
    get() = SubAndCardAdapter.TYPE_SUBSCRIPTION

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    // Only the model's fields are written, so createFromParcel must read them back through
    // SubscriptionModel.CREATOR in the same layout.
    data.writeToParcel(parcel, flags)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<SubscriptionDataWrapper> {
    override fun createFromParcel(parcel: Parcel): SubscriptionDataWrapper {
      return SubscriptionDataWrapper(SubscriptionModel.CREATOR.createFromParcel(parcel))
    }

    override fun newArray(size: Int): Array<SubscriptionDataWrapper?> {
      return arrayOfNulls(size)
    }
  }
}
