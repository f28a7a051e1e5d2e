/*
 * Generic holder wrapping a single list of items of type T.
 */
package com.dalnezo.app.model

data class DataWrapper<T>(
    val list: List<T>
)
