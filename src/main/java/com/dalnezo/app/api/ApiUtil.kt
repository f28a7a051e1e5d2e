/*
 * Builds the parameter map for each backend call the app makes and hands it, with the caller's
 * XCallBack, to NetworkUtil, so results come back only through that callback. Each method starts a
 * fresh HashMap of strings, except joinUs, which adds to the map it is given. Most methods read
 * the session token from SPUtils under KEY_TOKEN at call time and send it as "token"; the config,
 * registration, login, verification-code and password-reset calls send none. Every password field
 * is run through CommonTool.md5 before it goes into the map. Methods taking a tag pass it through
 * to the NetworkUtil overloads that accept one.
 */
package com.dalnezo.app.api

import com.blankj.utilcode.util.SPUtils
import com.dalnezo.app.utils.CommonTool
import java.io.File
import kotlin.jvm.JvmStatic

/**
 * Holds no instance state; every call sits in the companion object, so Kotlin callers write
 * ApiUtil.method(...) without creating an instance.
 */
class ApiUtil {

    companion object {

        /**
         * Base prefix that each endpoint path is appended to; billList is the one method that
         * writes out its own full address instead.
         */
        private const val host = "https://api.rental-service.example/app"

        /**
         * SPUtils key for the session token. No method here writes it; each token-sending method
         * reads whatever is stored at the moment it is called, so a newly saved token only affects
         * requests built after it.
         */
        private const val KEY_TOKEN = "sp_token"

        //注册
        fun register(email: String, tel: String, password: String, callback: XCallBack) {
            val params = HashMap<String, String>()
            // Only the MD5 digest goes into the request, not the typed password; because the
            // digest is deterministic, login and the reset methods produce the same value for the
            // same password.
            val pmd5 = CommonTool.md5(password)
            params["password"] = pmd5
            params["tel"] = tel
            params["email"] = email
            // Registration and login are sent with post, while most account calls in this class
            // use get.
            NetworkUtil.post("$host/member/registerByEmail", params, callback)
        }

        //登陆
        fun login(email: String, password: String, callback: XCallBack) {
            val params = HashMap<String, String>()

            // Same hashing as register, so a password chosen at email registration yields the
            // identical value here.
            val pmd5 = CommonTool.md5(password)
            params["password"] = pmd5
            params["email"] = email
            NetworkUtil.post("$host/member/loginByEmail", params, callback)
        }

        //修改密码
        fun changePassword(
            oldPassword: String,
            newPassword: String,
            callback: XCallBack
        ) {
            val params = HashMap<String, String>()
            // Old and new passwords are hashed separately, and the stored token is added alongside
            // them.
            val oldmd5 = CommonTool.md5(oldPassword)
            params["old_password"] = oldmd5
            val newmd5 = CommonTool.md5(newPassword)
            params["new_password"] = newmd5
            val token = SPUtils.getInstance().getString(KEY_TOKEN)
            params["token"] = token
            NetworkUtil.post("$host/member/changePassword", params, callback)
        }

        //获取用户信息
        fun userDetail(callback: XCallBack) {
            val params = HashMap<String, String>()
            val token = SPUtils.getInstance().getString(KEY_TOKEN)
            params["token"] = token
            // Sends exactly the same parameters to the same endpoint as getMemberInfo, so the two
            // methods build identical requests.
            NetworkUtil.get("$host/member/getMemberInfo", params, callback)
        }

        //获取会员信息
        fun getMemberInfo(callback: XCallBack) {
            val params = HashMap<String, String>()
            val token = SPUtils.getInstance().getString(KEY_TOKEN)
            params["token"] = token
            NetworkUtil.get("$host/member/getMemberInfo", params, callback)
        }

        //修改用户资料
        fun editProfile(first_name: String, last_name: String, callback: XCallBack) {
            val params = HashMap<String, String>()
            val token = SPUtils.getInstance().getString(KEY_TOKEN)
            // Both first_name and last_name are always put in the map; this method has no way to
            // send only one of them.
            params["token"] = token
            params["first_name"] = first_name
            params["last_name"] = last_name
            NetworkUtil.get("$host/member/editProfile", params, callback)
        }

        /**
         * @param code 柜机编号
         */
        fun borrow(code: String, callback: XCallBack) {
            val params = HashMap<String, String>()
            val token = SPUtils.getInstance().getString(KEY_TOKEN)
            params["token"] = token
            // The cabinet code goes under the key shopid here, whereas borrowPowerBank and
            // borrowByPaymentID call the same rent/borrow path but send it as code.
            params["shopid"] = code
            NetworkUtil.get("$host/rent/borrow", params, callback)
        }

        //租借记录
        fun rentList(page: Int, pageSize: Int, callback: XCallBack) {
            val params = HashMap<String, String>()
            // Numbers are turned into strings with no range check; for example, page 2 with
            // pageSize 20 sends "2" and "20".
            params["page"] = page.toString()
            params["page_size"] = pageSize.toString()
            val token = SPUtils.getInstance().getString(KEY_TOKEN)
            params["token"] = token
            NetworkUtil.get("$host/rent/getRentList", params, callback)
        }

        //查询当前租借状态
        fun queryBorrowStatus(callback: XCallBack) {
            val params = HashMap<String, String>()
            val token = SPUtils.getInstance().getString(KEY_TOKEN)
            params["token"] = token
            NetworkUtil.get("$host/rent/queryBorrowStatus", params, callback)
        }

        //账单列表
        fun billList(page: Int, callback: XCallBack) {
            val params = HashMap<String, String>()
            val token = SPUtils.getInstance().getString(KEY_TOKEN)
            params["token"] = token
            params["page"] = page.toString()
            // Page size is fixed, unlike rentList; page 3 sends page "3" with page_size "10".
            params["page_size"] = "10"
            // Uses a full address outside host, so changing host does not move this request.
            NetworkUtil.get("https://api.rental-service.example/BusinessApi/Order/appGetList", params, callback)
        }

        //绑定信用卡
        fun bindCard(stripeToken: String, callback: XCallBack) {
            val params = HashMap<String, String>()
            val token = SPUtils.getInstance().getString(KEY_TOKEN)
            params["token"] = token
            // The caller's stripeToken is sent as charge_token, the same key that payBalance and
            // payDeposit use.
            params["charge_token"] = stripeToken
            NetworkUtil.get("$host/account/bindCreditCard", params, callback)
        }

        //删除信用卡
        fun deleteCreditCard(callback: XCallBack) {
            val params = HashMap<String, String>()
            val token = SPUtils.getInstance().getString(KEY_TOKEN)
            params["token"] = token
            NetworkUtil.get("$host/account/deleteCreditCard", params, callback)
        }

        //充值
        fun payBalance(stripeToken: String, amount: String, callback: XCallBack) {
            val params = HashMap<String, String>()
            val token = SPUtils.getInstance().getString(KEY_TOKEN)
            params["token"] = token
            params["charge_token"] = stripeToken
            // amount is forwarded exactly as the caller formatted it; no conversion or validation
            // happens here.
            params["amount"] = amount
            NetworkUtil.get("${host}/balance/oneTimeRechargeAmount", params, callback)
        }

        /**
         * Top-up using a saved card picked by card_id rather than a one-time charge token, sent to
         * account/recharge instead of the balance path.
         */
        fun payBalanceWithStripe(card_id: String, amount: String, callback: XCallBack) {
            val params = HashMap<String, String>()
            val token = SPUtils.getInstance().getString(KEY_TOKEN)
            params["token"] = token
            params["card_id"] = card_id
            params["amount"] = amount
            NetworkUtil.get("$host/account/recharge", params, callback)
        }


        //交押金
        fun payDeposit(stripeToken: String, amount: String, callback: XCallBack) {
            val params = HashMap<String, String>()
            val token = SPUtils.getInstance().getString(KEY_TOKEN)
            params["token"] = token
            params["charge_token"] = stripeToken
            params["amount"] = amount
            // Same parameters as payBalance; only the endpoint differs, which is what separates a
            // deposit from a balance top-up here.
            NetworkUtil.get("${host}/balance/oneTimeRechargeDeposit", params, callback)
        }

        //获取系统配置
        fun getSystemConfigs(callback: XCallBack) {
            val params = HashMap<String, String>()
            // Sends an empty parameter map, with no token attached.
            NetworkUtil.get("$host/config/getSystemConfigs", params, callback)
        }

        //获取附近柜机
        fun nearCabinet(
            type: String,
            lat: String,
            lng: String,
            keyword: String?,
            callback: XCallBack
        ) {
            val params = HashMap<String, String>()
            val token = SPUtils.getInstance().getString(KEY_TOKEN)
            params["token"] = token
            params["type"] = type
            params["lat"] = lat
            params["lng"] = lng
            // A null keyword leaves the key out of the request entirely; any non-null string,
            // blank or not, is sent as keyword.
            if (keyword != null) {
                params["keyword"] = keyword
            }
            NetworkUtil.get("$host/rent/getNearCabinetList", params, callback)
        }


        //获取优惠券
        @JvmStatic
        fun coupon(callback: XCallBack) {
            // @JvmStatic lets Java code call ApiUtil.coupon(...) directly instead of going through
            // Companion; getCoupon is the only other method carrying it.
            val params = HashMap<String, String>()
            val token = SPUtils.getInstance().getString(KEY_TOKEN)
            params["token"] = token
            NetworkUtil.get("$host/coupon/getMyCouponList", params, callback)
        }


        //领取优惠券
        @JvmStatic
        fun getCoupon(code: String, callback: XCallBack) {
            val params = HashMap<String, String>()
            val token = SPUtils.getInstance().getString(KEY_TOKEN)
            params["token"] = token
            // code is the coupon code to claim, sent with the stored token.
            params["code"] = code
            NetworkUtil.get("$host/coupon/receiveCoupon", params, callback)
        }


        fun qaList(callback: XCallBack) {
            val params = HashMap<String, String>()
            val token = SPUtils.getInstance().getString(KEY_TOKEN)
            // Unlike getSystemConfigs on the same config path, this request carries the token.
            params["token"] = token
            NetworkUtil.get("$host/config/getSupportList", params, callback)
        }


        fun joinUs(params: HashMap<String, String>, callback: XCallBack) {
            // The token is written into the caller's own map, so the map passed in is changed and
            // any "token" entry already in it is overwritten.
            val token = SPUtils.getInstance().getString(KEY_TOKEN)
            params["token"] = token
            NetworkUtil.get("$host/advisory/bePartner", params, callback)
        }


        fun verifyCode(tel_code: String, tel: String, type: String, callback: XCallBack) {
            val params = HashMap<String, String>()
            // No token is sent; checkVerifyCode sends these same three fields plus the received
            // code.
            params["tel_code"] = tel_code
            params["tel"] = tel
            params["type"] = type
            NetworkUtil.get("$host/member/getVerifyCode", params, callback)
        }

        fun checkVerifyCode(
            tel_code: String,
            tel: String,
            type: String,
            code: String,
            callback: XCallBack
        ) {
            val params = HashMap<String, String>()
            params["tel_code"] = tel_code
            params["tel"] = tel
            params["type"] = type
            params["code"] = code
            NetworkUtil.get("$host/member/checkVerifyCode", params, callback)
        }

        fun registerByTel(
            tel_code: String,
            tel: String,
            password: String,
            rpassword: String,
            callback: XCallBack
        ) {
            val params = HashMap<String, String>()
            params["tel_code"] = tel_code
            params["tel"] = tel
            // password and rpassword are hashed separately, so two different inputs reach the
            // request as two different digests.
            val pmd5 = CommonTool.md5(password)
            params["password"] = pmd5
            val rpmd5 = CommonTool.md5(rpassword)
            params["rpassword"] = rpmd5
            NetworkUtil.post("$host/member/registerByTel", params, callback)
        }

        fun loginByTel(tel_code: String, tel: String, password: String, callback: XCallBack) {
            val params = HashMap<String, String>()
            params["tel_code"] = tel_code
            params["tel"] = tel
            val pmd5 = CommonTool.md5(password)
            params["password"] = pmd5
            NetworkUtil.post("$host/member/loginByTel", params, callback)
        }

        fun resetPwdByTel(
            tel_code: String,
            tel: String,
            password: String,
            callback: XCallBack
        ) {
            val params = HashMap<String, String>()
            params["tel_code"] = tel_code
            params["tel"] = tel
            // rpassword is filled from the same password argument, so both fields always carry the
            // identical digest.
            val pmd5 = CommonTool.md5(password)
            params["password"] = pmd5
            val rpmd5 = CommonTool.md5(password)
            params["rpassword"] = rpmd5
            NetworkUtil.post("$host/member/resetPwdByTel", params, callback)
        }

        fun getPaypalClientToken(callback: XCallBack) {
            val params = HashMap<String, String>()
            val token = SPUtils.getInstance().getString(KEY_TOKEN)
            params["token"] = token
            // Fetches a client token with the session token; paypalPay is the method here that
            // sends a payment_method_nonce.
            NetworkUtil.get("$host/paypal/client_token", params, callback)
        }

        fun paypalPay(nonce: String, amount: String, email: String, callback: XCallBack) {
            val params = HashMap<String, String>()
            val token = SPUtils.getInstance().getString(KEY_TOKEN)
            params["token"] = token
            // The nonce, amount and email are sent with post, unlike the card and balance calls,
            // which use get.
            params["payment_method_nonce"] = nonce
            params["amount"] = amount
            params["email"] = email
            NetworkUtil.post("$host/paypal/pay", params, callback)
        }

        //推送通知开关
        fun switchNotify(value: String, callback: XCallBack) {
            val params = HashMap<String, String>()
            val token = SPUtils.getInstance().getString(KEY_TOKEN)
            params["token"] = token
            // value is forwarded as a string; the allowed values are not checked here.
            params["value"] = value
            NetworkUtil.get("${host}/member/switchNotify", params, callback)
        }

        fun queryCabinetByCode(tag: Any, code: String, callback: XCallBack) {
            val params = HashMap<String, String>()
            val token = SPUtils.getInstance().getString(KEY_TOKEN)
            params["token"] = token
            params["code"] = code
            // The tag is the first argument to the NetworkUtil.get overload that accepts one; the
            // other parameters match the untagged calls.
            NetworkUtil.get(tag, "$host/rent/queryCabinetByCode", params, callback)
        }

        fun borrowPowerBank(tag: Any, code: String, callback: XCallBack) {
            val params = HashMap<String, String>()
            val token = SPUtils.getInstance().getString(KEY_TOKEN)
            params["token"] = token
            // Same endpoint as borrow, but the cabinet code travels under code instead of shopid.
            params["code"] = code
            NetworkUtil.get(tag, "$host/rent/borrow", params, callback)
        }


        /**
         * @param type 问题类型
         */
        fun reportProblemWithPic(
            tag: Any,
            qr_code: String,
            type: String,
            desc: String,
            image: File?,
            callback: XCallBack
        ) {
            val params = HashMap<String, String>()
            val token = SPUtils.getInstance().getString(KEY_TOKEN)
            params["token"] = token
            params["qr_code"] = qr_code
            params["type"] = type
            params["desc"] = desc
            // When image is non-null the post overload that also takes the File is used; otherwise
            // the plain post sends only the text fields, to the same report path.
            image?.run {
                NetworkUtil.post(tag, "$host/report/reportProblem", params, this, callback)
            } ?: run {
                NetworkUtil.post(tag, "$host/report/reportProblem", params, callback)
            }
        }

        fun reportProblemByRentNoWithPic(
            tag: Any,
            rent_no: String,
            type: String,
            desc: String,
            image: File?,
            callback: XCallBack
        ) {
            val params = HashMap<String, String>()
            val token = SPUtils.getInstance().getString(KEY_TOKEN)
            params["token"] = token
            // The report is identified by rent_no here instead of the qr_code used by
            // reportProblemWithPic; type and desc are sent the same way.
            params["rent_no"] = rent_no
            params["type"] = type
            params["desc"] = desc
            image?.run {
                NetworkUtil.post(tag, "$host/report/reportProblem", params, this, callback)
            } ?: run {
                NetworkUtil.post(tag, "$host/report/reportProblem", params, callback)
            }
        }

        fun sendTokenToServer(device_token: String, callback: XCallBack) {
            val params = HashMap<String, String>()
            val token = SPUtils.getInstance().getString(KEY_TOKEN)
            params["token"] = token
            // device_token is sent together with the session token to config/bindFcm.
            params["device_token"] = device_token
            NetworkUtil.get("$host/config/bindFcm", params, callback)
        }

        fun getRentDetail(tag: Any, rent_no: String, callback: XCallBack) {
            val params = HashMap<String, String>()
            val token = SPUtils.getInstance().getString(KEY_TOKEN)
            params["token"] = token
            // Uses the tagged get overload, with rent_no naming the rental to load.
            params["rent_no"] = rent_no
            NetworkUtil.get(tag, "$host/rent/getRentDetail", params, callback)
        }

        fun sendResetPwdEmail(email: String, callback: XCallBack) {
            val params = HashMap<String, String>()
            // Only the email is sent; checkEmailVerifyCode then sends that email with the received
            // code.
            params["email"] = email
            NetworkUtil.get("$host/member/sendResetPwdEmail", params, callback)
        }

        fun checkEmailVerifyCode(email: String, code: String, callback: XCallBack) {
            val params = HashMap<String, String>()
            params["email"] = email
            params["code"] = code
            NetworkUtil.get("$host/member/checkEmailVerifyCode", params, callback)
        }

        fun resetPwdByEmail(email: String, password: String, callback: XCallBack) {
            val params = HashMap<String, String>()
            params["email"] = email
            // Hashes like the other password methods, but unlike resetPwdByTel sends no rpassword
            // field.
            val pmd5 = CommonTool.md5(password)
            params["password"] = pmd5
            NetworkUtil.post("$host/member/resetPwdByEmail", params, callback)
        }


        /**
         * 获取stripe绑卡客户端秘钥
         */
        fun getClientSecret(callback: XCallBack) {
            val params = HashMap<String, String>()
            val token = SPUtils.getInstance().getString(KEY_TOKEN)
            params["token"] = token
            // Requests the client secret with only the session token; bindCardByStripe later sends
            // the resulting payment_method.
            NetworkUtil.get("$host/account/getStripeSetupClientSecret", params, callback)
        }

        //绑卡
        fun bindCardByStripe(paymentMethod: String, callback: XCallBack) {
            val params = HashMap<String, String>()
            val token = SPUtils.getInstance().getString(KEY_TOKEN)
            params["token"] = token
            // The paymentMethod string is forwarded unchanged as payment_method.
            params["payment_method"] = paymentMethod
            NetworkUtil.get("$host/account/bindCreditCardByStripe", params, callback)
        }

        //解绑卡
        fun unBindCardByStripe(id: String, callback: XCallBack) {
            val params = HashMap<String, String>()
            val token = SPUtils.getInstance().getString(KEY_TOKEN)
            params["token"] = token
            // The id is sent as card_id, the same key setDefaultCard uses, so both methods expect
            // identifiers from the same list.
            params["card_id"] = id
            NetworkUtil.get("$host/account/deleteCard", params, callback)
        }

        //设置默认卡
        fun setDefaultCard(id: String, callback: XCallBack) {
            val params = HashMap<String, String>()
            val token = SPUtils.getInstance().getString(KEY_TOKEN)
            params["token"] = token
            params["card_id"] = id
            NetworkUtil.get("$host/account/setDefaultCard", params, callback)
        }

        //获取信用卡列表
        fun getPaymentMethodList(callback: XCallBack) {
            val params = HashMap<String, String>()
            val token = SPUtils.getInstance().getString(KEY_TOKEN)
            params["token"] = token
            // Returns the saved cards whose identifiers unBindCardByStripe and setDefaultCard send
            // back as card_id.
            NetworkUtil.get("$host/account/getCardList", params, callback)
        }

        fun borrowByPaymentID(tag: Any, code: String, paymentID: String?, callback: XCallBack) {
            val params = HashMap<String, String>()
            val token = SPUtils.getInstance().getString(KEY_TOKEN)
            params["token"] = token
            params["code"] = code
            // payment_id is added only when paymentID is non-null; with null the request carries
            // the same keys as borrowPowerBank.
            paymentID?.run {
                params["payment_id"] = this
            }

            NetworkUtil.get(tag, "$host/rent/borrow", params, callback)
        }

        /**
         * 谷歌登陆
         */
        fun loginByGoogle(idToken: String, callback: XCallBack) {
            val params = HashMap<String, String>()
            // Sends only the Google id_token; no session token is attached.
            params["id_token"] = idToken
            NetworkUtil.get("$host/member/loginByGoogle", params, callback)
        }


        /**
         * 脸书登陆
         */
        fun loginByFacebook(token: String, callback: XCallBack) {
            val params = HashMap<String, String>()
            // The Facebook access token goes under access_token, again without the session token.
            params["access_token"] = token
            NetworkUtil.get("$host/member/loginByFacebook", params, callback)
        }
    }
}
