/*
 * Serves two gallery needs behind one function type, chosen by the kind set at construction. The
 * result type is Any so that both branches fit.
 */
package app.gallery

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.welvora.library.ads.app_open_ads.AppOpenManager
import permission.PermissionChecker

/**
 * Kind 0 builds the fragment's PermissionChecker (GalleryFragment.permissions, lazily);
 * kind 1 is the storage-permission warning's action: it opens this app's system settings page,
 * where the permissions can be granted after they were denied.
 */
class GalleryFragmentCallback(
    val fragment: GalleryFragment,
    val kind: Int,
) : () -> Any {
    /**
     * Any kind other than 0 takes the settings branch.
     */
    override fun invoke(): Any = when (kind) {
        0 -> PermissionChecker(fragment)
        else -> {
            val activity = fragment.activity
            if (activity != null) {
                // Coming back from the settings page should not show the app-open ad.
                AppOpenManager.getInstance().disableAppResumeWithActivity(activity.javaClass)
                // The package-scheme URI built from this app's own package name selects which
                // app's details page opens.
                fragment.startActivity(
                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        .setData(Uri.fromParts("package", activity.packageName, null))
                )
            }
            // The settings branch yields Unit. With no activity, it does nothing.
            Unit
        }
    }
}
