/*
 * Boots the app from its launcher intent and follows the chain of screens it opens, at most six,
 * printing each one. After each setup it alternates short real sleeps, which let background
 * threads run, with jumps of the main looper's clock. Whichever activity was started next is the
 * next one built.
 */
package com.velladex.arruler.tapemeasure.ralnevio

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The app's start under its host, Robolectric: launches the manifest's MAIN/LAUNCHER activity, lets the main
 * looper run, and prints each activity that is opened on the way (see the README).
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {
    @Test
    fun start() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // Null when there is no launcher activity, and then the loop never runs.
        var next: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        var opened = 0
        while (next != null && opened < 6) {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(next.component!!.className) as Class<Activity>
            val activity = Robolectric.buildActivity(type, next).setup().get()
            println("opened: ${type.name}")
            opened++
            next = null
            // lets the screen's own flow run (timeouts, background work) until it opens another activity
            for (step in 0 until 60) {
                Thread.sleep(50)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
                next = shadowOf(app).nextStartedActivity
                // && binds tighter than ||, so a finishing screen still gets five rounds (2.5 s of
                // looper time) to start a successor. The 60 rounds cap each wait at 30 s.
                if (next != null || activity.isFinishing && step > 4) break
            }
            if (activity.isFinishing) println("finished: ${type.name}")
        }
    }
}
