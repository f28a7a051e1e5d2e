/*
 * Carries only the string resource id shown as a header's title.
 */
package com.dalnezo.app.model

import androidx.annotation.StringRes

data class HeaderModel(@StringRes val titleRes: Int)
