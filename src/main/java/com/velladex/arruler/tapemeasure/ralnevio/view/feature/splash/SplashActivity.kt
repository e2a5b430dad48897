/*
 * Runs the launch screen: it drops duplicate launcher starts, counts and logs each splash opening,
 * and then starts the ad setup. With a network connection it first registers an app-update check
 * against the store listing, and this method does not call initAds itself on that path; offline it
 * launches initAds in the lifecycle scope right away. initAds hands the callbacks, string
 * resources and the embedded JSON config to the AsyncSplash singleton, sets its options and starts
 * handleAsync. The companion fields hold the update manager, its listener and two ad-shown flags
 * in static state, so they outlive any single activity instance.
 */
package com.velladex.arruler.tapemeasure.ralnevio.view.feature.splash

import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import viewutils.ViewBindingUtils
import update.AppUpdateManagerImpl
import com.welvora.library.Utils.EventTrackingHelper
import com.welvora.library.Utils.NetworkUtil
import com.welvora.library.Utils.RemoteConfigHelper
import com.welvora.library.ads.splash_ads.AsyncSplash
import com.welvora.library.update_app.UpdateApplicationManager
import com.velladex.arruler.tapemeasure.ralnevio.R
import com.velladex.arruler.tapemeasure.ralnevio.view.base.BaseActivity
import com.velladex.arruler.tapemeasure.ralnevio.view.feature.welcome.WelcomeBackActivity
import databinding.ActivitySplashBinding
import app.ui.SplashAdCallback
import app.ui.SplashViewModel
import app.ads.AppOpenDispatchCallback
import app.ads.UpdateInitCallback
import app.ads.UpdateListener

class SplashActivity : BaseActivity<ActivitySplashBinding, SplashViewModel>() {


