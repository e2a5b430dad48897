/*
 * Switches the home screen's tabs through the Navigation component. Each tap maps an index to a
 * fragment class and finds that fragment's destination in the host's graph. It then either returns
 * to the start destination or navigates with the back stack popped down to it. Any missing piece
 * (no host, an unknown index, or a class absent from the graph) makes the tap do nothing.
 */
package home

import androidx.navigation.NavOptions
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import app.gallery.GalleryFragment
import app.screens.RulerHomeFragment
import app.screens.SettingsFragment
import com.velladex.arruler.tapemeasure.ralnevio.R
import com.velladex.arruler.tapemeasure.ralnevio.view.feature.main.MainActivity
import com.velladex.arruler.tapemeasure.ralnevio.view.feature.main.fragment.RalneVioFragment

/**
 * BottomMenuLayout's item taps on the home screen: shows the tab's fragment in the navigation host
 * (fragment_content). Index 0 camera ruler (the graph's start), 1 screen ruler, 2 gallery,
 * 3 settings. The other tabs sit one above the start destination, so the host's back stack never
 * grows beyond two.
 */
class HomeItemClickListener(val activity: MainActivity) : (Int) -> Unit {

    override fun invoke(index: Int) {
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_content) as? NavHostFragment ?: return
        val navController = host.navController
        val graph = navController.graph
        val fragmentClass = TABS.getOrNull(index)?.name ?: return
        // Destinations are matched by class name, so a fragment class used by more than one
        // destination resolves to the first.
        val destination = graph.firstOrNull {
            it is FragmentNavigator.Destination && it.className == fragmentClass
        } ?: return
        if (navController.currentDestination?.id == destination.id) return
        if (destination.id == graph.startDestination) {
            // Pops everything above the start, e.g. [camera, settings] becomes [camera].
            navController.popBackStack(destination.id, false)
        } else {
            // E.g. from [camera, screen ruler], tapping gallery pops back to camera and pushes
            // gallery, giving [camera, gallery].
            navController.navigate(
                destination.id, null,
                NavOptions.Builder().setPopUpTo(graph.startDestination, false).setLaunchSingleTop(true).build()
            )
        }
    }

    companion object {
        /** The fragment of each bottom-menu item, in the menu's order. */
        @JvmField
        val TABS: List<Class<*>> = listOf(
            RalneVioFragment::class.java,
            RulerHomeFragment::class.java,
            GalleryFragment::class.java,
            SettingsFragment::class.java,
        )
    }
}
