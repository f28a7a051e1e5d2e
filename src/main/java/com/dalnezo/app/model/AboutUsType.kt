/*
 * Pairs each about-us entry with a drawable resource and display text.
 */
package com.dalnezo.app.model

import com.dalnezo.app.R

/**
 * drawableRes is mutable, so reassigning it affects that constant app-wide.
 */
enum class AboutUsType(var drawableRes:Int,val menuName:String) {
    WEBSITE(R.drawable.au_homepage,"samplebrand.example"),
    EMAIL(R.drawable.au_email,"support@samplebrand.example"),
    FACEBOOK(R.drawable.ic_facebook,"SampleBrand"),
    INSTAGRAM(R.drawable.instagram,"@samplebrand"),
    YOUTUBE(R.drawable.au_youtube,"SampleBrand")

}
