package app.intro.pager

import androidx.viewpager2.widget.ViewPager2

/**
 * ViewPager2's page callback under the shorter names IntroPageCallback overrides
 * (onScrollStateChanged, onScrolled); onPageSelected keeps its name.
 */
open class PageChangeCallback : ViewPager2.OnPageChangeCallback() {
    open fun onScrollStateChanged(state: Int) {}

    open fun onScrolled(position: Int, offset: Float, offsetPixels: Int) {}

    final override fun onPageScrollStateChanged(state: Int) = onScrollStateChanged(state)

    final override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) =
        onScrolled(position, positionOffset, positionOffsetPixels)
}
