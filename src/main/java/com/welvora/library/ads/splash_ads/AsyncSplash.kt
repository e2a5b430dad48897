package com.welvora.library.ads.splash_ads

import android.os.SystemClock
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.welvora.library.Utils.AdjustUtil
import com.welvora.library.Utils.RemoteConfigHelper
import com.welvora.library.ads.admob.Admob
import com.welvora.library.ads.admob.AdmobApi
import com.welvora.library.ads.app_open_ads.AppOpenManager
import com.welvora.library.ads.callback.AppOpenCallback
import com.welvora.library.ads.callback.InterCallback
import com.welvora.library.iap.AppPurchase
import com.welvora.library.ump.AdsConsentManager
import java.net.URL
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Measures download throughput from a URL and reports the result on the main thread through
 * onResult.
 */
class AsyncSplash {
    suspend fun measureDownloadSpeed(
        urlCheckInternetSpeed: String,
        onResult: (Double) -> Unit
    ) {
        try { 
            
            val url = urlCheckInternetSpeed
            val connection = URL(url).openConnection()
            connection.connect()

            val inputStream = connection.getInputStream()
            val buffer = ByteArray(8192)
            var bytesRead: Int
            var totalBytesRead = 0L
            // The clock starts after connect() and getInputStream(), so connection setup is not
            // included in the timing.
            val startTime = System.currentTimeMillis()

            inputStream.use {
                while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                    totalBytesRead += bytesRead
                    // The read stops at 1 MiB. It can overshoot by up to 8191 bytes because whole
                    // buffers are counted.
                    if (totalBytesRead >= 1_048_576) break
                }
            }

            val totalTime = System.currentTimeMillis() - startTime
            // Gives mebibits per second. For example, 1,048,576 bytes in 2000 ms gives 1048576 /
            // 2.0 * 8 / 1048576 = 4.0. A totalTime of 0 gives Infinity, or NaN when nothing was
            // read.
            val speedMbps = (totalBytesRead / (totalTime / 1000.0)) * 8 / (1024 * 1024)
            withContext(Dispatchers.Main) {
                publishSpeed(speedMbps, onResult)
            }
        } catch (e: Exception) {
            Log.d(
                TAG,
                "measureDownloadSpeed: ${e.message}"
            )
            // Every exception, including failures in connect(), is reported through publishFailure
            // on the main thread.
            withContext(Dispatchers.Main) {
                publishFailure(onResult)
            }
        }
    }

    // ---- The splash flow: AsyncSplash.getInstance() is set up by the splash screen (init and the
    // setters), then handleAsync runs the steps beside this class, each within timeOutCallApi, and
    // the splash ad; the app's next action runs once, at the latest when timeOutSplash has passed
    // since setTimeSplashCheck.

    val TAG = "AsyncSplash"

    lateinit var activity: AppCompatActivity

    /** The app's callbacks, wrapped so that the splash moves on only once (see [moveOn]). */
    lateinit var appOpenCallback: AppOpenCallback
    lateinit var interCallback: InterCallback

    private var adjustToken = ""
    /** Ad-list server and app id, kept as given: this build reads the ad list from the local JSON only. */
    private var linkServer = ""
    private var appId = ""
    private var adsConfigJson = "[]"
    private var debugMode = false
    private var turnOffRemoteKeys: List<String> = emptyList()
    private var splashTimeout = 12_000L
    private var callApiTimeout = 4_000L

    // Read by the steps.
    var keyAdsOpenSplash = RemoteConfigHelper.open_splash
    var keyAdsInterSplash = RemoteConfigHelper.inter_splash
    var isLoopAdsSplash = false
    var adsSplash: AdsSplash? = null
    var isShowBannerSplash = false
    var frAdsBannerSplash: FrameLayout? = null
    var listIdBannerSplash: ArrayList<String> = ArrayList()
    var adsKey = RemoteConfigHelper.banner_splash

    // Written by the steps' listeners.
    var initAdsConsentManager = false
    var initBilling = false
    var isAdmobInitialized = false

    /** Last measured connection speed in Mbit/s; -1 until measured. */
    var speedMbps = -1.0
        private set

    private var timeSplashCheck = 0L
    private var isSplashDone = false
    private var pendingNextAction: (() -> Unit)? = null
    private var stepsJob: Job? = null
    private var timeoutJob: Job? = null

    /** Runs the speed check, which may outlive the splash screen: its result is for the later screens. */
    private val backgroundScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    fun init(
        activity: AppCompatActivity,
        appOpenCallback: AppOpenCallback,
        interCallback: InterCallback,
        adjustToken: String,
        linkServer: String,
        appId: String,
        adsConfigJson: String,
    ) {
        stepsJob?.cancel()
        timeoutJob?.cancel()
        this.activity = activity
        this.appOpenCallback = SplashAppOpenCallback(appOpenCallback)
        this.interCallback = SplashInterCallback(interCallback)
        this.adjustToken = adjustToken
        this.linkServer = linkServer
        this.appId = appId
        this.adsConfigJson = adsConfigJson
        adsSplash = null
        isShowBannerSplash = false
        frAdsBannerSplash = null
        listIdBannerSplash = ArrayList()
        initAdsConsentManager = false
        initBilling = false
        speedMbps = -1.0
        isSplashDone = false
        pendingNextAction = null
    }

    fun setDebug(debug: Boolean) {
        debugMode = debug
    }

    /** Ad switches that a slow connection turns off (see [handleSpeed]); also switched on by default. */
    fun setListTurnOffRemoteKeys(keys: ArrayList<String>) {
        turnOffRemoteKeys = ArrayList(keys)
    }

    fun setTimeOutSplash(timeOut: Int) {
        splashTimeout = timeOut.toLong()
    }

    fun setTimeOutCallApi(timeOut: Int) {
        callApiTimeout = timeOut.toLong()
    }

    /** The screen to open below a resume ad. */
    fun setInitWelcomeBackBelowResumeAds(activityClass: Class<*>) {
        AppOpenManager.getInstance().welcomeBackActivity = activityClass
    }

    fun setShowBannerSplash(show: Boolean, frAds: FrameLayout, listId: ArrayList<String>, adsKey: String) {
        isShowBannerSplash = show
        frAdsBannerSplash = frAds
        listIdBannerSplash = ArrayList(listId)
        this.adsKey = adsKey
    }

    /** The splash starts now: its time limit counts from here, and a new next action may run. */
    fun setTimeSplashCheck() {
        timeSplashCheck = SystemClock.elapsedRealtime()
        isSplashDone = false
        pendingNextAction = null
    }

    fun handleAsync(
        activity: AppCompatActivity,
        lifecycleOwner: LifecycleOwner,
        scope: CoroutineScope,
        onAsyncSplashDone: () -> Unit,
        onSplashTimeout: () -> Unit,
    ) {
        this.activity = activity
        if (timeSplashCheck == 0L) setTimeSplashCheck()
        val remaining = (splashTimeout - (SystemClock.elapsedRealtime() - timeSplashCheck)).coerceAtLeast(0L)
        timeoutJob?.cancel()
        timeoutJob = scope.launch(Dispatchers.Main) {
            delay(remaining)
            if (!isSplashDone) {
                Log.d(TAG, "splash timeout after $splashTimeout ms")
                stepsJob?.cancel()
                onSplashTimeout()
                interCallback.onNextAction()
            }
        }
        stepsJob?.cancel()
        // Dispatched (not run inside this call), so the setters called after handleAsync apply.
        stepsJob = scope.launch(Dispatchers.Main) {
            runStep("remote config") { RemoteConfigInitializer(this@AsyncSplash).execute() }
            checkInternetSpeed()
            runStep("consent") { ConsentManagerInitializer(this@AsyncSplash).execute() }
            runStep("billing") { BillingInitializer(this@AsyncSplash).execute() }
            runStep("ad list") { AdmobApiInitializer(this@AsyncSplash).execute() }
            runStep("tech manager") { TechManagerInitializer(this@AsyncSplash).execute() }
            AsyncSplashDoneCaller(onAsyncSplashDone).execute()
            if (isShowBannerSplash) BannerSplashShower(this@AsyncSplash, lifecycleOwner).execute()
            AdsSplashSetup(this@AsyncSplash).execute()
        }
    }

    private suspend fun runStep(name: String, step: suspend () -> Unit) {
        if (withTimeoutOrNull(callApiTimeout) { step(); true } == null) {
            Log.d(TAG, "$name: no answer within $callApiTimeout ms, going on")
        }
    }

    /** No remote values are fetched in this build: each ad switch takes its default, on. */
    fun initRemoteConfig(activity: AppCompatActivity) {
        val helper = RemoteConfigHelper.getInstance()
        (listOf(adsKey, keyAdsOpenSplash, keyAdsInterSplash) + turnOffRemoteKeys).distinct().forEach {
            helper.set_config(activity, it, true)
        }
    }

    /** Measures the connection in the background when a test-file URL is configured. */
    private fun checkInternetSpeed() {
        val url = RemoteConfigHelper.getInstance().get_config_string(activity, RemoteConfigHelper.url_check_internet_speed)
        if (url.isEmpty()) return
        backgroundScope.launch {
            measureDownloadSpeed(url) { speed -> SplashActionLambda(this@AsyncSplash, 0).invoke(speed) }
        }
    }

    suspend fun initAdsConsentManager(activity: AppCompatActivity) = suspendCancellableCoroutine<Unit> { continuation ->
        AdsConsentManager(activity).requestUMP(AdsConsentResultListener(Ref.BooleanRef(), activity, continuation, this))
    }

    suspend fun initBilling() = suspendCancellableCoroutine<Unit> { continuation ->
        AppPurchase.getInstance().initBilling(activity.application, BillingInitListener(continuation, this))
    }

    fun initAdmobApi(activity: AppCompatActivity) {
        AdmobApi.getInstance().init(adsConfigJson)
        Log.d(TAG, "initAdmobApi for ${activity.packageName}")
    }

    fun initTechManager(activity: AppCompatActivity) {
        AdjustUtil.initAdjust(activity.application, adjustToken, debugMode)
    }

    /** Shows the splash ad chosen by [adsSplash]; with none the next action runs at once. */
    fun showAdsSplash(activity: AppCompatActivity, appOpenCallback: AppOpenCallback, interCallback: InterCallback) {
        val ads = adsSplash
        if (ads == null) {
            interCallback.onNextAction()
            return
        }
        ads.showAdsSplashApi(activity, appOpenCallback, interCallback)
    }

    /** Loads the splash banner into [frAds] when its remote switch is on; otherwise the frame stays hidden. */
    fun loadBannerSplash(
        activity: AppCompatActivity,
        lifecycleOwner: LifecycleOwner,
        frAds: FrameLayout?,
        listId: ArrayList<String>,
        adsKey: String,
    ) {
        val frame = frAds ?: return
        if (lifecycleOwner.lifecycle.currentState == Lifecycle.State.DESTROYED) return
        if (!RemoteConfigHelper.getInstance().get_config(activity, adsKey) || listId.isEmpty()) {
            frame.visibility = View.GONE
            return
        }
        frame.visibility = View.VISIBLE
        Admob.getInstance().loadBanner(activity, listId, frame, adsKey)
    }

    /** On resume: a next action that came due while the splash was in the background runs now. */
    fun checkShowSplashWhenFail() {
        val pending = pendingNextAction ?: return
        moveOn(pending)
    }

    /** A connection under [MIN_SPEED_MBPS] (or an unmeasurable one, 0.0) turns the listed ad switches off. */
    fun handleSpeed(speed: Double) {
        speedMbps = speed
        if (speed >= MIN_SPEED_MBPS || !::activity.isInitialized) return
        Log.d(TAG, "handleSpeed: $speed Mbit/s, turning off ${turnOffRemoteKeys.size} ad switches")
        turnOffRemoteKeys.forEach { RemoteConfigHelper.getInstance().set_config(activity, it, false) }
    }

    fun publishSpeed(speedMbps: Double, onResult: (Double) -> Unit) {
        SpeedResultReporter(this, speedMbps, onResult).execute()
    }

    fun publishFailure(onResult: (Double) -> Unit) {
        ZeroSpeedReporter(onResult).execute()
    }

    /** Runs the app's next action once; while the splash is in the background it waits for onResume. */
    private fun moveOn(action: () -> Unit) {
        if (isSplashDone) return
        if (::activity.isInitialized && !activity.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            Log.d(TAG, "next action waits until the splash is in front")
            pendingNextAction = action
            return
        }
        isSplashDone = true
        pendingNextAction = null
        timeoutJob?.cancel()
        action()
    }

    private inner class SplashAppOpenCallback(private val app: AppOpenCallback) : AppOpenCallback() {
        override fun onAdLoaded(ad: AppOpenAd) = app.onAdLoaded(ad)
        override fun onAdFailedToLoad() = app.onAdFailedToLoad()
        override fun onAdShowedFullScreenContent() = app.onAdShowedFullScreenContent()
        override fun onAdFailedToShowFullScreenContent() = app.onAdFailedToShowFullScreenContent()
        override fun onAdDismissedFullScreenContent() = app.onAdDismissedFullScreenContent()
        override fun onNextAction() = moveOn { app.onNextAction() }
    }

    private inner class SplashInterCallback(private val app: InterCallback) : InterCallback() {
        override fun onAdLoaded(ad: InterstitialAd?) = app.onAdLoaded(ad)
        override fun onAdFailedToLoad() = app.onAdFailedToLoad()
        override fun onAdShowedFullScreenContent() = app.onAdShowedFullScreenContent()
        override fun onAdFailedToShowFullScreenContent() = app.onAdFailedToShowFullScreenContent()
        override fun onAdDismissedFullScreenContent() = app.onAdDismissedFullScreenContent()
        override fun onNextAction() = moveOn { app.onNextAction() }
    }

    /** Told when the ad SDK (stand-in) has started, after consent allowed ad requests. */
    object AdmobInitializedCallback : Admob.OnInitializedListener {
        override fun onInitialized() {
            getInstance().isAdmobInitialized = true
        }
    }

    companion object {
        /** Below this speed (Mbit/s) the listed ad switches are turned off for the session. */
        const val MIN_SPEED_MBPS = 1.0

        @Volatile
        private var instance: AsyncSplash? = null

        @JvmStatic
        fun getInstance(): AsyncSplash =
            instance ?: synchronized(this) { instance ?: AsyncSplash().also { instance = it } }
    }
}
