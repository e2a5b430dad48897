/*
 * Keeps the root of layout activity_languge_start with its ad frame, done image and recycler view,
 * so callers need no id lookups.
 */
package databinding

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/** Binding of layout activity_languge_start, built by LanguageStartActivity.createBinding. */
class ActivityLanguageStartBinding(
    private val rootView: LinearLayout,
    @JvmField val frAds: FrameLayout,
    @JvmField val ivDone: ImageView,
    @JvmField val recyclerView: RecyclerView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView
}
