/*
 * Declares the app's HTTP calls to the rental backend as a Retrofit interface: Retrofit generates
 * the implementation, and each suspend method makes one request and returns the decoded
 * ResponseResult. The annotations decide where arguments go: query parameters for GET calls, and
 * url-encoded form fields or multipart parts for POST calls. Most paths are absolute URLs, which
 * Retrofit uses as given, while a few are relative and depend on the base URL the Retrofit
 * instance is built with. The interface holds no state and enforces no order between calls, so
 * sequences such as requesting a code before verifying it are up to the callers.
 */
package com.dalnezo.app.network.api

import com.dalnezo.app.model.AccessCode
import com.dalnezo.app.model.AuthToken
import com.dalnezo.app.model.BLEPowerBankModel
import com.dalnezo.app.model.BankCardModel
import com.dalnezo.app.model.CouponModel
import com.dalnezo.app.model.DataWrapper
import com.dalnezo.app.model.NotificationModel
import com.dalnezo.app.model.NotificationMsgModel
import com.dalnezo.app.model.Order
import com.dalnezo.app.model.OrderStatus
import com.dalnezo.app.model.PBCreateRentPayResultModel
import com.dalnezo.app.model.PBPaymentConfigModel
import com.dalnezo.app.model.PaymentRecord
import com.dalnezo.app.model.QuestionAndAnswerModel
import com.dalnezo.app.model.SMSCodeModel
import com.dalnezo.app.model.SetupClientClientSecret
import com.dalnezo.app.model.Station
import com.dalnezo.app.model.StationPriceModel
import com.dalnezo.app.model.SystemConfig
import com.dalnezo.app.model.User
import com.dalnezo.app.model.VerifiedResultModel
import com.dalnezo.app.model.VersionModel
import com.dalnezo.app.network.ResponseResult

import java.util.HashMap

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.Query

interface IApi {

    /**
     * The parameter is named idToken, but its value is sent under the access_token query key,
     * while loginWithGoogle below sends its token as id_token.
     */
    @GET("https://api.powerbank-rental.example/app/member/loginByFacebook")
    suspend fun loginWithFacebook(
        @Query("access_token")
        idToken: String
    ): ResponseResult<AuthToken>

    @GET("https://api.powerbank-rental.example/app/member/loginByGoogle")
    suspend fun loginWithGoogle(
        @Query("id_token")
        idToken: String
    ): ResponseResult<AuthToken>

    @FormUrlEncoded
    @POST("https://api.powerbank-rental.example/app/member/loginByEmail")
    suspend fun loginByEmail(
        @Field("email")
        email: String,
        @Field("password")
        password: String
    ): ResponseResult<AuthToken>

    /**
     * Three email calls, this one, verifyEmailOTPCode and resetEmailPassword, each take the email
     * on their own and carry no shared token, so nothing in these requests links them beyond the
     * email value.
     */
    @GET("https://api.powerbank-rental.example/app/member/sendResetPwdEmail")
    suspend fun requestEmailOTPCode(
        @Query("email")
        email: String
    ): ResponseResult<Any>

    @GET("https://api.powerbank-rental.example/app/member/checkEmailVerifyCode")
    suspend fun verifyEmailOTPCode(
        @Query("email")
        email: String,
        @Query("code")
        code: String
    ): ResponseResult<Any>

    @FormUrlEncoded
    @POST("https://api.powerbank-rental.example/app/member/resetPwdByEmail")
    suspend fun resetEmailPassword(
        @Field("email")
        email: String,
        @Field("password")
        password: String
    ): ResponseResult<Any>

    @FormUrlEncoded
    @POST("https://api.powerbank-rental.example/app/member/registerByEmail")
    suspend fun signupByEmail(
        @Field("email")
        email: String,
        @Field("password")
        password: String
    ): ResponseResult<AuthToken>

