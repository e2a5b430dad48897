/*
 * Exercises TaggedHolder's roles under Robolectric, each picked by the constructor argument: data
 * URL decoding and a nested float lookup, closing a drawer, an options builder, a camera session
 * callback, and closing a processing session that failed to open.
 */
package app.compat

import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.Surface
import androidx.camera.core.impl.DeferrableSurface
import androidx.camera.core.impl.MutableOptionsBundle
import androidx.camera.core.impl.utils.futures.Futures
import androidx.camera.core.internal.TargetConfig
import androidx.drawerlayout.widget.DrawerLayout
import androidx.test.core.app.ApplicationProvider
import camera.Camera2Camera
import camera.CaptureSessionConfig
import camera.SessionErrorListener
import com.google.common.util.concurrent.ListenableFuture
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeoutException

@RunWith(RobolectricTestRunner::class)
class TaggedHolderTest {
    /**
     * Returns the IllegalArgumentException's message; when block does not throw, fail() raises an
     * AssertionError that this catch lets through.
     */
    private fun fails(block: () -> Unit): String? =
        try { block(); fail(); null } catch (e: IllegalArgumentException) { e.message }

    @Test
    fun decodesDataUrlsAndReadsFirstFloats() {
        assertArrayEquals(byteArrayOf(1, 2, 3), TaggedHolder.decodeBase64DataUrl("data:image/png;base64,AQID").readBytes())
        // Only image MIME types are accepted.
        assertEquals("Not a valid image data URL.", fails { TaggedHolder.decodeBase64DataUrl("data:text/plain;base64,AQID") })
        assertEquals("Missing comma in data URL.", fails { TaggedHolder.decodeBase64DataUrl("data:image/png;base64") })
        // Without the ;base64 marker the URL is refused.
        assertEquals("Not a base64 image data URL.", fails { TaggedHolder.decodeBase64DataUrl("data:image/png,AQID") })

        val values = TaggedHolder(13)
        @Suppress("UNCHECKED_CAST")
        (values.target as HashMap<Any?, HashMap<String, FloatArray?>?>).apply {
            put("k", hashMapOf("x" to floatArrayOf(1.5f, 2f), "e" to floatArrayOf(), "n" to null))
            put("none", null)
        }
        assertEquals(1.5f, values.getFirstFloat("k", "x"))
        // An empty array, a null array, a missing name, a null inner map and a missing key all
        // give NaN instead of throwing.
        for ((key, name) in listOf("k" to "e", "k" to "n", "k" to "y", "none" to "x", "z" to "x")) {
            assertTrue(values.getFirstFloat(key, name).isNaN())
        }
    }

    @Test
    fun closesAnOpenUnlockedDrawer() {
        val drawer = DrawerLayout(ApplicationProvider.getApplicationContext())
        val view = View(drawer.context)
        drawer.addView(view, DrawerLayout.LayoutParams(100, 100, Gravity.START))
        // In these asserts, perform returns true only when it closed an open drawer.
        val holder = TaggedHolder(drawer, 0)
        // The drawer is closed, so there is nothing to close.
        assertFalse(holder.perform(view, null))
        drawer.openDrawer(view, false)
        assertTrue(holder.perform(view, null))
        assertFalse(drawer.isDrawerOpen(view))
        // While locked open, the drawer stays open and perform returns false.
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_OPEN, view)
        assertFalse(holder.perform(view, null))
        assertTrue(drawer.isDrawerOpen(view))
    }

    @Test
    fun otherRoles() {
        // Options builder: a generated target name, a foreign target class refused.
        val options = TaggedHolder(10).target as MutableOptionsBundle
        // The target name is generated with the class name as its prefix.
        assertTrue(options.retrieveOption(TargetConfig.OPTION_TARGET_NAME).startsWith("camera.TargetUseCase-"))
        val foreign = MutableOptionsBundle.create().apply { insertOption(TargetConfig.OPTION_TARGET_CLASS, String::class.java) }
        // A target class other than the expected one makes the constructor throw.
        assertTrue(fails { TaggedHolder(foreign) }!!.startsWith("Invalid target class configuration"))

        // Camera session callback: a timeout moves the camera to state 4 with error 4, success resumes it.
        val camera = Camera2Camera("0").apply { internalState = 4 }
        // Kind 5 wraps the camera as its session callback.
        val session = TaggedHolder(camera, 5)
        session.onFailure(TimeoutException())
        assertEquals(4, camera.lastError!!.code)
        // With the opener in state 2, success moves the camera to state 5.
        camera.deviceOpener.state = 2
        session.onSuccess(null)
        assertEquals(5, camera.internalState)
        // A closed surface of an attached config posts that config's error listener.
        val surface = object : DeferrableSurface() {
            override fun provideSurface(): ListenableFuture<Surface> = Futures.immediateFuture(null)
        }
        var reported: CaptureSessionConfig? = null
        val config = CaptureSessionConfig(listOf(surface), listOf(SessionErrorListener { c, _ -> reported = c }))
        camera.useCaseAttachState.configs.add(config)
        // A surface-closed failure finds the attached config that owns that surface.
        session.onFailure(DeferrableSurface.SurfaceClosedException("closed", surface))
        // The error listener is posted to the main looper, so it runs only once the looper is
        // idled.
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(config, reported)
        // A processing session whose opening failed is closed, and the failure handler returns.
        var closed = false
        // Kind 0 with an AutoCloseable: onFailure closes it.
        TaggedHolder(AutoCloseable { closed = true }, 0).onFailure(IllegalStateException("open failed"))
        assertTrue(closed)
    }
}
