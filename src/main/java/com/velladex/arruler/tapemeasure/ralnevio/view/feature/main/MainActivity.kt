/*
 * Hosts the home screen, with a bottom menu, a fragment container and a collapsible banner slot.
 * initView increments a stored home-open counter, logs open events, starts loading an interstitial
 * and builds a CollapseBannerManager over frAds. It then routes bottom-menu clicks to a
 * HomeItemClickListener that holds this activity. bannerManager stays null until initView runs.
 * Back finishes the whole task.
 */
package com.velladex.arruler.tapemeasure.ralnevio.view.feature.main

import android.util.Log
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import viewutils.ViewBindingUtils
import com.welvora.library.Utils.EventTrackingHelper
import com.welvora.library.Utils.RemoteConfigHelper
import com.welvora.library.ads.admob.AdmobApi
import com.welvora.library.ads.collapse_banner_ads.CollapseBannerBuilder
import com.welvora.library.ads.collapse_banner_ads.CollapseBannerManager
import com.welvora.library.ads.inter_ads.InterManager
import com.velladex.arruler.tapemeasure.ralnevio.R
import com.velladex.arruler.tapemeasure.ralnevio.view.base.BaseActivity
import com.velladex.arruler.tapemeasure.ralnevio.view.customview.app.BottomMenuLayout
import prefs.Preferences
import databinding.ActivityMainBinding
import home.HomeItemClickListener
import home.HomeViewModel

class MainActivity : BaseActivity<ActivityMainBinding, HomeViewModel>(){
    private val tag = "HomeActivity"
    private var openCount: Long = 1
    /**
     * This is created lazily on its first access, which happens in initView.
     */
    private val prefs by lazy { Preferences(this) }
    private var tabIndex = 1
    private var bannerManager: CollapseBannerManager? = null

    override fun getViewModelClass(): Class<HomeViewModel> = HomeViewModel::class.java

    // Binds the inflated layout; fails with the id of the first missing view
    override fun createBinding(): ActivityMainBinding {
        val view = layoutInflater.inflate(R.layout.activity_main, null, false)
        // missingId follows each lookup, so the exception reports the first of the three required
        // views that is absent.
        var missingId = R.id.bottom_menu
        val bottomMenu = ViewBindingUtils.findChildViewById(R.id.bottom_menu, view) as BottomMenuLayout?
        if (bottomMenu != null) {
            missingId = R.id.fr_ads
            val frAds = ViewBindingUtils.findChildViewById(R.id.fr_ads, view) as FrameLayout?
            if (frAds != null) {
                missingId = R.id.fragment_content
                val fragmentContent = ViewBindingUtils.findChildViewById(R.id.fragment_content, view) as FragmentContainerView?
                if (fragmentContent != null) {
                    return ActivityMainBinding(view as ConstraintLayout, bottomMenu, frAds, fragmentContent)
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onBackPress() {
        finishAffinity()
    }

    override fun initView() {
        val homePrefs = prefs
        // The default of 1 means the first visit stores 2. For example, a stored 5 becomes 6.
        val currentCount = homePrefs.sharedPreferences.getInt("count_home", 1) + 1
        val editor = homePrefs.editor
        editor.putInt("count_home", currentCount)
        editor.apply()

        EventTrackingHelper.logEvent(this,"home_open")

        // When openCount is 10 or less, a numbered event is added, such as "home_open_4" for a
        // count of 4. Above 10, only "home_open" is logged.
        openCount = RemoteConfigHelper.getInstance().get_config_long(this, "countOpenSplash")
        if (openCount <= 10) {
            Log.d(tag, "initView: $openCount")
            EventTrackingHelper.logEvent(this,"home_open_$openCount")
        }

        InterManager.loadInterAds(this,"inter_ar_camera","inter_ar_camera")

        val cBannerBuilder = CollapseBannerBuilder()
        // The banner's ad unit list is looked up in AdmobApi under the "collapse_banner" name.
        cBannerBuilder.setListId(AdmobApi.getInstance().getListIDByName("collapse_banner"))
        bannerManager = CollapseBannerManager(this, binding.frAds, this, cBannerBuilder, "collapse_banner")
        // The remote value is multiplied by 1000 to convert seconds to milliseconds. For example,
        // 30 becomes 30000.
        bannerManager?.setIntervalReloadBanner(RemoteConfigHelper.getInstance().get_config_long(this, "collap_reload_interval") * 1000)
        // The banner is also reloaded on every resume, in addition to the interval.
        bannerManager?.setAlwaysReloadOnResume(true)

        // The listener receives this activity, so click handling can act on it.
        binding.bottomMenu.setOnClickItem(HomeItemClickListener(this))

    }
}
