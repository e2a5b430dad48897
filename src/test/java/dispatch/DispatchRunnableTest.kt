package dispatch

import android.os.Bundle
import android.util.Size
import android.view.SurfaceView
import androidx.test.core.app.ApplicationProvider
import billing.ConnectorV2
import billing.ProductType
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.Executor
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class DispatchRunnableTest {
    interface PurchasesListener { fun onResult(type: String) }

    class Client { fun query(type: String, listener: PurchasesListener) = listener.onResult(type) }

    private val context: android.content.Context = ApplicationProvider.getApplicationContext()

    @Test
    fun modes() {
        // 0: registers a listener with its executor; registering again replaces the executor.
        val registry = Registry()
        val listener = object : core.Listener {}
        val e1 = Executor { it.run() }
        val e2 = Executor { it.run() }
        DispatchRunnable(registry, e1, listener, 0).run()
        DispatchRunnable(registry, e2, listener, 0).run()
        assertEquals(setOf(listener), registry.preferences.listeners)
        assertSame(e2, registry.preferences.executors[listener])

        // 4: the old observer is removed and the new one observes.
        val live = androidx.lifecycle.j0_2()
        val seen = ArrayList<String>()
        val old = object : core.ValueObserver { override fun onChanged(t: Any?) { seen.add("old $t") } }
        val new = object : core.ValueObserver { override fun onChanged(t: Any?) { seen.add("new $t") } }
        live.observeForever(old)
        DispatchRunnable(androidx.appcompat.widget.a0_2(live), old, new, 4).run()
        live.value = 1
        assertEquals(listOf("new 1"), seen)

        // 5: one of two runnables by the toggle.
        var ran = ""
        DispatchRunnable(util.Toggle(true), Runnable { ran = "on" }, Runnable { ran = "off" }, 5).run()
        assertEquals("on", ran)
        DispatchRunnable(util.Toggle(false), Runnable { ran = "on" }, Runnable { ran = "off" }, 5).run()
        assertEquals("off", ran)

        // 8: a pending surface refuses the request; otherwise the request waits for a surface of its size.
        val host = preview.SurfaceHost(SurfaceView(context))
        var got: Any? = "none"
        val refused = capture.Request(Size(1920, 1080)) { got = it }
        host.impl.pending = true
        DispatchRunnable(host, refused, util.Completer {}, 8).run()
        assertTrue(refused.cancelled && got == null && !host.impl.pending && host.impl.request == null)
        val waiting = capture.Request(Size(1920, 1080)) { got = it }
        DispatchRunnable(host, waiting, util.Completer {}, 8).run()
        assertSame(waiting, host.impl.request)
        assertEquals(Size(1920, 1080), host.impl.size)

        // 9: without an emoji font provider the loader fails and the pool shuts down.
        var failure: Throwable? = null
        val result = object : com.facebook.internal.r0_2() {
            override fun i(loaded: Any?) {}
            override fun j(t: Throwable) { failure = t }
        }
        val pool = ThreadPoolExecutor(1, 1, 1, TimeUnit.SECONDS, LinkedBlockingQueue())
        DispatchRunnable(emoji.EmojiInitializer(context), result, pool, 9).run()
        assertEquals("EmojiCompat font provider not available on this device.", failure?.message)
        assertTrue(pool.isShutdown)

        // Default: a login result without a token completes the request with the error.
        val request = com.facebook.login.s_2()
        DispatchRunnable(com.facebook.login.a_2(), request, Bundle(), 3).run()
        assertNull(request.result)
        assertNotNull(request.error)
        val ok = Bundle().apply { putString("access_token", "t") }
        DispatchRunnable(com.facebook.login.a_2(), request, ok, 99).run()
        assertSame(ok, request.result)
    }

    @Test
    fun billingQueriesGoThroughTheCrashShield() {
        // 27: the query reaches the client, whose listener call runs the completion.
        val query = Client::class.java.getMethod("query", String::class.java, PurchasesListener::class.java)
        val connector = billing.Connector(PurchasesListener::class.java, Client::class.java, query, Client())
        var done = 0
        DispatchRunnable(connector, ProductType.SUBS, Runnable { done++ }, 27).run()
        assertEquals(1, done)
        assertEquals(listOf("subs"), connector.results)

        // 28: a failure is shielded, and from then on the query is skipped.
        val broken = ConnectorV2(String::class.java, Client::class.java, query, Client())
        DispatchRunnable(broken, ProductType.INAPP, Runnable { done++ }, 28).run()
        val good = ConnectorV2(PurchasesListener::class.java, Client::class.java, query, Client())
        DispatchRunnable(good, ProductType.INAPP, Runnable { done++ }, 28).run()
        assertEquals(1, done)

        // 26: a wrong client is shielded instead of thrown.
        val ref = kotlin.jvm.internal.Ref.ObjectRef<Any>().apply { element = "not a client" }
        DispatchRunnable(ref, billing.BillingClientVersion.V5_V7, context, 26).run()
    }
}
