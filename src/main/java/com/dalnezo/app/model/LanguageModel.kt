/*
 * Describes a selectable language; @JvmOverloads lets Java callers omit country and selection.
 */
package com.dalnezo.app.model

data class LanguageModel @JvmOverloads constructor(val name: String, val code: String, val country: String = "", var isSelected: Boolean = false)