    private val TAG = SplashActivity::class.java.simpleName
    /**
     * A JSON array of placement entries, each with id, package_name, "app name", app_id, name and
     * ads_id; it is passed unchanged to AsyncSplash.init, and its name values line up with most
     * keys given to setListTurnOffRemoteKeys.
     */
    private val adsConfigJson =
        "[{\"id\":1203,\"package_name\":\"com.velladex.arruler.tapemeasure.ralnevio\",\"app name\":\"Camera AR Ruler Measuring Tape\",\"app_id\":\"ca-app-pub-0000000000000000~0000000000\",\"name\":\"banner_splash\",\"ads_id\":\"ca-app-pub-0000000000000000\\/0000000000\"},{\"id\":1204,\"package_name\":\"com.velladex.arruler.tapemeasure.ralnevio\",\"app name\":\"Camera AR Ruler Measuring Tape\",\"app_id\":\"ca-app-pub-0000000000000000~0000000000\",\"name\":\"open_splash\",\"ads_id\":\"ca-app-pub-0000000000000000\\/0000000000\"},{\"id\":1205,\"package_name\":\"com.velladex.arruler.tapemeasure.ralnevio\",\"app name\":\"Camera AR Ruler Measuring Tape\",\"app_id\":\"ca-app-pub-0000000000000000~0000000000\",\"name\":\"inter_splash\",\"ads_id\":\"ca-app-pub-0000000000000000\\/0000000000\"},{\"id\":1206,\"package_name\":\"com.velladex.arruler.tapemeasure.ralnevio\",\"app name\":\"Camera AR Ruler Measuring Tape\",\"app_id\":\"ca-app-pub-0000000000000000~0000000000\",\"name\":\"resume_wb\",\"ads_id\":\"ca-app-pub-0000000000000000\\/0000000000\"},{\"id\":1207,\"package_name\":\"com.velladex.arruler.tapemeasure.ralnevio\",\"app name\":\"Camera AR Ruler Measuring Tape\",\"app_id\":\"ca-app-pub-0000000000000000~0000000000\",\"name\":\"banner_all\",\"ads_id\":\"ca-app-pub-0000000000000000\\/0000000000\"},{\"id\":1208,\"package_name\":\"com.velladex.arruler.tapemeasure.ralnevio\",\"app name\":\"Camera AR Ruler Measuring Tape\",\"app_id\":\"ca-app-pub-0000000000000000~0000000000\",\"name\":\"native_language\",\"ads_id\":\"ca-app-pub-0000000000000000\\/0000000000\"},{\"id\":1209,\"package_name\":\"com.velladex.arruler.tapemeasure.ralnevio\",\"app name\":\"Camera AR Ruler Measuring Tape\",\"app_id\":\"ca-app-pub-0000000000000000~0000000000\",\"name\":\"native_intro\",\"ads_id\":\"ca-app-pub-0000000000000000\\/0000000000\"},{\"id\":1210,\"package_name\":\"com.velladex.arruler.tapemeasure.ralnevio\",\"app name\":\"Camera AR Ruler Measuring Tape\",\"app_id\":\"ca-app-pub-0000000000000000~0000000000\",\"name\":\"inter_intro\",\"ads_id\":\"ca-app-pub-0000000000000000\\/0000000000\"},{\"id\":1211,\"package_name\":\"com.velladex.arruler.tapemeasure.ralnevio\",\"app name\":\"Camera AR Ruler Measuring Tape\",\"app_id\":\"ca-app-pub-0000000000000000~0000000000\",\"name\":\"native_permission\",\"ads_id\":\"ca-app-pub-0000000000000000\\/0000000000\"},{\"id\":1212,\"package_name\":\"com.velladex.arruler.tapemeasure.ralnevio\",\"app name\":\"Camera AR Ruler Measuring Tape\",\"app_id\":\"ca-app-pub-0000000000000000~0000000000\",\"name\":\"collapse_banner\",\"ads_id\":\"ca-app-pub-0000000000000000\\/0000000000\"},{\"id\":1213,\"package_name\":\"com.velladex.arruler.tapemeasure.ralnevio\",\"app name\":\"Camera AR Ruler Measuring Tape\",\"app_id\":\"ca-app-pub-0000000000000000~0000000000\",\"name\":\"native_home_camera\",\"ads_id\":\"ca-app-pub-0000000000000000\\/0000000000\"},{\"id\":1214,\"package_name\":\"com.velladex.arruler.tapemeasure.ralnevio\",\"app name\":\"Camera AR Ruler Measuring Tape\",\"app_id\":\"ca-app-pub-0000000000000000~0000000000\",\"name\":\"native_home_screen\",\"ads_id\":\"ca-app-pub-0000000000000000\\/0000000000\"},{\"id\":1215,\"package_name\":\"com.velladex.arruler.tapemeasure.ralnevio\",\"app name\":\"Camera AR Ruler Measuring Tape\",\"app_id\":\"ca-app-pub-0000000000000000~0000000000\",\"name\":\"inter_ar_camera\",\"ads_id\":\"ca-app-pub-0000000000000000\\/0000000000\"},{\"id\":1216,\"package_name\":\"com.velladex.arruler.tapemeasure.ralnevio\",\"app name\":\"Camera AR Ruler Measuring Tape\",\"app_id\":\"ca-app-pub-0000000000000000~0000000000\",\"name\":\"inter_ruler_screen\",\"ads_id\":\"ca-app-pub-0000000000000000\\/0000000000\"},{\"id\":1217,\"package_name\":\"com.velladex.arruler.tapemeasure.ralnevio\",\"app name\":\"Camera AR Ruler Measuring Tape\",\"app_id\":\"ca-app-pub-0000000000000000~0000000000\",\"name\":\"Inter_preview\",\"ads_id\":\"ca-app-pub-0000000000000000\\/0000000000\"},{\"id\":1218,\"package_name\":\"com.velladex.arruler.tapemeasure.ralnevio\",\"app name\":\"Camera AR Ruler Measuring Tape\",\"app_id\":\"ca-app-pub-0000000000000000~0000000000\",\"name\":\"native_preview\",\"ads_id\":\"ca-app-pub-0000000000000000\\/0000000000\"},{\"id\":1886,\"package_name\":\"com.velladex.arruler.tapemeasure.ralnevio\",\"app name\":\"Camera AR Ruler Measuring Tape\",\"app_id\":\"ca-app-pub-0000000000000000~0000000000\",\"name\":\"native_wb\",\"ads_id\":\"ca-app-pub-0000000000000000\\/0000000000\"},{\"id\":1887,\"package_name\":\"com.velladex.arruler.tapemeasure.ralnevio\",\"app name\":\"Camera AR Ruler Measuring Tape\",\"app_id\":\"ca-app-pub-0000000000000000~0000000000\",\"name\":\"native_intro_full\",\"ads_id\":\"ca-app-pub-0000000000000000\\/0000000000\"},{\"id\":1888,\"package_name\":\"com.velladex.arruler.tapemeasure.ralnevio\",\"app name\":\"Camera AR Ruler Measuring Tape\",\"app_id\":\"ca-app-pub-0000000000000000~0000000000\",\"name\":\"native_intro_full1\",\"ads_id\":\"ca-app-pub-0000000000000000\\/0000000000\"},{\"id\":1889,\"package_name\":\"com.velladex.arruler.tapemeasure.ralnevio\",\"app name\":\"Camera AR Ruler Measuring Tape\",\"app_id\":\"ca-app-pub-0000000000000000~0000000000\",\"name\":\"native_popup\",\"ads_id\":\"ca-app-pub-0000000000000000\\/0000000000\"}]"