    @GET("https://api.powerbank-rental.example/app/member/getVerifyCode")
    suspend fun requestSMSCode(
        @Query("tel_code")
        countryCode: String,
        @Query("tel")
        phoneNumber: String,
        @Query("type")
        requestType: String,
        @Query("verify_token")
        token: String?
    ): ResponseResult<SMSCodeModel>

    /**
     * Unlike verifySMSCode, this signup posts no code field. It sends tel_code, tel, the two
     * names, email and type as form fields.
     */
    @FormUrlEncoded
    @POST("https://api.powerbank-rental.example/app/member/registerByTel")
    suspend fun signupWithPhone(
        @Field("tel_code")
        countryCode: String,
        @Field("tel")
        phoneNumber: String,
        @Field("first_name")
        firstName: String,
        @Field("last_name")
        lastName: String,
        @Field("email")
        email: String,
        @Field("type")
        requestType: String
    ): ResponseResult<AuthToken>

    /**
     * Uses the same tel_code, tel and type keys as requestSMSCode, plus the received code, and
     * returns a typed VerifiedResultModel instead of an untyped body.
     */
    @GET("https://api.powerbank-rental.example/app/member/checkVerifyCode")
    suspend fun verifySMSCode(
        @Query("tel_code")
        countryCode: String,
        @Query("tel")
        phoneNumber: String,
        @Query("code")
        smsCode: String,
        @Query("type")
        requestType: String
    ): ResponseResult<VerifiedResultModel>

    @GET("https://api.powerbank-rental.example/app/member/getMemberInfo")
    suspend fun queryUserInfo(): ResponseResult<User>

    @GET("https://api.powerbank-rental.example/app/config/getSystemConfigs")
    suspend fun sysConfig(): ResponseResult<SystemConfig>

    /**
     * lat and lng are strings, so callers format the coordinates themselves, e.g. "51.5" is sent
     * as lat=51.5. A null keyword is omitted from the query.
     */
    @GET("https://api.powerbank-rental.example/app/rent/getNearCabinetList")
    suspend fun getStationList(
        @Query("type")
        type: String,
        @Query("lat")
        lat: String,
        @Query("lng")
        lng: String,
        @Query("keyword")
        keyword: String?
    ): ResponseResult<DataWrapper<Station>>

    /**
     * Integers are written in decimal, so page 2 with pageSize 20 becomes ?page=2&page_size=20.
     * The rows arrive inside a DataWrapper.
     */
    @GET("https://api.powerbank-rental.example/app/rent/getRentList")
    suspend fun getRentalList(
        @Query("page")
        pageNo: Int,
        @Query("page_size")
        pageSize: Int
    ): ResponseResult<DataWrapper<Order>>

    @GET("https://api.powerbank-rental.example/app/rent/getRentDetail")
    suspend fun orderDetail(
        @Query("rent_no")
        orderId: String
    ): ResponseResult<Order>

    @GET("https://api.powerbank-rental.example/app/rent/queryCabinetByCode")
    suspend fun queryStationPriceInfo(
        @Query("code")
        code: String
    ): ResponseResult<StationPriceModel>

    /**
     * The Bluetooth and regular borrow calls share the code and payment_id keys, and a null
     * paymentId is dropped from the URL. Only this variant returns a typed BLEPowerBankModel,
     * while borrowPowerBank returns an untyped body.
     */
    @GET("https://api.powerbank-rental.example/app/rent/bluetoothBorrow")
    suspend fun borrowBLEPowerBank(
        @Query("code")
        code: String,
        @Query("payment_id")
        paymentId: String?
    ): ResponseResult<BLEPowerBankModel>

    @GET("https://api.powerbank-rental.example/app/rent/borrow")
    suspend fun borrowPowerBank(
        @Query("code")
        code: String,
        @Query("payment_id")
        paymentId: String?
    ): ResponseResult<Any>

    /**
     * Takes no parameters, unlike orderDetail, which names a rent_no.
     */
    @GET("https://api.powerbank-rental.example/app/rent/queryBorrowStatus")
    suspend fun queryOrderStatus(): ResponseResult<OrderStatus>

