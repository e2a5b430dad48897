/*
 * Robolectric tests for the permission screen. The continue button requests camera, media-image
 * and notification permissions. It keeps asking until all three are granted, then finishes into
 * MainActivity and stores "pass_permission" in the "data" preferences, after which the intro's
 * last button opens home. The switch shows the camera grant on resume and the request result
 * otherwise. The open events are logged once per process. All tests share the Robolectric
 * application's grant state, so each test sets the grants it relies on.
 */
package com.velladex.arruler.tapemeasure.ralnevio.view.feature.permission

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.welvora.library.Utils.EventTrackingHelper
import com.welvora.library.Utils.RemoteConfigHelper
import com.velladex.arruler.tapemeasure.ralnevio.view.feature.intro.IntroActivity
import com.velladex.arruler.tapemeasure.ralnevio.view.feature.main.MainActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class PermissionActivityTest {
    /**
     * Read through a getter, so it returns the application Robolectric set up for the running
     * test.
     */
    private val app: Application get() = ApplicationProvider.getApplicationContext()
    /**
     * The exact set and order the screen requests; assertArrayEquals compares order, so reordering
     * either side fails the tests.
     */
    private val all = arrayOf(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.POST_NOTIFICATIONS)

    @Test
    fun continueAsksUntilEverythingIsGrantedThenOpensHome() {
        val data = app.getSharedPreferences("data", Context.MODE_PRIVATE)
        // setup() runs create, start and resume, so the screen is in front before the first click.
        val activity = Robolectric.buildActivity(PermissionActivity::class.java).setup().get()
        activity.binding.tvContinue.performClick()
        assertArrayEquals(all, shadowOf(activity).lastRequestedPermission.requestedPermissions)
        assertFalse(activity.isFinishing)
        // Drops the activities started so far, so the later nextStartedActivity comes from the
        // second click only.
        shadowOf(activity).clearNextStartedActivities()
        // The flag stays false while any permission is missing.
        assertFalse(data.getBoolean("pass_permission", false))

        shadowOf(app).grantPermissions(*all)
        activity.binding.tvContinue.performClick()
        assertTrue(activity.isFinishing)
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(data.getBoolean("pass_permission", false))

        // the next onboarding's "Get started" goes straight to home
        val intro = Robolectric.buildActivity(IntroActivity::class.java).setup().get()
        // Three taps with the main looper idled after each, because page changes and the final
        // start may be posted; the third tap is on the last page.
        repeat(3) { intro.binding.btnNextTutorial.performClick(); shadowOf(Looper.getMainLooper()).idle() }
        assertEquals(MainActivity::class.java.name, shadowOf(intro).nextStartedActivity.component!!.className)
    }

    @Suppress("DEPRECATION")
    @Test
    fun switchShowsTheCameraGrantAndTheRequestResult() {
        val controller = Robolectric.buildActivity(PermissionActivity::class.java).setup()
        val activity = controller.get()
        val switch = activity.binding.ivSwitch
        assertFalse(switch.isChecked)
        // a tap cannot turn it on by itself: it snaps back and asks for the whole set
        switch.performClick()
        assertFalse(switch.isChecked)
        val request = shadowOf(activity).lastRequestedPermission
        assertArrayEquals(all, request.requestedPermissions)

        // the request's answer is shown: one refusal leaves it off, even with the camera granted
        val answer = IntArray(all.size) { PackageManager.PERMISSION_GRANTED }
        // Index 2 of all is POST_NOTIFICATIONS, so the answer grants the camera but refuses
        // notifications.
        answer[2] = PackageManager.PERMISSION_DENIED
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        activity.onRequestPermissionsResult(request.requestCode, all, answer)
        // A single refusal in the result keeps the switch off, even though the camera itself is
        // granted.
        assertFalse(switch.isChecked)
        // on resume it shows whether the camera (Permissions.BASE) is granted
        controller.pause().resume()
        assertTrue(switch.isChecked)

        // asked again, everything granted turns it on
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA)
        controller.pause().resume()
        assertFalse(switch.isChecked)
        switch.performClick()
        shadowOf(app).grantPermissions(*all)
        answer[2] = PackageManager.PERMISSION_GRANTED
        // This answer grants all three, read from the request just made by the click.
        activity.onRequestPermissionsResult(shadowOf(activity).lastRequestedPermission.requestCode, all, answer)
        assertTrue(switch.isChecked)
    }

    @Test
    fun openEventsAreLoggedOncePerProcess() {
        // hasLoggedOpen is static and outlives each activity and test in the same JVM, so it is
        // reset to make this test independent.
        PermissionActivity.hasLoggedOpen = false
        // An open count of 4 makes the numbered event read "permission_open_4".
        RemoteConfigHelper.getInstance().set_config_long_commit(app, "countOpenSplash", 4)
        // Two launches in one process; each event must be logged exactly once.
        repeat(2) { Robolectric.buildActivity(PermissionActivity::class.java).setup() }
        val events = ShadowLog.getLogsForTag(EventTrackingHelper.TAG).map { it.msg }
        assertEquals(1, events.count { it == "event: permission_open_4" })
        assertEquals(1, events.count { it == "event: permission_open" })
    }
}
