/*
 * Update-check response that Gson maps through @SerializedName, so property names like forceUpdate
 * and title can differ from the JSON keys.
 */
package com.dalnezo.app.model

import com.google.gson.annotations.SerializedName

/**
 * The popup has two text sources: desc, and the pop_up_title with pop_up_desc pair.
 */
data class VersionModel(
    @SerializedName("desc")
    val desc: String,//弹窗显示内容
    @SerializedName("force_update")
    val forceUpdate: Int,//是否强制更新
    @SerializedName("have_new_version")
    val haveNewVersion: Boolean,//是否有新版本，true代表有
    @SerializedName("url")
    val url: String,//下载链接
    @SerializedName("version_code")
    val versionCode: Int,//版本code
    @SerializedName("version_name")
    val versionName: String,//版本名称
    @SerializedName("pop_up_title")
    val title: String,//弹窗更新标题
    @SerializedName("pop_up_desc")
    val pop_up_desc: String//弹窗更新内容

)