    /**
     * Pairs with bindCardByStripe below, which takes a payment_method value as a query parameter.
     */
    @GET("https://api.powerbank-rental.example/app/account/getStripeSetupClientSecret")
    suspend fun getClientSecret(): ResponseResult<SetupClientClientSecret>

    @GET("https://api.powerbank-rental.example/app/account/bindCreditCardByStripe")
    suspend fun bindCardByStripe(
        @Query("payment_method")
        paymentMethod: String
    ): ResponseResult<Any>

    @GET("https://api.powerbank-rental.example/app/account/getCardList")
    suspend fun getPaymentMethods(): ResponseResult<DataWrapper<BankCardModel>>

    @GET("https://api.powerbank-rental.example/app/account/bindCardByPaystack")
    suspend fun bindCardByPaystack(
        @Query("reference")
        reference: String
    ): ResponseResult<Any>

    @GET("https://api.powerbank-rental.example/app/account/getPaystackSecretCode")
    suspend fun getAccessCode(): ResponseResult<AccessCode>

    /**
     * updateProfile and updateProfileWithEmail both call editProfile with first_name and
     * last_name. The first adds email and the second adds tel and tel_code, and any null among
     * these is left out of the query.
     */
    @GET("https://api.powerbank-rental.example/app/member/editProfile")
    suspend fun updateProfile(
        @Query("first_name")
        firstName: String,
        @Query("last_name")
        lastName: String,
        @Query("email")
        email: String?
    ): ResponseResult<Any?>

    @GET("https://api.powerbank-rental.example/app/member/editProfile")
    suspend fun updateProfileWithEmail(
        @Query("first_name")
        firstName: String,
        @Query("last_name")
        lastName: String,
        @Query("tel")
        tel: String?,
        @Query("tel_code")
        telCode: String?
    ): ResponseResult<Any?>

    @GET("https://api.powerbank-rental.example/app/config/getSupportList")
    suspend fun getQuestions(): ResponseResult<List<QuestionAndAnswerModel>?>

    @GET("https://api.powerbank-rental.example/app/config/bindFcm")
    suspend fun sendFcmToken(
        @Query("device_token")
        token: String
    ): ResponseResult<Any>

    @GET("https://api.powerbank-rental.example/app/notification/getNotificationList")
    suspend fun getNotificationList(
        @Query("page")
        page: Int,
        @Query("page_size")
        pageSize: Int
    ): ResponseResult<DataWrapper<NotificationMsgModel>>

    @GET("https://api.powerbank-rental.example/app/coupon/getMyCouponList")
    suspend fun getCoupons(): ResponseResult<DataWrapper<CouponModel>>

    @GET("https://api.powerbank-rental.example/app/account/setDefaultCard")
    suspend fun setDefaultCard(
        @Query("card_id")
        cardId: String
    ): ResponseResult<Any?>

    @FormUrlEncoded
    @POST("https://api.powerbank-rental.example/app/account/deleteCard")
    suspend fun deleteCard(
        @Field("card_id")
        cardId: String
    ): ResponseResult<Any?>

    @POST("https://api.powerbank-rental.example/app/member/deleteAccount")
    suspend fun deleteAccount(): ResponseResult<Any>

    @FormUrlEncoded
    @POST("https://api.powerbank-rental.example/app/member/changePassword")
    suspend fun changePassword(
        @Field("old_password")
        oldPassword: String,
        @Field("new_password")
        newPassword: String
    ): ResponseResult<Any>

    @GET("https://api.powerbank-rental.example/app/coupon/receiveCoupon")
    suspend fun redeemCoupon(
        @Query("code")
        code: String
    ): ResponseResult<Any>

    @GET("https://api.powerbank-rental.example")
    suspend fun getNewNotification(): ResponseResult<NotificationModel>

    @FormUrlEncoded
    @POST("https://api.powerbank-rental.example/app/notification/deleteNotification")
    suspend fun deleteNotificationSelected(
        @Field("ids")
        msgIds: Array<Int>
    ): ResponseResult<Any>

