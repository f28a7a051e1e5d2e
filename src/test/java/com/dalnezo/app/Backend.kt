package com.dalnezo.app

import androidx.test.platform.app.InstrumentationRegistry
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.Utils
import java.nio.file.Paths
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StandInServer

/** The stand-in server, started once per test run and sandbox; the app's clients reach it through backend.url. */
object Backend {
    val server: StandInServer by lazy { StandInServer(Paths.get("stubs/server")) }

    /**
     * Starts the server and clears what earlier tests left: their activities (still subscribed to
     * EventBus), Blankj's utils, which keep the application and its activities from the first test
     * in statics, and its SPUtils the preferences. Each Robolectric sandbox (e.g. one with native
     * graphics) has its own server, so backend.url is pointed at this one every time.
     */
    fun start(): StandInServer {
        System.setProperty("backend.url", server.url())
        ActivityUtils.getActivityList().forEach { InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(it) }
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
