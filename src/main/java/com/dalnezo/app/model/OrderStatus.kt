/*
 * Pairs an order with a borrow flag; isRenting is true only when is_borrow equals "1".
 */
package com.dalnezo.app.model

data class OrderStatus(val is_borrow: String?, val order: Order?) {

    fun isRenting(): Boolean {
        return "1" == is_borrow
    }

}