    /**
     * Same repeated-field encoding as deleteNotificationSelected, sent to the markNotification
     * path.
     */
    @FormUrlEncoded
    @POST("https://api.powerbank-rental.example/app/notification/markNotification")
    suspend fun readNotificationSelected(
        @Field("ids")
        msgIds: Array<Int>
    ): ResponseResult<Any>

    @GET("https://api.powerbank-rental.example/app/member/switchNotify")
    suspend fun switchNotifyMode(
        @Query("value")
        value: String
    ): ResponseResult<Any>

    @GET("https://api.powerbank-rental.example/app/config/checkVersion")
    suspend fun checkUpdate(
        @Query("version_code")
        versionCode: String,
        @Query("platform")
        platform: String
    ): ResponseResult<VersionModel>

    @POST("https://api.powerbank-rental.example/app/rent/buy")
    suspend fun buyPowerBank(
        @Query("code")
        code: String,
        @Query("card_id")
        cardId: String,
    ): ResponseResult<Any>

    @Multipart
    @POST("https://api.powerbank-rental.example/app/report/reportProblem")
    suspend fun reportProblem(
        @PartMap
        map: HashMap<String, RequestBody>,
        @Part
        part: MultipartBody.Part?
    ): ResponseResult<Any?>


    /**
     * Served from a BusinessApi path rather than the app prefix, but paged with the same page and
     * page_size keys as the other lists.
     */
    @GET("https://api.powerbank-rental.example/BusinessApi/Order/appGetList")
    suspend fun getPaymentRecords(
        @Query("page")
        page: Int,
        @Query("page_size")
        pageSize: Int,
    ): ResponseResult<DataWrapper<PaymentRecord>>


    @GET("https://api.powerbank-rental.example/app/advisory/bePartner")
    suspend fun joinUs(
        @Query("name")
        name: String,
        @Query("email")
        email: String,
        @Query("message")
        message: String,
        @Query("country")
        country: String,
        @Query("tel")
        phone: String
    ): ResponseResult<Any>

    /**
     * amount is a String, so the caller controls its formatting, e.g. "10.00" is sent as
     * amount=10.00.
     */
    @GET("https://api.powerbank-rental.example/app/account/recharge")
    suspend fun recharge(
        @Query("card_id")
        cardID: String,
        @Query("amount")
        amount: String
    ): ResponseResult<Any>

    /**
     * This path is relative, unlike the absolute URLs above. Because of its leading slash,
     * Retrofit keeps only the scheme and host of the configured base URL, and the same holds for
     * getPaymentConfig and doBalancePayment.
     */
    @FormUrlEncoded
    @POST("/app/account/confirmBalancePayment")
    suspend fun confirmBalancePayment(
        @Field("balance_payment_id")
        balancePaymentId: String,
        @Field("internal_id")
        internalId: String,
        @Field("payment_id")
        paymentId: String,
        @Field("payment_method")
        paymentMethod: String,
        @Field("request_from")
        requestFrom: String,
        @Field("reuse_status")
        reuseStatus: String,
    ): ResponseResult<Any>

    @GET("/app/account/getPaymentConfig")
    suspend fun getPaymentConfig(
        @Query("code")
        code: String,
    ): ResponseResult<PBPaymentConfigModel>


    /**
     * amount is a Float written with toString, so 12.5f is posted as amount=12.5 and 5f as
     * amount=5.0. is_from_webapp is passed as a plain string.
     */
    @FormUrlEncoded
    @POST("/app/account/doBalancePayment")
    suspend fun doBalancePayment(
        @Field("pay_method_type")
        payMethodType: String,
        @Field("gateway_id")
        gatewayId: String,
        @Field("card_id")
        cardId: String,
        @Field("amount")
        amount: Float,
        @Field("is_from_webapp")
        isFromWebapp: String
    ): ResponseResult<PBCreateRentPayResultModel>
}
