package com.dalnezo.app.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A rental station as getNearCabinetList returns it; each JSON key is the property name and every
 * value is read as text. online_status "1" means open, borrow counts available power banks and
 * back the empty slots.
 */
@Parcelize
data class Station(
    val outlets_name: String?,
    val address: String?,
    val img: String?,
    val icon_url: String?,
    val lat: String?,
    val lng: String?,
    val start: String?,
    val end: String?,
    val online_status: String?,
    val phone: String?,
    val website: String?,
    val borrow: String?,
    val back: String?
) : Parcelable
