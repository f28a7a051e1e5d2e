/*
 * Verification result whose need_register flag and tel_code are both kept as Strings.
 */
package com.dalnezo.app.model

data class VerifiedResultModel(
    val tel_code: String,//区号
    val tel: String,//手机号码
    val need_register: String,//是否需要进入注册页面
    val token: String
)
