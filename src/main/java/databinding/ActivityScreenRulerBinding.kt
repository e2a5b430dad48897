/*
 * Keeps the screen ruler's views typed by class: the RulerView, the cm and inch labels, the more
 * image, the menu row, four ButtonIconCardView actions and an ad frame. Callers can use
 * ButtonIconCardView's setIcon and setText and RulerView's own methods without casts.
 */
package databinding

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.jalmetix.rulerview.RulerView
import com.velladex.arruler.tapemeasure.ralnevio.view.customview.app.ButtonIconCardView

/** The screen ruler (ScreenRulerActivity builds it), layout `activity_screen_ruler`. */
class ActivityScreenRulerBinding(
    private val rootView: ConstraintLayout,
    @JvmField val backToHome: ButtonIconCardView,
    @JvmField val cm: TextView,
    @JvmField val frAds: FrameLayout,
    @JvmField val howToUse: ButtonIconCardView,
    @JvmField val inch: TextView,
    @JvmField val ivMore: ImageView,
    @JvmField val menu: LinearLayout,
    @JvmField val rotationRuler: ButtonIconCardView,
    @JvmField val ruler: RulerView,
    @JvmField val rulerStyle: ButtonIconCardView,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
