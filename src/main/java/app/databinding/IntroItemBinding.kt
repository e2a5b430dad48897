/*
 * Holds one onboarding page's views. It has no inflate or bind, so the code that builds it must
 * find each view and pass it in.
 */
package app.databinding

import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBinding

/** Binding of layout item_intro (one onboarding page), built by IntroAdapter. */
class IntroItemBinding(
    private val rootView: NestedScrollView,
    @JvmField val ivIntro: ImageView,
    @JvmField val tvContent: TextView,
    @JvmField val tvTitle: TextView,
) : ViewBinding {
    override fun getRoot(): NestedScrollView = rootView
}
