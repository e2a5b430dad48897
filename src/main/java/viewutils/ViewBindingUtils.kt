/*
 * Wraps ViewBindings.findChildViewById, taking the id first and the root second.
 */
package viewutils

import android.view.View
import androidx.viewbinding.ViewBindings

/** Finds a view by id in [rootView]'s subtree (hand-written bindings use it), or null. */
object ViewBindingUtils {
    @JvmStatic
    fun findChildViewById(id: Int, rootView: View): View? = ViewBindings.findChildViewById<View>(rootView, id)
}
