package app.compat

import android.os.Looper
import android.view.Gravity
import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeoutException

@RunWith(RobolectricTestRunner::class)
class TaggedHolderTest {
    private fun fails(block: () -> Unit): String? =
        try { block(); fail(); null } catch (e: IllegalArgumentException) { e.message }

    @Test
    fun decodesDataUrlsAndReadsFirstFloats() {
        assertArrayEquals(byteArrayOf(1, 2, 3), TaggedHolder.decodeBase64DataUrl("data:image/png;base64,AQID").readBytes())
        assertEquals("Not a valid image data URL.", fails { TaggedHolder.decodeBase64DataUrl("data:text/plain;base64,AQID") })
        assertEquals("Missing comma in data URL.", fails { TaggedHolder.decodeBase64DataUrl("data:image/png;base64") })
        assertEquals("Not a base64 image data URL.", fails { TaggedHolder.decodeBase64DataUrl("data:image/png,AQID") })

        val values = TaggedHolder(13)
        @Suppress("UNCHECKED_CAST")
        (values.target as HashMap<Any?, HashMap<String, FloatArray?>?>).apply {
            put("k", hashMapOf("x" to floatArrayOf(1.5f, 2f), "e" to floatArrayOf(), "n" to null))
            put("none", null)
        }
        assertEquals(1.5f, values.getFirstFloat("k", "x"))
        for ((key, name) in listOf("k" to "e", "k" to "n", "k" to "y", "none" to "x", "z" to "x")) {
            assertTrue(values.getFirstFloat(key, name).isNaN())
        }
    }

    @Test
    fun closesAnOpenUnlockedDrawer() {
        val drawer = DrawerLayout(ApplicationProvider.getApplicationContext())
        val view = View(drawer.context)
        drawer.addView(view, DrawerLayout.LayoutParams(100, 100, Gravity.START))
        val holder = TaggedHolder(drawer, 0)
        assertFalse(holder.x(view))
        drawer.openDrawer(view, false)
        assertTrue(holder.x(view))
        assertFalse(drawer.isDrawerOpen(view))
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_OPEN, view)
        assertFalse(holder.x(view))
        assertTrue(drawer.isDrawerOpen(view))
    }

    @Test
    fun otherRoles() {
        // Options builder: a generated target name, a foreign target class refused.
        val options = TaggedHolder(10).target as z.u0_2
        assertTrue((options.h(d0.k_2.M7) as String).startsWith("x.t_2-"))
        val foreign = z.u0_2.i().apply { n(d0.k_2.N7, String::class.java) }
        assertTrue(fails { TaggedHolder(foreign) }!!.startsWith("Invalid target class configuration"))

        // Camera session callback: a timeout moves the camera to state 4 with error 4, success resumes it.
        val camera = q.y_2("0").apply { z_3 = 4 }
        val session = TaggedHolder(camera, 5)
        session.onFailure(TimeoutException())
        assertEquals(4, camera.lastError!!.a)
        camera.n.c = 2
        session.onSuccess(null)
        assertEquals(5, camera.z_3)
        // A closed surface of an attached config posts that config's error listener.
        val surface = Any()
        var reported: z.i1_2? = null
        val config = z.i1_2(listOf(surface), listOf(z.f1_2 { c, _ -> reported = c }))
        camera.a.configs.add(config)
        session.onFailure(z.g0_2("closed", surface))
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(config, reported)
        // A processing session whose opening failed is closed, and the failure handler returns.
        var closed = false
        TaggedHolder(AutoCloseable { closed = true }, 0).onFailure(IllegalStateException("open failed"))
        assertTrue(closed)
    }
}
