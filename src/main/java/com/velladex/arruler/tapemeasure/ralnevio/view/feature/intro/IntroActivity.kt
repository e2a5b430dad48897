/*
 * Runs the onboarding pager. It counts and logs opens, picks one of four layout scenarios from a
 * stored test key, builds the slide list with optional ad pages, and draws a dot indicator through
 * updateIndicators. The page-change callback and the next-button listeners are separate classes
 * constructed with this activity. initView must fill slides before the adapter and indicators use
 * them, because both size themselves from that list. On the last page, next leads to the camera
 * ruler screen through a rating dialog or an interstitial. Back press finishes this activity
 * together with those below it that share its affinity.
 */
package com.velladex.arruler.tapemeasure.ralnevio.view.feature.intro

import android.content.Intent
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.isVisible
import com.welvora.library.Utils.EventTrackingHelper
import com.welvora.library.Utils.RemoteConfigHelper
import com.welvora.library.ads.admob.Admob
import com.welvora.library.ads.inter_ads.InterManager
import com.velladex.arruler.tapemeasure.ralnevio.R
import com.velladex.arruler.tapemeasure.ralnevio.view.base.BaseActivity
import com.velladex.arruler.tapemeasure.ralnevio.view.feature.camera_ruler.RalneVioActivity
import app.model.IntroItem
import prefs.Preferences
import databinding.IntroBinding
import app.ui.SplashViewModel
import app.intro.IntroAdapter
import intro.IntroClickListener
import intro.NativeIntroScenario
import app.intro.pager.IntroPageCallback
import app.dialogs.RatingDialog

class IntroActivity : BaseActivity<IntroBinding, SplashViewModel>() {

    companion object {
        /**
         * Lives in the companion object, so it lasts for the whole process and the open event is
         * logged once per process, even if the activity is recreated.
         */
        private var introShown = false
    }
    /**
     * Defaults to 1 and is replaced in initView by the stored countOpenSplash value. Numbered
     * events are logged only while it is at most 10.
     */
    private var openSplashCount: Long = 1
    private lateinit var nativeIntroScenario: NativeIntroScenario
    val slides = arrayListOf<IntroItem>()
    /**
     * A Lazy holder read through .value, so Preferences is built on its first use in
     * onNextClicked.
     */
    val preferences = lazy { Preferences(this) }
    var autoAdvance = true

    override fun createBinding(): IntroBinding {
        return IntroBinding.inflate(LayoutInflater.from(this))
    }

    override fun getViewModelClass(): Class<SplashViewModel> {
        return SplashViewModel::class.java
    }

    /**
     * Built at construction with this activity and registered only after the adapter is set.
     */
    private val pageChangeCallback = IntroPageCallback(this)

    override fun initView() {

        // Increments the stored onboard_open count, so a stored 3 is written back as 4. The count
        // used in event names comes from a different key, countOpenSplash.
        val openSplash = RemoteConfigHelper.getInstance().get_config_long(this, "onboard_open") + 1
        RemoteConfigHelper.getInstance().set_config_long(this, "onboard_open", openSplash)
        openSplashCount = RemoteConfigHelper.getInstance().get_config_long(this, "countOpenSplash")
        if (!introShown) {
            if (openSplashCount <= 10) {
                EventTrackingHelper.logEvent(this, "onboard_open_$openSplashCount");
            }
            introShown = true
        }
        val testNativeIntro = getSharedPreferences("database_remote_config", MODE_PRIVATE)
            .getString("test_native_intro", "").toString()
        // Any stored value that matches no scenario key falls back to SCENARIO_1.
        val foundScenario = NativeIntroScenario.entries
            .firstOrNull { it.key == testNativeIntro }
        nativeIntroScenario = foundScenario ?: NativeIntroScenario.SCENARIO_1

        // Scenarios 1 and 2 use the first dot row and 3 and 4 use the second. Scenario 2 replaces
        // the tutorial next button with its own and hides the ad frame, and scenario 4 also hides
        // the bottom layout.
        when (nativeIntroScenario) {
            NativeIntroScenario.SCENARIO_1 -> {
                binding.btnNextScenario2.isVisible = false
                binding.indicatorLayout2.isVisible = false
                binding.indicatorLayout.isVisible = true
            }
            NativeIntroScenario.SCENARIO_2 -> {
                binding.btnNextScenario2.isVisible = true
                binding.btnNextTutorial.isVisible = false
                binding.frAds.isVisible = false
                binding.indicatorLayout2.isVisible = false
                binding.indicatorLayout.isVisible = true
            }
            NativeIntroScenario.SCENARIO_3 -> {
                binding.indicatorLayout2.isVisible = true
                binding.indicatorLayout.isVisible = false
                binding.btnNextScenario2.isVisible = false
            }
            NativeIntroScenario.SCENARIO_4 -> {
                binding.indicatorLayout2.isVisible = true
                binding.indicatorLayout.isVisible = false
                binding.btnNextScenario2.isVisible = false
                binding.bottomLayout.isVisible = false
            }
        }

        InterManager.loadInterAds(this, "inter_intro", "inter_intro")

        // Slides is still empty here, so this call only clears the dot row. The dots are drawn by
        // the call made after the list is filled.
        updateIndicators(0)

        // Three content pages are always added, plus up to two ad pages depending on the ad
        // checks, so the list holds 3 to 5 items and the last index moves with it.
        slides.apply {
            add(IntroItem(R.drawable.img_intro_1, R.string.title_intro_1, R.string.content_intro_1))
            // Page reserved for a full-screen native ad
            if (Admob.getInstance().checkCondition(this@IntroActivity, "native_intro_full1")) {
                add(IntroItem(1, 2025, 1))
            }
            add(IntroItem(R.drawable.img_intro_2, R.string.title_intro_2, R.string.content_intro_2))
            if (Admob.getInstance().checkCondition(this@IntroActivity, "native_intro_full")) {
                add(IntroItem(1, 2025, 1))
            }
            add(IntroItem(R.drawable.img_intro_3, R.string.title_intro_3, R.string.content_intro_3))
        }
        loadNativeAd(binding.frAds, "native_intro", "native_intro", R.layout.ads_native_intro, R.layout.ads_shimmer_intro, R.layout.ads_native_intro)
        val adapter = IntroAdapter(this, slides)
        binding.viewPager2.adapter = adapter
        binding.viewPager2.registerOnPageChangeCallback(pageChangeCallback)

        updateIndicators(0)
        binding.btnNextTutorial.setOnClickListener(IntroClickListener(this, 0))
        binding.btnNextScenario2.setOnClickListener(IntroClickListener(this, 1))
        binding.btnNextScenario3.setOnClickListener(IntroClickListener(this, 2))
    }

