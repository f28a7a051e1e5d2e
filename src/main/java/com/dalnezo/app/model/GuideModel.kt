/*
 * Describes one guide page as image, title and content resource ids, and is Parcelable so it can
 * travel in Android bundles and intents.
 */
package com.dalnezo.app.model

import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import kotlinx.parcelize.Parcelize

@Parcelize
data class GuideModel(@DrawableRes val image: Int
                      , @StringRes val title: Int
                      , @StringRes val content: Int) : Parcelable
