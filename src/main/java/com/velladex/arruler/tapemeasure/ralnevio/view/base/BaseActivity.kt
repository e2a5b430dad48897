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
import com.welvora.library.ads.splash_ads.SplashActionLambda
import extensions.changeLanguage
import extensions.onClick
import java.lang.reflect.ParameterizedType

/**
 * Base of every screen: applies the stored language, sets the content from the binding, creates
 * the view model, then runs [initData] and [initView]. Back goes through [showExitDialog].
 *
 * Subclasses supply the binding under one of four names (createBinding, inflateBinding,
 * getViewBinding, inflateViewBinding): each defaults to the next, and onCreate calls the first.
 */
abstract class BaseActivity<VB : ViewBinding, VM : ViewModel> : AppCompatActivity() {

    lateinit var binding: VB
    lateinit var viewModel: VM

    open fun createBinding(): VB = inflateBinding()
    open fun inflateBinding(): VB = getViewBinding()
    open fun getViewBinding(): VB = inflateViewBinding()
    open fun inflateViewBinding(): VB =
        throw UnsupportedOperationException("${javaClass.name} supplies no view binding")

    open fun viewModelClass(): Class<VM> = getViewModelClass()

    /** By default the class given as VM in the subclass's `BaseActivity<VB, VM>` supertype. */
    @Suppress("UNCHECKED_CAST")
    open fun getViewModelClass(): Class<VM> {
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
        changeLanguage()
        super.onCreate(savedInstanceState)
        binding = createBinding()
        setContentView(binding.root)
        viewModel = ViewModelProvider(this)[viewModelClass()]
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                SplashActionLambda(this@BaseActivity, 2).invoke(this)
            }
        })
        initData()
        initView()
    }

    /** What back does; the default asks [onBackPress]. */
    open fun showExitDialog() {
        onBackPress()
    }

    open fun onBackPress() {
        handleBackPressed()
    }

    /** The default back action: close this screen. */
    open fun handleBackPressed() {
        finish()
    }

    open fun showBackToHomeDialog() {}

    fun onClick(view: View, action: (View) -> Any?) = view.onClick(action)

    // ---- Ads: every load fails at once here, so ad frames are hidden and the next action runs.

    fun loadBanner(frame: FrameLayout, idName: String) {
        frame.visibility = View.GONE
    }

    fun showBannerAd(frame: FrameLayout, idName: String) = loadBanner(frame, idName)

    fun loadNative(
        frame: FrameLayout, idName: String, remoteKey: String,
        layoutNative: Int, layoutShimmer: Int, layoutNativeMeta: Int,
    ) {
        frame.visibility = View.GONE
    }

    fun loadNativeAd(
        frame: FrameLayout, idName: String, remoteKey: String,
        layoutNative: Int, layoutShimmer: Int, layoutNativeMeta: Int,
    ) = loadNative(frame, idName, remoteKey, layoutNative, layoutShimmer, layoutNativeMeta)

    fun showNativeAdWithLayouts(
        frame: FrameLayout, idName: String, remoteKey: String,
        layoutNative: Int, layoutShimmer: Int, layoutNativeMeta: Int,
    ) = loadNative(frame, idName, remoteKey, layoutNative, layoutShimmer, layoutNativeMeta)

    /** A native ad inside a fragment of this screen. */
    fun loadNativeAd(fragment: Fragment, frame: FrameLayout, idName: String, remoteKey: String) {
        frame.visibility = View.GONE
    }

    fun showNativeAd(fragment: Fragment, frame: FrameLayout, idName: String, remoteKey: String) =
        loadNativeAd(fragment, frame, idName, remoteKey)

    /** Shows an interstitial, then runs [next]; with no ad [next] runs at once. */
    fun showInter(idName: String, remoteKey: String, reload: Boolean, next: () -> Any?) {
        next()
    }

    fun showInterAd(idName: String, remoteKey: String, reload: Boolean, next: () -> Any?) =
        showInter(idName, remoteKey, reload, next)

    fun showInterstitial(idName: String, remoteKey: String, reload: Boolean, next: () -> Any?) =
        showInter(idName, remoteKey, reload, next)

    fun showInterstitialAd(idName: String, remoteKey: String, reload: Boolean, next: () -> Any?) =
        showInter(idName, remoteKey, reload, next)
}