    /**
     * Static state shared across every SplashActivity instance; initView resets both flags on each
     * run, while the update manager and listener are replaced only when a network is present.
     */
    companion object {
        var appUpdateManager: AppUpdateManagerImpl? = null
        var updateListener: UpdateListener? = null

        var isAppOpenAdShown = false
        var isInterAdShown = false
    }

    override fun initView() {
        // When the activity is not the root of its task and was started by a launcher MAIN intent,
        // the app is already running beneath it, so finishing here keeps a second splash from
        // stacking on top and skips all later setup.
        if (!isTaskRoot) {
            val intent = intent
            val action = intent.action

            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && action != null && action.equals(
                    Intent.ACTION_MAIN, false
                )
            ) {
                finish()
                return
            }
        }
        // The ad container starts hidden; initAds later passes this same container to
        // setShowBannerSplash.
        binding.frAds.visibility = View.GONE

        AsyncSplash.getInstance().setTimeSplashCheck()

        Log.d(TAG, "initView2: ")

        isAppOpenAdShown = false
        isInterAdShown = false

        // The stored count is read, incremented and written back below, so each launch adds one;
        // for example a stored 3 becomes 4 and logs "splash_open_4".
        openCount = RemoteConfigHelper.getInstance().get_config_long(this, "countOpenSplash")
        openCount++

        if (openCount <= 10) {
            Log.d(TAG, "logEvent: $openCount")
            EventTrackingHelper.logEvent(this, "splash_open_$openCount")
        }
        EventTrackingHelper.logEvent(this, "splash_open")


        // The incremented count must be written back before the next launch reads it, or the
        // numbering would repeat.
        RemoteConfigHelper.getInstance()
            .set_config_long_commit(this, "countOpenSplash", openCount)

        RemoteConfigHelper.getInstance().set_config_commit(this, "isLogEventLanguageFO", false)


