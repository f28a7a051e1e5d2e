package com.dalnezo.app

import java.nio.file.Paths
import stubserver.StandInServer

/** The stand-in server, started once per test run; the app's clients reach it through backend.url. */
object Backend {
    val server: StandInServer by lazy {
        StandInServer(Paths.get("stubs/server")).also { System.setProperty("backend.url", it.url()) }
    }

    fun start() = server
}
