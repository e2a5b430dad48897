/*
 * Keeps the main screen's constraint-layout root with the BottomMenuLayout, an ad frame and the
 * fragment container. Each is typed as its own class, so callers reach its methods without casts.
 */
package databinding

import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBinding
import com.velladex.arruler.tapemeasure.ralnevio.view.customview.app.BottomMenuLayout

/** Binding of layout activity_main, built by MainActivity.createBinding. */
class ActivityMainBinding(
    private val rootView: ConstraintLayout,
    @JvmField val bottomMenu: BottomMenuLayout,
    @JvmField val frAds: FrameLayout,
    @JvmField val fragmentContent: FragmentContainerView,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
