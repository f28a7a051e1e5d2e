/*
 * Describes a saved bank card as a non-header section entry whose default flag is stored as a
 * string.
 */
package com.dalnezo.app.model

import com.chad.library.adapter.base.entity.SectionEntity

data class BankCardModel(
        val card_id:String  = "",
        val brand:String    = "",
        val country:String  = "",
        val exp_month:String = "",
        val exp_year:String = "",
        val last4:String = "",
        val name:String = "",
        private var is_default:String = "0",
        var payment_type:String?
):SectionEntity {
    override val isHeader: Boolean
        get() = false

    /**
     * Maps is_default: true writes "1" and false writes "0"; any stored value other than "1" reads
     * as false.
     */
    var isDefault:Boolean
    set(value){
        is_default = if (value) "1" else "0"
    }
    get() {
        return "1" == is_default
    }

    override val itemType: Int
        get() = -100
}
