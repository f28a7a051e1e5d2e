package com.dalnezo.app.managers

import com.blankj.utilcode.util.SPUtils
import com.dalnezo.app.model.Order

/**
 * Local memory of the ongoing rental, kept in SPUtils so it survives a restart. It decides when the
 * home screen resets its rental bar and when a returned order's detail is opened.
 */
object OrderManager {
    private const val KEY_RENTAL_OID = "sp_rental_oid"

    /**
     * Written by MainActivity just before it opens the detail of a returned order.
     */
    private const val KEY_LAST_OID = "sp_last_oid"

    private val sp get() = SPUtils.getInstance()

    fun saveRentalStatus(order: Order) {
        sp.put(KEY_RENTAL_OID, order.rent_no)
    }

    fun isRenting(): Boolean = getOID().isNotEmpty()

    /**
     * rent_no of the ongoing rental, or "" when nothing is rented.
     */
    fun getOID(): String = sp.getString(KEY_RENTAL_OID)

    fun clearRentalStatus() {
        sp.remove(KEY_RENTAL_OID)
    }

    /**
     * True when rentId is the rental still shown as ongoing here.
     */
    fun shouldChangeRentalStatus(rentId: String): Boolean = isRenting() && rentId == getOID()

    /**
     * True for a returned order whose detail has not been opened yet.
     */
    fun shouldShowOrderDetail(rentId: String): Boolean =
        rentId.isNotEmpty() && rentId != sp.getString(KEY_LAST_OID)

    /**
     * True when the detail screen shows the locally ongoing rental as no longer ongoing ("1"), so
     * the home screen must be told it was returned.
     */
    fun showOrderDetailNotify(rentNo: String, status: String): Boolean =
        shouldChangeRentalStatus(rentNo) && status != "1"
}
