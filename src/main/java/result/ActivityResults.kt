/*
 * Registers a multiple-permission request on a fragment and reduces its answer to one boolean. An
 * empty answer counts as all granted.
 */
package result

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment

object ActivityResults {
    /**
     * A launcher that asks for a set of permissions and tells [onResult] whether all of them were
     * granted. Register while the fragment is being created (e.g. in a property initializer).
     */
    @JvmStatic
    fun registerPermissions(fragment: Fragment, onResult: (Boolean) -> Any?): ActivityResultLauncher<Array<String>> =
        fragment.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
            onResult(result.values.all { it })
        }
}
