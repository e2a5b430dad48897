/*
 * Shows a welcome-back screen. createBinding inflates the layout and binds it by hand; initView
 * fills the ad container with a native ad, starts loading an app-open ad with
 * AppOpenDispatchCallback, and hands the come-back button's clicks to SplashActionLambda. The
 * companion's showComeBackButton makes that button fully opaque and enabled.
 */
package com.velladex.arruler.tapemeasure.ralnevio.view.feature.welcome

import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ads.AppOpenDispatchCallback
import com.welvora.library.ads.admob.AdmobApi
import com.welvora.library.ads.app_open_ads.AppOpenManager
import com.welvora.library.ads.splash_ads.SplashActionLambda
import com.velladex.arruler.tapemeasure.ralnevio.R
import com.velladex.arruler.tapemeasure.ralnevio.view.base.BaseActivity
import databinding.ActivityWelcomeBackBinding
import extensions.setOnClick
import app.ui.SplashViewModel
import viewutils.ViewBindingUtils

class WelcomeBackActivity : BaseActivity<ActivityWelcomeBackBinding, SplashViewModel>() {
    companion object {
        /**
         * Passed as the second argument to AppOpenDispatchCallback in initView.
         */
        private const val addPress = 1

        @JvmStatic
        fun showComeBackButton(activity: WelcomeBackActivity) {
            with(activity.binding) {
                btnComeBack.apply {
                    alpha = 1f
                    isEnabled = true
                }
            }
        }
    }

    override fun getViewModelClass(): Class<SplashViewModel> {
        return SplashViewModel::class.java
    }

    override fun createBinding(): ActivityWelcomeBackBinding {
        val view = layoutInflater.inflate(R.layout.activity_welcome_back, null, false)
        // Id of the first required child that could not be found
        var missingId = R.id.btn_come_back
        val btnComeBack = ViewBindingUtils.findChildViewById(R.id.btn_come_back, view) as LinearLayout?
        if (btnComeBack != null) {
            missingId = R.id.fr_ads
            val frAds = ViewBindingUtils.findChildViewById(R.id.fr_ads, view) as FrameLayout?
            if (frAds != null) {
                missingId = R.id.tv_welcome
                // tv_welcome must exist but is not kept in the binding, and the root is cast to
                // ConstraintLayout.
                if (ViewBindingUtils.findChildViewById(R.id.tv_welcome, view) as TextView? != null) {
                    return ActivityWelcomeBackBinding(view as ConstraintLayout, btnComeBack, frAds)
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initData() {

    }


    override fun initView() {

        // The same name is passed for both string arguments, and the native layout for the first
        // and last layout arguments.
        loadNativeAd(
            binding.frAds,
            "native_wb",
            "native_wb",
            R.layout.ads_native_language,
            R.layout.ads_shimmer_language,
            R.layout.ads_native_language,
        )
        AppOpenManager.getInstance().loadAd(
            this, AdmobApi.getInstance().getListIDByName("resume_wb"),
            AppOpenDispatchCallback(this, addPress),
            "resume_wb"
        )

        binding.btnComeBack.setOnClick(SplashActionLambda(this, 11))

    }

}
