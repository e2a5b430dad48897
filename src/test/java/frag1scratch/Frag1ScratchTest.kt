package frag1scratch

import android.content.res.AssetFileDescriptor
import android.net.Uri
import android.view.View
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.drawerlayout.widget.DrawerLayout
import androidx.test.core.app.ApplicationProvider
import app.compat.TaggedHolder
import app.preferences.TaskInvoker
import cache.PreferenceStore
import cache.loadPageCoroutine
import cache.updateEntryCoroutine
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import androidx.core.util.Pools
import dispatch.DispatchRunnable
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.PolymorphicSerializer
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class Frag1ScratchTest {
    val ctx: android.content.Context = ApplicationProvider.getApplicationContext()

    @Test fun tagged() {
        val bytes = TaggedHolder.decodeBase64DataUrl("data:image/png;base64,AQID").readBytes()
        assertArrayEquals(byteArrayOf(1, 2, 3), bytes)
        val m = HashMap<Any?, HashMap<String, FloatArray?>?>(); m["k"] = hashMapOf("x" to floatArrayOf(1.5f, 2f))
        assertEquals(1.5f, TaggedHolder(m, 13).getFirstFloat("k", "x"))
        val t10 = TaggedHolder(10)
        println("T10 " + (t10.target as z.u0_2).h(d0.k_2.M7))
        val f = d5.c0_2(MultiModelLoaderFactory(Pools.SimplePool(10)))
        println("F26 " + TaggedHolder(ctx.assets, 26).F(f))
        println("Fo " + TaggedHolder(ctx.contentResolver, 1).F(f))
        TaggedHolder(null, 3).e(); TaggedHolder(null, 3).g(1, null)
        val lf = c0.l_2(); println("H " + TaggedHolder(lf, 1).h(r0.i_2()))
        try { TaggedHolder(lf, 1).h(r0.i_2()); fail() } catch (e: IllegalStateException) { println("twice ok") }
        val cam = q.y_2("0"); cam.z_3 = 4
        TaggedHolder(cam, 5).onFailure(java.util.concurrent.TimeoutException())
        assertEquals(4, cam.z_3); assertEquals(4, cam.lastError!!.a)
        cam.n.c = 2; TaggedHolder(cam, 5).onSuccess(null); assertEquals(5, cam.z_3)
        val dl = DrawerLayout(ctx); val v = View(ctx); dl.addView(v, DrawerLayout.LayoutParams(100, 100, android.view.Gravity.START))
        assertFalse(TaggedHolder(dl, 1).x(v))
    }

    @Test fun task() {
        val f = File(ctx.filesDir, "a.preferences_pb")
        println("K1 " + TaskInvoker({ f }, 1).invoke())
        try { TaskInvoker({ File("x.txt") }, 1).invoke(); fail() } catch (e: IllegalStateException) { println(e.message) }
        val roots = TaskInvoker(javaClass.classLoader, 9).invoke() as List<*>
        println("ROOTS " + roots.size + " " + roots.take(2))
        val d = TaskInvoker(PolymorphicSerializer(Any::class), 4).invoke()
        println("K4 $d")
        val ds = PreferenceDataStoreFactory.create(produceFile = { File(ctx.filesDir, "s.preferences_pb") })
        val store = PreferenceStore(ds)
        runBlocking {
            val key = stringPreferencesKey("k")
            store.updateEntryCoroutine(ds.data.first().toMutablePreferences(), "v", key)
            assertEquals("v", ds.data.first()[key])
            store.loadPageCoroutine()
            store.updateEntryCoroutine(ds.data.first().toMutablePreferences(), null, key)
            assertNull(ds.data.first()[key])
        }
        val mem = TaskInvoker(androidx.datastore.preferences.core.emptyPreferences(), 3).invoke() as PreferenceStore
        runBlocking { mem.updateEntryCoroutine(mem.dataStore.data.first().toMutablePreferences(), "a", stringPreferencesKey("z")); println("MEM " + mem.dataStore.data.first()) }
    }

    @Test fun dispatch() {
        val reg = dispatch.Registry(); val l = object : core.Listener {}
        DispatchRunnable(reg, java.util.concurrent.Executor { it.run() }, l, 0).run()
        assertTrue(l in reg.preferences.listeners)
        var r = ""
        DispatchRunnable(util.Toggle(false), Runnable { r = "a" }, Runnable { r = "b" }, 5).run(); assertEquals("b", r)
        val c = billing.Connector(Runnable::class.java, String::class.java, String::class.java.getMethod("length"), "abc")
        DispatchRunnable(c, billing.ProductType.SUBS, Runnable { r = "done" }, 27).run()
        println("27 -> $r ${safety.CrashShield.isCrashing(billing.Connector::class.java)}")
        val h = com.facebook.login.a_2(); val req = com.facebook.login.s_2()
        DispatchRunnable(h, req, android.os.Bundle(), 99).run(); println("login error " + req.error?.message)
        val obj = kotlin.jvm.internal.Ref.ObjectRef<Any>(); obj.element = billing.BillingClientWrapper()
        DispatchRunnable(obj, billing.BillingClientVersion.V5_V7, ctx, 26).run()
        val res = object : com.facebook.internal.r0_2() { override fun i(loaded: Any?) {}; override fun j(t: Throwable) { r = "failed:" + t.message } }
        val pool = java.util.concurrent.ThreadPoolExecutor(1, 1, 1, java.util.concurrent.TimeUnit.SECONDS, java.util.concurrent.LinkedBlockingQueue())
        DispatchRunnable(emoji.EmojiInitializer(ctx), res, pool, 9).run(); println("9 -> $r ${pool.isShutdown}")
    }

    @Test fun misc() {
        assertEquals(app.charrange.EmptyCharRange('b', 'a'), app.charrange.EmptyCharRange('z', 'y'))
        println(app.charrange.EmptyCharRange('a', 'e').toList())
        val p = app.pool.SyncObjectPool(2); assertTrue(p.release("x")); assertEquals("x", p.acquire())
        val e = app.extras.Extras(); e.map["a"] = 1; assertEquals(1, app.extras.CopiedExtras(e).map["a"])
    }
}
