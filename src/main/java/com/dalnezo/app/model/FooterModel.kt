/*
 * Holds a footer row's title string resource and its position index.
 */
package com.dalnezo.app.model

import androidx.annotation.StringRes

data class FooterModel(@StringRes val titleRes: Int, val index: Int)
