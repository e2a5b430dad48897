/*
 * Gives every screen one start-up order: the stored language, the platform onCreate, the
 * subclass's binding as content, the view model found from the class's own type arguments, a back
 * handler, then initData and initView. binding and viewModel are lateinit, so they can be used
 * only from initData on. The ad helpers wrap the ad library. A native ad's frame shows a
 * placeholder while the ad loads, and it is emptied and hidden when the ad is switched off, fails,
 * or arrives after the screen is closing.
 */
package com.velladex.arruler.tapemeasure.ralnevio.view.base

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import app.ads.AppOpenDispatchCallback
import app.dialogs.BackToHomeDialog
import app.text.StringUtils
import app.ui.SplashAdCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.velladex.arruler.tapemeasure.ralnevio.R
import com.welvora.library.ads.admob.Admob
import com.welvora.library.ads.admob.AdmobApi
import com.welvora.library.ads.callback.NativeCallback
import com.welvora.library.ads.inter_ads.InterManager
import com.welvora.library.ads.splash_ads.SplashActionLambda
import extensions.changeLanguage
import extensions.onClick
import java.lang.reflect.ParameterizedType
import java.util.Locale

/**
 * Base of every screen: applies the stored language, sets the content from the binding, creates
 * the view model, then runs [initData] and [initView]. Back goes through [showExitDialog].
 */
abstract class BaseActivity<VB : ViewBinding, VM : ViewModel> : AppCompatActivity() {

    lateinit var binding: VB
    lateinit var viewModel: VM

    abstract fun createBinding(): VB

    /** By default the class given as VM in the subclass's `BaseActivity<VB, VM>` supertype. */
    @Suppress("UNCHECKED_CAST")
    open fun getViewModelClass(): Class<VM> {
        // Walks from the runtime class up through its superclasses until it finds one that extends
        // BaseActivity with type arguments. For class HomeActivity : BaseActivity<HomeBinding,
        // HomeViewModel>() that happens at the first step, and argument 1 is HomeViewModel. The VM
        // argument there must be a concrete class for the cast to hold.
        var cls: Class<*>? = javaClass
        while (cls != null) {
            val type = cls.genericSuperclass
            if (type is ParameterizedType && type.rawType == BaseActivity::class.java) {
                return type.actualTypeArguments[1] as Class<VM>
            }
            cls = cls.superclass
        }
        throw IllegalStateException("${javaClass.name} names no view model class")
    }

    /**
     * The app-open flow's callback; kind 0 is the splash's: its next action opens the first
     * language screen (SplashDelayCoroutine runs it on a SplashActivity).
     */
    val appOpenCallback by lazy { AppOpenDispatchCallback(this, 0) }

    open fun initData() {}

    abstract fun initView()

    override fun onCreate(savedInstanceState: Bundle?) {
        // This runs before super.onCreate and before the binding is inflated, so whatever it sets
        // is already in place for every resource loaded below.
        changeLanguage()
        super.onCreate(savedInstanceState)
        binding = createBinding()
        setContentView(binding.root)
        // ViewModelProvider scopes the model to this activity, so the same instance comes back
        // after a configuration change. It needs the class found by getViewModelClass.
        viewModel = ViewModelProvider(this)[getViewModelClass()]
        // The callback is enabled from the start and tied to this activity's lifecycle. Each back
        // press hands this activity and the callback to a SplashActionLambda of kind 2.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                SplashActionLambda(this@BaseActivity, 2).invoke(this)
            }
        })
        // initData runs before initView, and both run only after binding and viewModel are
        // assigned, so either may use them.
        initData()
        initView()
    }

    /** What back does; the default asks [onBackPress]. */
    open fun showExitDialog() {
        // By default the chain runs showExitDialog, then onBackPress, then handleBackPressed, then
        // finish. Overriding any link replaces everything after it.
        onBackPress()
    }

    open fun onBackPress() {
        handleBackPressed()
    }

    /** The default back action: close this screen. */
    open fun handleBackPressed() {
        finish()
    }

    /** Asks whether to leave for the home screen. */
    open fun showBackToHomeDialog() {
        BackToHomeDialog().show(supportFragmentManager)
    }

    fun onClick(view: View, action: (View) -> Any?) = view.onClick(action)

    // ---- Ads, through the ad library: [idName] names the ad-unit id list, [remoteKey] the remote
    // switch. A load that is off or fails hides its frame; an interstitial that cannot be shown
    // runs the next action at once.

    fun loadBanner(frame: FrameLayout, idName: String) {
        Admob.getInstance().loadBanner(this, AdmobApi.getInstance().getListIDByName(idName), frame, idName)
    }

    /**
     * A native ad in [frame]: the [layoutShimmer] placeholder while it loads, then the ad in
     * [layoutNative] ([layoutNativeMeta] for ads mediated from Meta); the frame is hidden when the
     * ad is off or fails.
     */
    fun loadNativeAd(
        frame: FrameLayout, idName: String, remoteKey: String,
        layoutNative: Int, layoutShimmer: Int, layoutNativeMeta: Int,
    ) {
        if (!Admob.getInstance().checkCondition(this, remoteKey)) {
            frame.removeAllViews()
            frame.visibility = View.GONE
            return
        }
        frame.removeAllViews()
        // The shimmer placeholder is inflated unattached, then added, and the frame is shown, so
        // the space is held while the request runs.
        frame.addView(layoutInflater.inflate(layoutShimmer, frame, false))
        frame.visibility = View.VISIBLE
        Admob.getInstance().loadNativeAds(this, AdmobApi.getInstance().getListIDByName(idName), object : NativeCallback() {
            override fun onNativeAdLoaded(nativeAd: NativeAd?) {
                // The callback may arrive after the screen has started closing. A null ad, or a
                // finishing or destroyed activity, takes the failure path, which empties and hides
                // the frame.
                if (nativeAd == null || isFinishing || isDestroyed) return onAdFailedToLoad(null)
                val adapter = nativeAd.responseInfo?.mediationAdapterClassName.orEmpty()
                // The mediation adapter's class name is lowercased with the root locale, so the
                // match does not depend on the device language. When there is no response info,
                // the name is empty.
                val layout = if (StringUtils.contains(adapter.lowercase(Locale.ROOT), "facebook")) layoutNativeMeta else layoutNative
                val adView = layoutInflater.inflate(layout, frame, false) as NativeAdView
                Admob.getInstance().populateNativeAdView(nativeAd, adView)
                // The placeholder is removed only at this point, so it stays visible until a
                // populated ad view replaces it.
                frame.removeAllViews()
                frame.addView(adView)
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError?) {
                frame.removeAllViews()
                frame.visibility = View.GONE
            }
        }, remoteKey)
    }

    /** A native ad inside [fragment] (the home tabs), in the small native layout; skipped once it is gone. */
    fun showNativeAd(fragment: Fragment, frame: FrameLayout, idName: String, remoteKey: String) {
        // A fragment that is no longer added gets no request, and its frame is left as it is.
        if (!fragment.isAdded) return
        // The same layout is passed for Meta-mediated ads, so both kinds of ad look alike here.
        loadNativeAd(
            frame, idName, remoteKey,
            R.layout.ads_native_permission, R.layout.ads_shimmer_permission, R.layout.ads_native_permission,
        )
    }

    /** Shows an interstitial (reloading it after when [reload]), then runs [next]. */
    fun showInterstitialAd(idName: String, remoteKey: String, reload: Boolean, next: () -> Any?) {
        InterManager.showInterAds(this, idName, remoteKey, reload, SplashAdCallback(next, 0))
    }
}
