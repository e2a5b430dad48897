/*
 * Tests SplashInterLoadCallback, the per-id load callback for the splash interstitial, which
 * reports to an InterCallback and keeps its state on an Admob instance. Failures reach the
 * callback once across all ids, and never after the timeout flag. A load at index 0 is stored as
 * the high ad and shown at once unless the normal ad was shown. A load at index 1 is stored,
 * cancels the timeout handler, and waits timeDelayWaitInterHigh before showing, unless the high ad
 * showed first. DispatchRunnable order 5 is tested against a local HTTP server.
 */
package com.welvora.library.ads.admob

import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.ResponseInfo
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.sun.net.httpserver.HttpServer
import com.welvora.library.ads.callback.InterCallback
import kotlin.concurrent.thread
import kotlin.concurrent.withLock
import kotlin.jvm.internal.Ref
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.URL
import java.time.Duration
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock

@RunWith(RobolectricTestRunner::class)
class SplashInterLoadCallbackTest {
    /**
     * Counts each callback, so tests can check how often each one fired.
     */
    private class Calls : InterCallback() {
        var failed = 0
        var next = 0
        var loaded = 0
        override fun onAdFailedToLoad() { failed++ }
        override fun onNextAction() { next++ }
        override fun onAdLoaded(ad: InterstitialAd?) { loaded++ }
    }

    /**
     * A minimal ad that keeps its paid-event listener, so a test can see that one was attached.
     */
    private class Ad : InterstitialAd() {
        var listener: OnPaidEventListener? = null
        override fun getResponseInfo() = ResponseInfo(null, null)
        override fun getOnPaidEventListener() = listener
        override fun setOnPaidEventListener(l: OnPaidEventListener?) { listener = l }
    }

    /**
     * Built with each test instance, so every test uses its own resumed activity.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    private val error = LoadAdError(3, "no fill", "test", null)

    @Test
    fun failuresReportOnceWithSeveralIdsAndNotAfterTimeout() {
        val admob = Admob()
        val calls = Calls()
        val ids = arrayListOf("high", "normal", "other")
        // Index 0 of three ids failing reports nothing yet.
        SplashInterLoadCallback(admob, calls, 0, activity, ids).onAdFailedToLoad(error)
        assertEquals(0, calls.failed)
        SplashInterLoadCallback(admob, calls, 1, activity, ids).onAdFailedToLoad(error)
        SplashInterLoadCallback(admob, calls, 2, activity, ids).onAdFailedToLoad(error)
        // After all three ids fail, exactly one failure and one next action are reported.
        assertEquals(1 to 1, calls.failed to calls.next)

        val single = Calls()
        SplashInterLoadCallback(Admob(), single, 0, activity, arrayListOf("only")).onAdFailedToLoad(error)
        // With a single id, the first failure reports at once.
        assertEquals(1 to 1, single.failed to single.next)

        val late = Calls()
        val timedOut = Admob().apply { isLoadInterSplashIdTimeout = true }
        SplashInterLoadCallback(timedOut, late, 0, activity, arrayListOf("only")).onAdFailedToLoad(error)
        // Once the id timeout flag is set, a failure reports nothing.
        assertEquals(0 to 0, late.failed to late.next)
    }

    @Test
    fun highAdShowsAtOnceUnlessNormalWasShown() {
        val admob = Admob()
        val ad = Ad()
        val calls = Calls()
        // Index 0 is the high ad: it is stored and shown at once.
        SplashInterLoadCallback(admob, calls, 0, activity, arrayListOf("high", "normal")).onAdLoaded(ad)
        assertEquals(1, calls.loaded)
        assertSame(ad, admob.mInterstitialAdSplashHigh)
        assertTrue(admob.isShownInterSplashHigh)
        assertNotNull(ad.listener)

        val afterNormal = Admob().apply { isShownInterSplashNormal = true }
        SplashInterLoadCallback(afterNormal, Calls(), 0, activity, arrayListOf("high", "normal")).onAdLoaded(Ad())
        // The normal ad was already shown, so the high ad is not.
        assertFalse(afterNormal.isShownInterSplashHigh)
    }

    @Test
    fun normalAdWaitsForHighAndAnyLoadCancelsTheTimeout() {
        // The normal ad waits 500 ms for a high ad.
        val admob = Admob().apply { timeDelayWaitInterHigh = 500 }
        var timedOut = false
        admob.handlerTimeoutSplash = Handler(Looper.getMainLooper())
        admob.runnable = Runnable { timedOut = true }
        // A runnable posted at 1000 ms stands in for the splash timeout.
        admob.handlerTimeoutSplash!!.postDelayed(admob.runnable!!, 1000)
        val ad = Ad()
        SplashInterLoadCallback(admob, Calls(), 1, activity, arrayListOf("high", "normal")).onAdLoaded(ad)
        assertSame(ad, admob.mInterstitialAdSplash)
        // A null handler shows the load cancelled the timeout.
        assertNull(admob.handlerTimeoutSplash)
        // 400 ms is still within the 500 ms wait, so nothing is shown yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        assertFalse(admob.isShownInterSplashNormal)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000))
        assertTrue(admob.isShownInterSplashNormal)
        // 2400 ms have passed in total, past the 1000 ms timeout, yet it never ran, so the
        // runnable was removed.
        assertFalse(timedOut)

        // the high ad came first: the normal one is not shown
        val highFirst = Admob().apply { timeDelayWaitInterHigh = 500; isShownInterSplashHigh = true }
        SplashInterLoadCallback(highFirst, Calls(), 1, activity, arrayListOf("high", "normal")).onAdLoaded(Ad())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        // The high ad was already shown, so the waiting normal ad is skipped.
        assertFalse(highFirst.isShownInterSplashNormal)
    }

    /** admob.DispatchRunnable order 5: reads a key of a JSON document and wakes the waiting thread. */
    private fun readKey(url: String, previous: Any?): Any? {
        // The lock is held while the thread starts, so the signal cannot arrive before await;
        // await releases the lock while it waits.
        val lock = ReentrantLock()
        val signalled = lock.newCondition()
        // Starts as previous, so a failing read leaves the earlier value in place.
        val result = Ref.ObjectRef<Any?>().apply { element = previous }
        lock.withLock {
            thread { DispatchRunnable(URL(url), result, "public_key", lock, signalled, 5).run() }
            // True means the worker signalled within 10 seconds.
            assertTrue(signalled.await(10, TimeUnit.SECONDS))
        }
        return result.element
    }

    @Test
    fun order5ReadsKeyAndSignalsEvenOnFailure() {
        // Port 0 makes the server take a free port, read back from its address.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/key") { exchange ->
            val body = """{"public_key":"abc123"}""".toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        try {
            assertEquals("abc123", readKey("http://127.0.0.1:${server.address.port}/key", null))
        } finally {
            server.stop(0)
        }
        // Binds a free port and closes it, so a connection to it is refused.
        val refused = ServerSocket(0).use { it.localPort }
        // On failure the previous value stays and the waiting thread is still signalled.
        assertEquals("kept", readKey("http://127.0.0.1:$refused/key", "kept"))
    }
}
