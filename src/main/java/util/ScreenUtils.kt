/*
 * Answers an orientation question and starts activities from any kind of context.
 */
package util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration

/** Small screen helpers used by the camera ruler, the preview and the splash/intro flow. */
object ScreenUtils {
    /** Whether the screen of [context] is in landscape orientation. */
    @JvmStatic
    fun isLandscape(context: Context): Boolean =
        context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

    /** Opens [activityClass] from [context]; from a non-activity context in a new task. */
    @JvmStatic
    fun openActivity(context: Context, activityClass: Class<*>) {
        val intent = Intent(context, activityClass)
        if (context !is Activity) {
            // Starting an activity from a non-activity context needs NEW_TASK, or startActivity
            // throws.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }
}