        // The update manager is initialised before the network check, so it is set up on both
        // paths, even though only the online path goes on to check the store version.
        UpdateApplicationManager.getInstance().init(this, UpdateInitCallback(this))
        if (NetworkUtil.isNetworkActive(this)) {
            UpdateApplicationManager.getInstance().setUseFlexibleUpdate()
            appUpdateManager =
                UpdateApplicationManager.getInstance().checkVersionPlayStore(
                    this, true, false, getString(R.string.new_update_available),getString(R.string.upgrade_now_for_a_smoother_experience_bug_fixes_for_better_performance), getString(R.string.update_now),getString(R.string.no)
                )
            updateListener = UpdateListener(this)
            Log.d(TAG, "appUpdateManager register. $appUpdateManager" + "_" + updateListener)
            // The null checks cover a null return from checkVersionPlayStore; if it is null, no
            // listener is registered and this branch never reaches initAds.
            if (updateListener != null && appUpdateManager != null) appUpdateManager!!.register(
                updateListener!!
            )
        } else {
            // Offline there is no update check to wait for, so ad setup starts at once inside a
            // coroutine tied to this activity's lifecycle.
            lifecycleScope.launch {
                initAds()
            }
        }
    }

    override fun getViewModelClass(): Class<SplashViewModel> {
        return SplashViewModel::class.java
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first one right after initView, so the call must
        // tolerate running before initAds has happened.
        AsyncSplash.getInstance().checkShowSplashWhenFail()
    }

    override fun createBinding(): ActivitySplashBinding {
        // Inflates the layout without a parent and checks the four required children in order,
        // fr_ads, gl_logo, iv_logo and tv_splash.
        val view = layoutInflater.inflate(R.layout.activity_splash, null, false)
        // id always holds the view currently being checked, so the exception names the first
        // missing one; for example, if iv_logo is absent, id is R.id.iv_logo when the throw is
        // reached.
        var id = R.id.fr_ads
        val frAds = ViewBindingUtils.findChildViewById(R.id.fr_ads, view) as FrameLayout?
        if (frAds != null) {
            id = R.id.gl_logo
            if ((ViewBindingUtils.findChildViewById(R.id.gl_logo, view) as Guideline?) != null) {
                id = R.id.iv_logo
                if ((ViewBindingUtils.findChildViewById(R.id.iv_logo, view) as ImageView?) != null) {
                    id = R.id.tv_splash
                    if ((ViewBindingUtils.findChildViewById(R.id.tv_splash, view) as TextView?) != null) {
                        // Only the root and frAds go into the binding; the other three views are
                        // checked for presence but never stored.
                        return ActivitySplashBinding(view as ConstraintLayout, frAds)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Guards initAds so the setup below runs at most once per activity instance; the flag is set
     * only at the end, so if any earlier call throws, a later call will retry.
     */
    private var adsInitialized = false
    /**
     * Placeholder until initView replaces it with the stored count plus one.
     */
    var openCount = 1L

    /**
     * Both callbacks are created during construction with this activity and are reused by every
     * initAds call, since AsyncSplash.init receives the same objects.
     */
    private val adLoadCallback = AppOpenDispatchCallback(this)
    private val adShowCallback = SplashAdCallback(this)
    private val splashAdUnitId = "ca-app-pub-0000000000000000/0000000000"
    /**
     * Called from initView when there is no network; on the online path no call appears in this
     * file. Later calls after the first one return without doing anything.
     */
    fun initAds() {
        if (!adsInitialized) {
            // init must run before the option setters and handleAsync below, because they all act
            // on the same singleton that init configures with this activity and the config JSON.
            AsyncSplash.getInstance().init(
                this,
                adLoadCallback,
                adShowCallback,
                getString(R.string.adjust_token),
                getString(R.string.link_server),
                getString(R.string.app_id),
                adsConfigJson
            )


                AsyncSplash.getInstance().setDebug(false)
                // These names match remote-config keys; the three splash entries from the JSON
                // (banner_splash, open_splash, inter_splash) are not in the list, and native_home
                // and banner_ruler_screen are listed without a JSON entry.
                AsyncSplash.getInstance().setListTurnOffRemoteKeys(
                    arrayListOf(
                        "native_popup",
                        "native_intro_full1",
                        "native_intro_full",
                        "native_wb",
                        "resume_wb",
                        "banner_all",
                        "native_language",
                        "native_intro",
                        "inter_intro",
                        "native_permission",
                        "collapse_banner",
                        "native_home",
                        "native_home_camera",
                        "native_home_screen",

                        "inter_ar_camera",


                        "inter_ruler_screen",
                        "banner_ruler_screen",
                        "Inter_preview",

                        "native_preview"
                    )
                )
            // The two timeout values are passed as given; their units and effect are set inside
            // AsyncSplash.
            AsyncSplash.getInstance().setTimeOutSplash(12000)
            AsyncSplash.getInstance().setTimeOutCallApi(4000)
            // Gives AsyncSplash the WelcomeBackActivity class for its resume-ad handling.
            AsyncSplash.getInstance().setInitWelcomeBackBelowResumeAds(WelcomeBackActivity::class.java)


            // Starts the async splash flow bound to lifecycleScope; the first lambda only logs
            // completion and the second is left empty, so this activity adds no work of its own
            // when the flow ends.
            AsyncSplash.getInstance().handleAsync(this,this, lifecycleScope, {
                Log.d(TAG, "handleAsync: done")
            }, {
            })

        // Requests the splash banner into frAds using the single splashAdUnitId and the
        // RemoteConfigHelper.banner_splash key; this runs after handleAsync has started, in the
        // same guarded block.
        AsyncSplash.getInstance().setShowBannerSplash(
            true,
            binding.frAds,
            arrayListOf(splashAdUnitId),
            RemoteConfigHelper.banner_splash
        )

            adsInitialized = true
        }
    }


}
