package launcher

import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import result.ActivityResults

/** See [ActivityResults.registerPermissions]. */
fun registerPermissionLauncher(fragment: Fragment, onResult: (Boolean) -> Unit): ActivityResultLauncher<Array<String>> =
    ActivityResults.registerPermissions(fragment, onResult)
