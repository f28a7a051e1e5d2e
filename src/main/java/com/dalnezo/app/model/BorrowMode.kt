/*
 * Enumerates three borrow modes: FuturePayment, BALANCE and PreAuth.
 */
package com.dalnezo.app.model

enum class BorrowMode {
    FuturePayment,
    BALANCE,
    PreAuth
}
