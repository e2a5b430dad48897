/*
 * Keeps the permission screen's root with its ad frame, SwitchCompat toggle and continue label,
 * typed so that callers need no casts or lookups.
 */
package databinding

import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.viewbinding.ViewBinding

/** Binding of layout activity_permission, built by PermissionActivity.createBinding. */
class ActivityPermissionBinding(
    private val rootView: LinearLayout,
    @JvmField val frAds: FrameLayout,
    @JvmField val ivSwitch: SwitchCompat,
    @JvmField val tvContinue: TextView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView
}
