/*
 * Wallet list section header: isHeader is always true, and itemType is fixed at -99.
 */
package com.dalnezo.app.model

import com.chad.library.adapter.base.entity.SectionEntity

data class WalletSection(val headerName: String) : SectionEntity {
    override val itemType: Int
        get() = -99
    override val isHeader: Boolean
        get() = true
}