    override fun handleBackPressed() {
        finishAffinity()
    }

    /**
     * Rebuilds the dot row with one ImageView per slide and selects the dot at currentPosition;
     * for example, 5 slides at position 2 selects the third of five dots. setMargins takes pixels,
     * so each dot has 8 pixels on either side. A position outside the list leaves no dot selected.
     */
    fun updateIndicators(currentPosition: Int) {
        val linearDots: LinearLayout? = when (nativeIntroScenario) {
            NativeIntroScenario.SCENARIO_1, NativeIntroScenario.SCENARIO_2 -> binding.linearDots
            NativeIntroScenario.SCENARIO_3, NativeIntroScenario.SCENARIO_4 -> binding.linearDots2
        }
        // Clearing first keeps repeated calls from stacking dots.
        linearDots?.removeAllViews()
        val dotsArray = arrayOfNulls<ImageView>(slides.size)
        for (i in dotsArray.indices) {
            dotsArray[i] = ImageView(this)
            if (i == currentPosition) {
                dotsArray[i]?.setImageResource(R.drawable.ic_intro_selected)
            } else {
                dotsArray[i]?.setImageResource(R.drawable.ic_intro_not_select)
            }

            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )

            params.setMargins(8, 0, 8, 0)
            when (nativeIntroScenario) {
                NativeIntroScenario.SCENARIO_1, NativeIntroScenario.SCENARIO_2 -> {
                    binding.linearDots.addView(dotsArray[i], params)
                }
                NativeIntroScenario.SCENARIO_3, NativeIntroScenario.SCENARIO_4 -> {
                    binding.linearDots2.addView(dotsArray[i], params)
                }
            }
        }
    }

    /**
     * Moves forward one page unless already on the last one; with 4 slides, for example,
     * currentItem 3 is the last. Only on the last page does it log events and go to the camera
     * ruler.
     */
    fun onNextClicked() {
        val currentPosition = binding.viewPager2.currentItem
        if (currentPosition == slides.size - 1) {
            EventTrackingHelper.logEvent(this@IntroActivity, "onboarding_next_click")
            if (openSplashCount <= 10) {
                EventTrackingHelper.logEvent(this@IntroActivity, "onboarding_next_click_$openSplashCount")
            }
            // The rating dialog appears only while not rated and when count_home is 2, 5 or 9;
            // with no stored count the default 1 skips it. Both paths start RalneVioActivity
            // without finishing this one.
            if (!preferences.value.sharedPreferences.getBoolean("rated", false) && arrayOf(
                    2, 5, 9
                ).contains(
                    preferences.value.sharedPreferences.getInt(
                        "count_home", 1
                    )
                )
            ) {
                RatingDialog {
                    startActivity(Intent(this@IntroActivity, RalneVioActivity::class.java))
                }.show(supportFragmentManager, "RatingDialogExit")
            } else {
                // RalneVioActivity is started from the callback passed to showInterstitialAd.
                showInterstitialAd(
                    "inter_intro", "inter_intro", false
                ) {
                    startActivity(Intent(this@IntroActivity, RalneVioActivity::class.java))
                }
            }
        } else {
            binding.viewPager2.setCurrentItem(binding.viewPager2.currentItem + 1)
        }
    }
}
