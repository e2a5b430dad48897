/*
 * Implements ViewPager2 page callbacks in two modes chosen by the constructor. One mode is a
 * composite that relays every event to the callbacks in its list, and the other is an intro-screen
 * handler that reacts only to page selection. The no-argument constructor builds the composite
 * with an empty list, and the IntroActivity constructor builds the handler. In handler mode scroll
 * events do nothing, and a selection updates visibility, button text and indicators from the
 * activity's slides and autoAdvance flag.
 */
package app.intro.pager

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.velladex.arruler.tapemeasure.ralnevio.R
import com.velladex.arruler.tapemeasure.ralnevio.view.feature.intro.IntroActivity
import databinding.IntroBinding
import java.util.ConcurrentModificationException

/**
 * Kind 0 forwards every page event to a list of callbacks;
 * kind 1 updates the intro screen for the selected page.
 */
class IntroPageCallback : ViewPager2.OnPageChangeCallback {
    /**
     * kind selects the behaviour and fixes target's type: 0 means target is a list of
     * ViewPager2.OnPageChangeCallback, 1 means it is the IntroActivity.
     */
    val kind: Int
    val target: Any

    constructor(activity: IntroActivity) : super() {
        kind = 1
        target = activity
    }

    override fun onPageScrollStateChanged(state: Int) {
        when (kind) {
            0 -> try {
                for (callback in target as List<ViewPager2.OnPageChangeCallback>) {
                    callback.onPageScrollStateChanged(state)
                }
            } catch (e: ConcurrentModificationException) {
                // If the list changes while it is being iterated, the error surfaces as an
                // IllegalStateException with the ConcurrentModificationException as its cause. The
                // two dispatch methods below do the same.
                throw IllegalStateException(
                    "Adding and removing callbacks during dispatch to callbacks is not supported",
                    e
                )
            }
        }
    }

    override fun onPageScrolled(position: Int, offset: Float, offsetPixels: Int) {
        when (kind) {
            0 -> try {
                for (callback in target as List<ViewPager2.OnPageChangeCallback>) {
                    callback.onPageScrolled(position, offset, offsetPixels)
                }
            } catch (e: ConcurrentModificationException) {
                throw IllegalStateException(
                    "Adding and removing callbacks during dispatch to callbacks is not supported",
                    e
                )
            }
        }
    }

    override fun onPageSelected(position: Int) {
        when (kind) {
            0 -> try {
                for (callback in target as List<ViewPager2.OnPageChangeCallback>) {
                    callback.onPageSelected(position)
                }
            } catch (e: ConcurrentModificationException) {
                throw IllegalStateException(
                    "Adding and removing callbacks during dispatch to callbacks is not supported",
                    e
                )
            }
            else -> {
                val activity = target as IntroActivity
                val binding = activity.binding as IntroBinding
                val slide = activity.slides[position]
                // Slides of type 2025 hide the bottom bar, the indicators and btnNextScenario3.
                // Other slides show only the first two again and leave btnNextScenario3 as it was.
                if (slide.type == 2025) {
                    binding.bottomLayout.visibility = View.GONE
                    binding.indicatorLayout.visibility = View.GONE
                    binding.btnNextScenario3.visibility = View.GONE
                } else {
                    binding.bottomLayout.visibility = View.VISIBLE
                    binding.indicatorLayout.visibility = View.VISIBLE
                }
                // With four slides, position 3 shows get_started and positions 0 to 2 show next.
                binding.btnNext.setText(
                    if (position == activity.slides.size - 1) R.string.get_started else R.string.next
                )

                // autoAdvance suppresses the indicator update for one selection and is reset here,
                // so the next selection updates the indicators again.
                if (activity.autoAdvance) {
                    activity.autoAdvance = false
                } else {
                    activity.updateIndicators(position)
                }
            }
        }
    }

    constructor() : super() {
        kind = 0
        // Capacity 3 only sizes the backing array, and the list starts empty.
        target = ArrayList<ViewPager2.OnPageChangeCallback>(3)
    }
}
