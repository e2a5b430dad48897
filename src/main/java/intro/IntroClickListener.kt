/*
 * Routes a tap on one of the onboarding buttons either to the final get-started step or to the
 * activity's next-page handling, depending on the button kind and the current page.
 */
package intro

import android.view.View
import app.intro.IntroStepAction
import com.velladex.arruler.tapemeasure.ralnevio.view.feature.intro.IntroActivity

/**
 * The onboarding buttons. Kind 0 (btnNextTutorial, labelled "next", then "get started" on the last
 * page) and kind 1 (btnNextScenario2) advance one page, and on the last page run the get-started
 * step (IntroStepAction 1: interstitial, then the permission or home screen). Kind 2
 * (btnNextScenario3) goes through IntroActivity.onNextClicked on every page.
 */
class IntroClickListener(val activity: IntroActivity, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // E.g. with 3 slides the last page is currentItem 2.
        val lastPage = activity.binding.viewPager2.currentItem == activity.slides.size - 1
        if (kind != 2 && lastPage) {
            IntroStepAction(activity, 1).invoke()
        } else {
            activity.onNextClicked()
        }
    }
}
