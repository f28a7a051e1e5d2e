package com.dalnezo.app

import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.Utils
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.nio.file.Paths
import stubserver.StandInServer

/** The stand-in server, started once per test run; the app's clients reach it through backend.url. */
object Backend {
    val server: StandInServer by lazy {
        StandInServer(Paths.get("stubs/server")).also { System.setProperty("backend.url", it.url()) }
    }

    /**
     * Starts the server and clears what earlier tests left: Blankj's utils keep the application
     * and its activities from the first test in statics, and its SPUtils the preferences.
     */
    fun start(): StandInServer {
        Utils.init(RuntimeEnvironment.getApplication())
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities()
        SPUtils.getInstance().clear()
        return server
    }

    /** A new member on the server, logged in as the app's login screens leave it. */
    fun login(key: String): StandInServer.Member {
        val member = start().join(key)
        SPUtils.getInstance().put("sp_token", member.token)
        SPUtils.getInstance().put("sp_is_login", true)
        return member
    }
}
