/*
 * Checks that NetworkUtil's GET and file-upload POST report the err_unknown string through
 * XCallBack.fail in two cases: when a reply carries no usable message, and when there is no
 * connection. answering points the backend.url system property at a throwaway loopback server for
 * one block, then restores the stub backend's url. reasonsOf clears the recorded outcomes, fires
 * the requests and waits until each has reported.
 */
package com.dalnezo.app.api

import com.dalnezo.app.Backend
import com.dalnezo.app.R
import com.dalnezo.app.waitFor
import com.dalnezo.app.wallet.offline
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Runs [block] with backend.url at a server that answers every request with HTTP 200 and [body],
 * handing it each request as "METHOD address" and, on the next line, the request body.
 */
fun <T> answering(body: String, block: (requests: List<String>) -> T): T {
    // The server's handler thread appends while the test thread reads, so the list must be safe
    // for concurrent use.
    val requests = CopyOnWriteArrayList<String>()
    // Port 0 lets the system choose a free port, which is read back through http.address.port.
    val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    http.createContext("/") { exchange ->
        requests += "${exchange.requestMethod} ${exchange.requestURI}\n${exchange.requestBody.readBytes().decodeToString()}"
        val out = body.toByteArray()
        // For HttpExchange, -1 means no body, while 0 would start a chunked reply. An empty [body]
        // therefore sends none.
        exchange.sendResponseHeaders(200, if (out.isEmpty()) -1 else out.size.toLong())
        exchange.responseBody.use { it.write(out) }
    }
    http.start()
    System.setProperty("backend.url", "http://127.0.0.1:${http.address.port}")
    try {
        return block(requests)
    } finally {
        http.stop(0)
        System.setProperty("backend.url", Backend.server.url())
    }
}

/** OkGo's replies that carry no reason of their own. */
@RunWith(RobolectricTestRunner::class)
class NetworkUtilTest {
    private val reasons = CopyOnWriteArrayList<String>()
    private val callback = object : XCallBack {
        // Successes are recorded as "success", so a request that unexpectedly succeeds shows up in
        // the compared list.
        override fun success(resource: String) { reasons += "success" }
        override fun fail(reason: String) { reasons += reason }
    }
    private val unknown = RuntimeEnvironment.getApplication().getString(R.string.err_unknown)

    init {
        Backend.start()
    }

    private fun get() = NetworkUtil.get("https://api.rental-service.example/app/config/bindFcm", HashMap(), callback)

    private fun upload() = NetworkUtil.post(this, "https://api.rental-service.example/app/report/reportProblem", HashMap(),
        File.createTempFile("problem", ".jpg"), callback)

    /** The reasons [requests] end with, once each has ended. */
    private fun reasonsOf(vararg requests: () -> Unit): List<String> {
        // Clearing first keeps outcomes from earlier calls out of this count.
        reasons.clear()
        requests.forEach { it() }
        assertTrue(waitFor { reasons.size == requests.size })
        return reasons.toList()
    }

    @Test
    fun anAnswerWithoutAMessageOrNotJsonFailsWithErrUnknown() {
        // A JSON reply with a code but no message, an empty body, and an HTML page all end with
        // err_unknown. The HTML page is only sent to the upload.
        assertEquals(listOf(unknown, unknown), answering("""{"code":"30999"}""") { reasonsOf(::get, ::upload) })
        assertEquals(listOf(unknown, unknown), answering("") { reasonsOf(::get, ::upload) })
        assertEquals(listOf(unknown), answering("<html>busy</html>") { reasonsOf(::upload) })
    }

    @Test
    fun noConnectionFailsWithErrUnknown() {
        // offline cuts the connection, so both requests fail before any reply arrives.
        assertEquals(listOf(unknown, unknown), offline { reasonsOf(::get, ::upload) })
    }
}
