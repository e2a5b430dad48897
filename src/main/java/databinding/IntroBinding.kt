/*
 * Finds the onboarding screen's eleven views once. inflate builds layout activity_intro unattached
 * and adds it to parent only on request. bind then looks each child up by id and fails at the
 * first one that is missing.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import com.velladex.arruler.tapemeasure.ralnevio.R

/** Binding of layout activity_intro (the onboarding screen). */
class IntroBinding(
    private val rootView: ConstraintLayout,
    @JvmField val bottomLayout: LinearLayout,
    @JvmField val btnNext: TextView,
    @JvmField val btnNextScenario2: ImageView,
    @JvmField val btnNextScenario3: ImageView,
    @JvmField val btnNextTutorial: FrameLayout,
    @JvmField val frAds: FrameLayout,
    @JvmField val indicatorLayout: LinearLayout,
    @JvmField val indicatorLayout2: LinearLayout,
    @JvmField val linearDots: LinearLayout,
    @JvmField val linearDots2: LinearLayout,
    @JvmField val viewPager2: ViewPager2,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): IntroBinding {
            val root = inflater.inflate(R.layout.activity_intro, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(root: View): IntroBinding {
            // Unlike a bare !!, a missing id throws NullPointerException carrying the id's
            // resource name. T comes from the constructor parameter at each call, and a view of
            // another class fails there with ClassCastException.
            fun <T : View> find(id: Int): T = ViewBindings.findChildViewById(root, id)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
            // The arguments follow the constructor's order, which is sorted by name, and the root
            // must be a ConstraintLayout.
            return IntroBinding(
                root as ConstraintLayout,
                find(R.id.bottomLayout),
                find(R.id.btnNext),
                find(R.id.btnNextScenario2),
                find(R.id.btnNextScenario3),
                find(R.id.btnNextTutorial),
                find(R.id.frAds),
                find(R.id.indicatorLayout),
                find(R.id.indicatorLayout2),
                find(R.id.linearDots),
                find(R.id.linearDots2),
                find(R.id.viewPager2),
            )
        }
    }
}
