// Stand-in for the ad library's app-open (resume) ad manager (no ad SDK here): each app-open request fails at once, id after id, then the callback gets onAdFailedToLoad and onNextAction; no resume ad is ever shown, so nothing opens on return.
package com.welvora.library.ads.app_open_ads

import android.app.Activity
import android.util.Log
import com.welvora.library.ads.admob.DispatchRunnable
import com.welvora.library.ads.callback.AppOpenCallback

class AppOpenManager {
    /** Screens over which no resume ad may appear (e.g. while the user is away sharing). */
    private val disabledAppOpenList = LinkedHashSet<Class<*>>()

    /** The screen to open below a resume ad (none loads here, so it is never opened by this class). */
    var welcomeBackActivity: Class<*>? = null

    fun disableAppResumeWithActivity(activityClass: Class<*>) {
        Log.d(TAG, "disableAppResumeWithActivity: ${activityClass.name}")
        disabledAppOpenList.add(activityClass)
    }

    /** Loads an app-open ad from the ids of [listId], first to last; every request fails here. */
    fun loadAd(activity: Activity, listId: List<String>, callback: AppOpenCallback, remoteKey: String) {
        Log.d(TAG, "loadAd $remoteKey: ${listId.size} ids")
        if (listId.isEmpty()) {
            callback.onAdFailedToLoad()
            callback.onNextAction()
            return
        }
        DispatchRunnable(this, listId[0], activity, listId.drop(1), callback).run()
    }

    companion object {
        private const val TAG = "AppOpenManager"
        private var instance: AppOpenManager? = null

        @JvmStatic
        fun getInstance(): AppOpenManager = instance ?: AppOpenManager().also { instance = it }

        /**
         * The request for [id] fails: the first of the ids still to try ([list]) is tried next;
         * with none left [callback] hears the failure, then its next action.
         */
        @JvmStatic
        fun fetchAppOpenAd(manager: AppOpenManager, id: String, activity: Activity, list: List<*>, callback: AppOpenCallback) {
            Log.d(TAG, "fetchAppOpenAd $id: no fill")
            if (list.isNotEmpty()) {
                DispatchRunnable(manager, list[0] as String, activity, list.drop(1), callback).run()
            } else {
                callback.onAdFailedToLoad()
                callback.onNextAction()
            }
        }
    }
}
