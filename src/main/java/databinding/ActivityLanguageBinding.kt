/*
 * Keeps the language screen's linear-layout root with its banner frame, back and check images and
 * recycler view, so callers reach them without id lookups.
 */
package databinding

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/** Binding of layout activity_language, built by LanguageActivity.createBinding. */
class ActivityLanguageBinding(
    private val rootView: LinearLayout,
    @JvmField val frBanner: FrameLayout,
    @JvmField val ivBack: ImageView,
    @JvmField val ivCheck: ImageView,
    @JvmField val recyclerView: RecyclerView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView
}
