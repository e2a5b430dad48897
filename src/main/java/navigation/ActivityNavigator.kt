/*
 * Opens another activity from a fragment, optionally passing a bundle in one extra.
 */
package navigation

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment

object ActivityNavigator {
    /** Extra under which the opened screen finds [openActivity]'s bundle (getBundleExtra). */
    const val EXTRA_DATA_BUNDLE = "data_bundle"

    @JvmStatic
    fun openActivity(fragment: Fragment, bundle: Bundle?, activityClass: Class<*>) {
        // requireContext throws while the fragment is not attached.
        val intent = Intent(fragment.requireContext(), activityClass)
        // With a null bundle no extra is set, so getBundleExtra returns null on the other side.
        if (bundle != null) intent.putExtra(EXTRA_DATA_BUNDLE, bundle)
        fragment.startActivity(intent)
    }
}
