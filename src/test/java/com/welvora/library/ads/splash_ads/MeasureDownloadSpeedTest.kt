/*
 * Checks under Robolectric that AsyncSplash measures download speed against a local HTTP server
 * and reports the result on the main thread, and that a slow result makes the splash turn listed
 * remote-config ad switches off. A JDK HttpServer on a free loopback port serves a 2 MiB body. A
 * second URL points at a port that was opened and closed again, so nothing should be listening
 * there. measure runs the measurement on a background thread while the test thread pumps the
 * paused main looper, because the callback is expected to arrive there.
 */
package com.welvora.library.ads.splash_ads

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.sun.net.httpserver.HttpServer
import com.velladex.arruler.tapemeasure.ralnevio.view.feature.splash.SplashActivity
import com.welvora.library.Utils.RemoteConfigHelper
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.InetSocketAddress
import java.net.ServerSocket
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class MeasureDownloadSpeedTest {
    /**
     * Port 0 lets the system pick a free port, which is read back through server.address.port, and
     * backlog 0 means the system default. The server starts during construction, and JUnit makes a
     * new instance per test, so each test gets its own server.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/file") { exchange ->
            val body = ByteArray(2 * 1024 * 1024)
            // The declared length matches the body, 2 * 1024 * 1024 = 2,097,152 bytes, so the
            // client reads a fixed-length response.
            exchange.sendResponseHeaders(200, body.size.toLong())
            // runCatching swallows a write error, such as the client closing the connection early,
            // so the handler does not fail; use still closes the stream.
            exchange.responseBody.use { runCatching { it.write(body) } }
        }
        start()
    }
    /**
     * ServerSocket(0) takes a free port and use closes it at once, which leaves a URL with no
     * listener on its port; the tests use it as an unreachable address.
     */
    private val refusedUrl = ServerSocket(0).use { "http://127.0.0.1:${it.localPort}/file" }

    /**
     * stop(0) shuts the server down without waiting for exchanges still open.
     */
    @After
    fun stop() = server.stop(0)

    /** Runs the measurement off the main thread, as the splash does; returns (speed, reported on main). */
    private fun measure(url: String): Pair<Double, Boolean> {
        // Set once by the measurement callback and null until it reports, which is what the
        // polling loop waits for.
        var result: Pair<Double, Boolean>? = null
        // The measurement runs off the test thread because that thread must stay free to idle the
        // main looper; a callback posted there would otherwise never run.
        thread {
            runBlocking {
                // The callback pairs the reported speed with whether it runs on the main looper's
                // thread, which the onMain checks rely on.
                AsyncSplash().measureDownloadSpeed(url) { result = it to (Looper.myLooper() == Looper.getMainLooper()) }
            }
        }
        // Polls up to 500 times with 10 ms sleeps, about 5 s plus idling time, and then fails with
        // no result.
        for (i in 0 until 500) {
            // Robolectric's paused main looper runs posted tasks only when idled, so each round
            // drains them before result is checked.
            shadowOf(Looper.getMainLooper()).idle()
            result?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("no result")
    }

    @Test
    fun measuresLocalDownloadAndReportsZeroOnFailure() {
        // A reachable server must give a positive speed, delivered on the main thread.
        val (speed, onMain) = measure("http://127.0.0.1:${server.address.port}/file")
        assertTrue(speed > 0.0)
        assertTrue(onMain)
        // Both a refused connection and a malformed URL must report exactly 0.0, still on the main
        // thread, and must not throw.
        assertEquals(0.0 to true, measure(refusedUrl))
        assertEquals(0.0 to true, measure("not a url"))
    }

    @Test
    fun slowConnectionTurnsListedAdSwitchesOff() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val config = RemoteConfigHelper.getInstance()
        // Points the splash's speed check at the refused URL, so the measured speed should come
        // out as 0.0.
        config.set_config_string(app, RemoteConfigHelper.url_check_internet_speed, refusedUrl)
        // setup() takes the launcher SplashActivity through create, start and resume, and the
        // speed check is expected to start during these steps.
        Robolectric.buildActivity(
            SplashActivity::class.java,
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, SplashActivity::class.java)
        ).setup()
        // The loop treats a negative speedMbps as not yet measured and stops once the value is 0
        // or more.
        for (i in 0 until 500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (AsyncSplash.getInstance().speedMbps >= 0) break
            Thread.sleep(10)
        }
        // A delta of 0.0 means the refused download must give exactly zero.
        assertEquals(0.0, AsyncSplash.getInstance().speedMbps, 0.0)
        // a listed switch (SplashActivity's turn-off list) is off; the splash's own stays on
        assertFalse(config.get_config(app, "native_wb"))
        assertTrue(config.get_config(app, RemoteConfigHelper.inter_splash))
        // a fast connection leaves them on
        config.set_config(app, "native_wb", true)
        AsyncSplash.getInstance().handleSpeed(50.0)
        assertTrue(config.get_config(app, "native_wb"))
    }
}
