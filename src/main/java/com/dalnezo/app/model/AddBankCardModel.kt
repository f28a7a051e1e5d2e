/*
 * A non-header section entry with a fixed item type of 3.
 */
package com.dalnezo.app.model

import com.chad.library.adapter.base.entity.SectionEntity

class AddBankCardModel : SectionEntity {
    override val isHeader: Boolean
        get() = false

    override val itemType: Int
        get() = 3
}
