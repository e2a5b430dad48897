/*
 * Maps an integer mode to one deferred action, run as a no-argument function. The action is one of
 * three kinds: building a permission checker, opening the camera ruler screen in one of two
 * measuring setups after logging an event, or clearing the session and turning off app-resume
 * handling for the host activity. The mode fixed at construction decides everything invoke does.
 */
package app.screens

import android.os.Bundle
import com.welvora.library.Utils.EventTrackingHelper
import com.welvora.library.ads.app_open_ads.AppOpenManager
import com.velladex.arruler.tapemeasure.ralnevio.view.feature.camera_ruler.RalneVioActivity
import com.velladex.arruler.tapemeasure.ralnevio.view.feature.main.fragment.RalneVioFragment
import navigation.ActivityNavigator
import session.SessionHelper
import permission.PermissionChecker

/**
 * The return type is Any so that one class can act both as a factory and as a callback with side
 * effects; the side-effect branches return Unit.
 */
class RalneVioActions(
    val fragment: RalneVioFragment,
    val mode: Int
) : () -> Any {
    /**
     * Mode 0 builds the PermissionChecker for a lazy holder. Modes 1 and 2 open RalneVioActivity
     * with measure_above_ground set to false and true. Any other mode ends the session.
     */
    override fun invoke(): Any = when (mode) {
        0 -> PermissionChecker(fragment.activity)
        1 -> {
            val bundle = Bundle()
            bundle.putBoolean("measure_above_ground", false)
            // The event is logged before navigation, so it is recorded even if opening the
            // activity throws.
            EventTrackingHelper.logEventWithMultipleParams(fragment.requireContext(), "camera_on_view", Bundle())
            ActivityNavigator.openActivity(fragment, bundle, RalneVioActivity::class.java)
            Unit
        }
        2 -> {
            val bundle = Bundle()
            bundle.putBoolean("measure_above_ground", true)
            EventTrackingHelper.logEventWithMultipleParams(fragment.requireContext(), "camera_above_view", Bundle())
            ActivityNavigator.openActivity(fragment, bundle, RalneVioActivity::class.java)
            Unit
        }
        else -> {
            // Session clearing is skipped when the fragment has no context, but requireActivity on
            // the next line throws in that case.
            fragment.context?.let { SessionHelper.clearSession(it) }
            AppOpenManager.getInstance().disableAppResumeWithActivity(fragment.requireActivity().javaClass)
            Unit
        }
    }
}
