/*
 * Drives DispatchRunnable, a Runnable built from up to three values and an int kind that selects
 * what run() does, through its registry, toggle, login and billing kinds. Each check inspects the
 * state that run() leaves in the objects passed in. The billing cases use the nested
 * PurchasesListener and Client, whose query calls the listener synchronously, so a query and its
 * completion finish before run() returns.
 */
package dispatch

import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import billing.ConnectorV2
import billing.ProductType
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.Executor

@RunWith(RobolectricTestRunner::class)
class DispatchRunnableTest {
    interface PurchasesListener { fun onResult(type: String) }

    /**
     * query answers at once by calling the listener with the same type string, and that call puts
     * subs into the connector's results.
     */
    class Client { fun query(type: String, listener: PurchasesListener) = listener.onResult(type) }

    private val context: android.content.Context = ApplicationProvider.getApplicationContext()

    @Test
    fun modes() {
        // 0: registers a listener with its executor; registering again replaces the executor.
        val registry = Registry()
        val listener = object : core.Listener {}
        val e1 = Executor { it.run() }
        val e2 = Executor { it.run() }
        // Running kind 0 twice for one listener leaves a single listener entry, mapped to the
        // executor from the second run.
        DispatchRunnable(registry, e1, listener, 0).run()
        DispatchRunnable(registry, e2, listener, 0).run()
        assertEquals(setOf(listener), registry.preferences.listeners)
        assertSame(e2, registry.preferences.executors[listener])

        // 5: one of two runnables by the toggle.
        var ran = ""
        DispatchRunnable(util.Toggle(true), Runnable { ran = "on" }, Runnable { ran = "off" }, 5).run()
        assertEquals("on", ran)
        DispatchRunnable(util.Toggle(false), Runnable { ran = "on" }, Runnable { ran = "off" }, 5).run()
        assertEquals("off", ran)

        // Default: a login result without a token completes the request with the error.
        val request = com.facebook.login.LoginRequest()
        // An empty Bundle has no access_token, so the request ends with an error and no result.
        DispatchRunnable(com.facebook.login.WebLoginMethodHandler(), request, Bundle(), 3).run()
        assertNull(request.result)
        assertNotNull(request.error)
        val ok = Bundle().apply { putString("access_token", "t") }
        // Kind 99 takes the same default path; the reused request now gets the bundle itself as
        // its result.
        DispatchRunnable(com.facebook.login.WebLoginMethodHandler(), request, ok, 99).run()
        assertSame(ok, request.result)
    }

    @Test
    fun billingQueriesGoThroughTheCrashShield() {
        // 27: the query reaches the client, whose listener call runs the completion.
        val query = Client::class.java.getMethod("query", String::class.java, PurchasesListener::class.java)
        val connector = billing.Connector(PurchasesListener::class.java, Client::class.java, query, Client())
        var done = 0
        // SUBS is passed, so subs is the string the listener receives and the connector records,
        // and the completion runs once.
        DispatchRunnable(connector, ProductType.SUBS, Runnable { done++ }, 27).run()
        assertEquals(1, done)
        assertEquals(listOf("subs"), connector.results)

        // 28: a failure is shielded, and from then on the query is skipped.
        val broken = ConnectorV2(String::class.java, Client::class.java, query, Client())
        DispatchRunnable(broken, ProductType.INAPP, Runnable { done++ }, 28).run()
        val good = ConnectorV2(PurchasesListener::class.java, Client::class.java, query, Client())
        DispatchRunnable(good, ProductType.INAPP, Runnable { done++ }, 28).run()
        // done stays at 1: neither the broken query nor the later good one, on a new connector,
        // ran its completion, so the shield stays tripped across instances.
        assertEquals(1, done)

        // 26: a wrong client is shielded instead of thrown.
        val ref = kotlin.jvm.internal.Ref.ObjectRef<Any>().apply { element = "not a client" }
        DispatchRunnable(ref, billing.BillingClientVersion.V5_V7, context, 26).run()
    }
}
