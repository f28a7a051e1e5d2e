package com.dalnezo.app.managers

import android.content.Intent
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.dalnezo.app.App
import com.dalnezo.app.components.account.PhoneLoginActivity
import com.dalnezo.app.model.User

/**
 * The session and the signed-in user, kept in the default SPUtils file under the keys the login
 * screens write: "sp_token", "sp_is_login", "sp_login_method", plus the user as JSON.
 */
object UserManager {
    private const val KEY_TOKEN = "sp_token"
    private const val KEY_IS_LOGIN = "sp_is_login"
    private const val KEY_LOGIN_METHOD = "sp_login_method"
    private const val KEY_USER = "sp_user"
    private const val KEY_SYNCED = "sp_user_synced"

    private val sp get() = SPUtils.getInstance()

    @JvmStatic
    fun userIsLogin(): Boolean = sp.getBoolean(KEY_IS_LOGIN) && sp.getString(KEY_TOKEN).isNotEmpty()

    /**
     * The last stored user, or null when none was stored since the last logout.
     */
    fun getUser(): User? = GsonUtils.fromJson(sp.getString(KEY_USER), User::class.java)

    /**
     * A null user leaves the stored one as it is.
     */
    fun storeUser(user: User?) {
        user?.let { sp.put(KEY_USER, GsonUtils.toJson(it)) }
    }

    /**
     * Records whether the stored user was last refreshed from the server.
     */
    fun setSynced(synced: Boolean) {
        sp.put(KEY_SYNCED, synced)
    }

    fun setLogout(logout: Boolean) {
        sp.put(KEY_IS_LOGIN, !logout)
    }

    fun setBindCard(bound: Boolean) {
        getUser()?.let {
            it.haveBindCard = if (bound) 1 else 0
            storeUser(it)
        }
    }

    fun setEnableNotify(enable: Boolean) {
        getUser()?.let {
            it.enable_notify = if (enable) "1" else "0"
            storeUser(it)
        }
    }

    fun notifyEnabled(): Boolean = getUser()?.enable_notify == "1"

    fun getInviteCode(): String = getUser()?.invite_code ?: ""

    /**
     * Cash balance of the stored user, 0 without one.
     */
    val balance: Float
        get() = getUser()?.amount ?: 0f

    /**
     * Clears the session and the stored user, then opens the login screen on a fresh task. A call
     * while already logged out does nothing unless [force] is true, so a burst of 412 replies logs
     * out once, while the Logout row always reaches the login screen.
     */
    fun logOut(force: Boolean = false) {
        if (!force && !userIsLogin()) return
        listOf(KEY_TOKEN, KEY_IS_LOGIN, KEY_LOGIN_METHOD, KEY_USER, KEY_SYNCED).forEach { sp.remove(it) }
        App.context.startActivity(
            Intent(App.context, PhoneLoginActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        )
    }
}
