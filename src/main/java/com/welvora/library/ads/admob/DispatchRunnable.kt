/*
 * Wraps five untyped arguments and an order code in a Runnable so that one class can defer any of
 * seven different calls. run() casts the fields to the types that the chosen branch expects, so
 * callers must put each value in the matching position. A mismatch only fails, with a
 * ClassCastException, when the task runs. Order 5 does its own work: it fetches JSON from a URL
 * and stores one field into a shared Ref. It then signals a Condition under the given lock so that
 * a thread blocked on it can resume.
 */
package com.welvora.library.ads.admob

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout

import support.LifecycleHandle

import com.welvora.library.ads.app_open_ads.AppOpenManager
import com.welvora.library.ads.callback.AppOpenCallback
import com.welvora.library.ads.callback.InterCallback
import com.applovin.impl.AdRenderer
import com.applovin.impl.mediation.MediationServiceImpl
import com.applovin.impl.MediationAdapterWrapper
import com.applovin.impl.GlobalLayoutHelper
import com.applovin.sdk.AppLovinAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.vungle.ads.internal.load.AdRequest
import com.vungle.ads.internal.load.AssetDownloadStep
import com.vungle.ads.internal.util.PathProvider

import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.ReentrantLock

import kotlin.concurrent.withLock
import kotlin.jvm.internal.Ref

import org.json.JSONObject

// Runs one of several deferred actions, selected by [order]
class DispatchRunnable(
    val arg1: Any?,
    val arg4: Any?,
    val arg2: Any?,
    val arg3: Any?,
    val arg5: Any?,
    val order: Int,
) : Runnable {

    /**
     * Reorders its arguments so that list lands in arg4 and id in arg2, which matches the casts in
     * branch 1, and fixes order to 1.
     */
    constructor(
        appOpenManager: AppOpenManager,
        id: String,
        activity: Activity,
        list: List<*>,
        callback: AppOpenCallback
    ) : this(appOpenManager, list, id, activity, callback, 1)

    override fun run() {
        // Any order outside 0 through 5 falls through to the asset-download branch, so an
        // unexpected value is not rejected and instead attempts the Vungle casts.
        when (order) {
            0 -> Admob.handleInterSplashLoaded(arg1 as Admob, arg4 as InterstitialAd, arg2 as String, arg3 as Activity, arg5 as InterCallback)
            1 -> AppOpenManager.fetchAppOpenAd(arg1 as AppOpenManager, arg2 as String, arg3 as Activity, arg4 as List<*>, arg5 as AppOpenCallback)
            2 -> AdRenderer.renderAd(arg1 as AdRenderer, arg4 as LifecycleHandle, arg2 as AppLovinAd, arg3 as ViewGroup, arg5 as Context)
            3 -> MediationServiceImpl.loadAd(arg1 as MediationServiceImpl, arg4 as MediationAdapterWrapper, arg2 as com.applovin.impl.mediation.MediatedAdDescription, arg3 as Activity, arg5 as com.applovin.impl.mediation.ads.MediatedAdHolder.Listener)
            4 -> GlobalLayoutHelper.onGlobalLayoutOnce(arg1 as GlobalLayoutHelper, arg4 as View, arg2 as FrameLayout, arg3 as ViewTreeObserver, arg5 as ViewTreeObserver.OnGlobalLayoutListener)
            5 -> {
                // Reads the key JSON and wakes the thread waiting on the condition
                val url = arg1 as URL
                // result.element is written only when the request and parse succeed. Otherwise it keeps
                // its previous value.
                val result = arg4 as Ref.ObjectRef<Any?>
                val key = arg2 as String
                val lock = arg3 as ReentrantLock
                val condition = arg5 as Condition
                val conn = url.openConnection() as HttpURLConnection
                try {
                    val response = conn.inputStream.bufferedReader().readText()
                    conn.inputStream.close()
                    // optString returns a default string instead of throwing when key is absent,
                    // so a successful response without the key still overwrites result.element.
                    result.element = JSONObject(response).optString(key)
                } catch (e: Exception) {
                    // Errors are only logged, so the waiting thread must check result.element itself.
                    Log.d(util.PublicKeyFetcher::class.java.name, e.message ?: "Error getting public key")
                } finally {
                    conn.disconnect()
                    // Condition.signal needs the lock held, hence withLock. It sits in finally so
                    // the waiter is woken after both success and a caught failure. signal wakes
                    // only one waiting thread.
                    lock.withLock { condition.signal() }
                }
            }
            else -> AssetDownloadStep.downloadAssets(arg1 as com.vungle.ads.internal.load.BaseAdLoader, arg4 as AdRequest, arg2 as PathProvider, arg3 as com.vungle.ads.internal.downloader.Downloader, arg5 as com.vungle.ads.internal.executor.VungleExecutor)
        }
    }
}
