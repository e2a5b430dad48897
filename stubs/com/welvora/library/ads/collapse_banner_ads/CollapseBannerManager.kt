// Stand-in for the ad library's collapsible-banner manager (no ad SDK here): each banner request (at start, and on resume when asked) fails, so the frame is emptied and hidden; with no banner shown there is nothing to refresh on the interval.
package com.welvora.library.ads.collapse_banner_ads

import android.app.Activity
import android.util.Log
import android.widget.FrameLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.welvora.library.ads.admob.Admob

class CollapseBannerManager(
    private val activity: Activity,
    private val frameLayout: FrameLayout,
    lifecycleOwner: LifecycleOwner,
    private val builder: CollapseBannerBuilder,
    private val remoteKey: String,
) : DefaultLifecycleObserver {
    /** Refresh interval of a shown banner in ms; 0 = no refresh. */
    private var reloadInterval = 0L
    private var reloadOnResume = false
    private var isFirstResume = true

    init {
        lifecycleOwner.lifecycle.addObserver(this)
        loadBanner()
    }

    fun setIntervalReloadBanner(intervalMillis: Long) {
        reloadInterval = intervalMillis.coerceAtLeast(0)
    }

    fun setAlwaysReloadOnResume(always: Boolean) {
        reloadOnResume = always
    }

    override fun onResume(owner: LifecycleOwner) {
        // The first resume follows the load made at construction.
        if (isFirstResume) {
            isFirstResume = false
        } else if (reloadOnResume) {
            loadBanner()
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        owner.lifecycle.removeObserver(this)
    }

    private fun loadBanner() {
        Log.d(TAG, "loadBanner $remoteKey (refresh every $reloadInterval ms once shown)")
        Admob.getInstance().loadBanner(activity, builder.getListId(), frameLayout, remoteKey)
    }

    private companion object {
        const val TAG = "CollapseBannerManager"
    }
}
