/*
 * Holds one user account as read from JSON: Gson maps the first_name, last_name, email,
 * have_bind_card and user_info_collection keys onto the annotated properties, and the rest keep
 * their JSON key names. The two helper checks turn nullable server flags into plain booleans.
 * Serializable lets the object travel through Java serialization.
 */
package com.dalnezo.app.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * shouldPromptBindCard is true only when haveBindCard is exactly 0, so a missing key (null) never
 * prompts. needFillTelPhone is true when user_info_collection lists "tel": ["email","tel"] gives
 * true, while null or ["email"] gives false.
 */
data class User(@SerializedName("first_name")
var firstName: String,
                @SerializedName("last_name")
                var lastName: String,
                @SerializedName("email")
                val email: String?,
                val amount: Float,   // 用户余额
                val created_at: String,
                val deposit: String,
                val freeze: String,
                val head_img: String,
                val id: String,
                val password: String,
                val invite_code: String,
                val tel: String,
                val token: String,
                val type: String,
                val updated_at: String,
                val username: String,
                val wm_openid: String,
                var enable_notify: String,
                //判断是否绑定银行卡
                @SerializedName("have_bind_card")
                var haveBindCard: Int?, //是否绑定银行卡（0否）
                @SerializedName("user_info_collection")
                var user_info_collection: List<String>? //用户资料完善信息（格式：{user_info_collection：["email" ,"tel"]}）
)
    : Serializable {

    //返回是否需要提示用户绑卡
    fun shouldPromptBindCard() = (haveBindCard != null && haveBindCard == 0)

    //返回是否需要用户补全手机号
    fun needFillTelPhone() = (user_info_collection != null && user_info_collection!!.contains("tel"))
}
