@file:JvmName("CommonSettingModelKt")

package com.dalnezo.app.model

/**
 * Item type ids must stay distinct so rows can be told apart.
 */
const val SettingTypeCommon = 1
const val SettingTypeSwitch = 2
