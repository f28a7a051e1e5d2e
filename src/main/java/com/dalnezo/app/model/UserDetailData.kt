/*
 * User profile with balance, deposit, contact details and card info, made Serializable so it can
 * be written out whole.
 */
package com.dalnezo.app.model

import java.io.Serializable

data class UserDetailData(
    val amount: String,
    val card_info: UserDetailCardInfo,
    val deposit: String,//押金
    val email: String,
    val head_img: String,
    val is_bind_card: Int,//是否绑卡
    val tel: String,
    val username: String
) : Serializable
