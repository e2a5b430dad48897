/*
 * Runs the permission screen. A switch mirrors whether the base permissions are granted, and
 * tapping it requests the full set. Continue either moves on to MainActivity or requests the set
 * again. The full set depends on the API level, and both the request result and onResume update
 * the switch. initView also logs open events and loads a native ad into the ad frame.
 */
package com.velladex.arruler.tapemeasure.ralnevio.view.feature.permission

import android.os.Build
import android.os.Bundle
import android.util.Log
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.SwitchCompat
import com.welvora.library.Utils.EventTrackingHelper
import com.welvora.library.Utils.RemoteConfigHelper
import com.velladex.arruler.tapemeasure.ralnevio.R
import com.velladex.arruler.tapemeasure.ralnevio.view.base.BaseActivity
import constants.Permissions
import databinding.ActivityPermissionBinding
import extensions.lazyFast
import extensions.onClick
import permission.PermissionChecker
import prefs.Preferences
import com.velladex.arruler.tapemeasure.ralnevio.view.feature.main.MainActivity
import util.ScreenUtils
import app.ui.SplashViewModel
import viewutils.ViewBindingUtils

/**
 * Requests the base and extra permissions, plus notifications on API 33+. Continue opens home
 * (and stores pass_permission, so onboarding goes there next time) only when the whole set is
 * granted.
 */
class PermissionActivity :
    BaseActivity<ActivityPermissionBinding, SplashViewModel>() {
    /**
     * Defaults to 1; initView replaces it with the remote config value countOpenSplash.
     */
    var openCount: Long = 1
    private val TAG = "PermissionActivity"
    override fun initView() {
        openCount =
            RemoteConfigHelper.getInstance().get_config_long(this, "countOpenSplash")
        // hasLoggedOpen lives in the companion, so it survives this activity being recreated and
        // resets only with the process. The numbered event is sent only for counts up to 10: count
        // 3 logs permission_open_3, and count 11 logs no numbered event.
        if (!hasLoggedOpen) {
            EventTrackingHelper.logEvent(this, "permission_open")
            if (openCount <= 10) {
                Log.d(TAG, "initView: $openCount")
                EventTrackingHelper.logEvent(this, "permission_open_$openCount")
            }
            hasLoggedOpen = true
        }

        // Whatever the user toggles, the switch is reset to the real grant state of BASE. Setting
        // an unchanged checked value does not fire the listener again, so this does not loop.
        binding.ivSwitch.setOnCheckedChangeListener { _, _ ->
            binding.ivSwitch.isChecked = permissionHelper.value.allGranted(Permissions.BASE)
        }
        // Logged on every initView call, unlike the once-per-process event above.
        EventTrackingHelper.logEventWithMultipleParams(
            this,
            "permission_open",Bundle()
        )
        binding.ivSwitch.onClick {
            permissionLauncher.launch(permissions)

        }
        binding.tvContinue.onClick {
            // Continue checks the full set, while the switch shows only BASE, so a checked switch
            // alone does not open home.
            if (permissionHelper.value.allGranted(permissions)) {
                // The flag is written before MainActivity opens, and finish removes this screen
                // from the back stack.
                Preferences(this).editor.putBoolean("pass_permission", true).apply()
                ScreenUtils.openActivity(this, MainActivity::class.java)
                finish()
            } else {
                permissionLauncher.launch(permissions)
            }

        }
        loadNativeAd(
            binding.frAds,
            "native_permission",
            "native_permission",
            R.layout.ads_native_permission,
            R.layout.ads_shimmer_permission,
            R.layout.ads_native_permission
        )
    }

    override fun getViewModelClass(): Class<SplashViewModel> = SplashViewModel::class.java

    override fun createBinding(): ActivityPermissionBinding {
        val view = layoutInflater.inflate(R.layout.activity_permission, null, false)
        // Bind the required child views; the first missing one is reported by its id
        var missingId = R.id.fr_ads
        val frAds = ViewBindingUtils.findChildViewById(R.id.fr_ads, view) as FrameLayout?
        if (frAds != null) {
            missingId = R.id.iv_switch
            val ivSwitch = ViewBindingUtils.findChildViewById(R.id.iv_switch, view) as SwitchCompat?
            if (ivSwitch != null) {
                missingId = R.id.tv_continue
                val tvContinue = ViewBindingUtils.findChildViewById(R.id.tv_continue, view) as TextView?
                if (tvContinue != null) {
                    return ActivityPermissionBinding(view as LinearLayout, frAds, ivSwitch, tvContinue)
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Built at construction. On API 33 and up the notification permissions are appended; below 33
     * the set is only BASE plus EXTRA.
     */
    private val permissions: Array<String> = if (Build.VERSION.SDK_INT < 33) {
        Permissions.BASE + Permissions.EXTRA
    } else {
        Permissions.BASE + Permissions.EXTRA + Permissions.NOTIFICATION
    }

    private val permissionHelper = lazyFast {
        PermissionChecker(this)
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the switch on every return, so grants made in system settings while away are
        // shown.
        binding.ivSwitch.isChecked = permissionHelper.value.allGranted(Permissions.BASE)

    }


    /**
     * Registered during construction, before the activity starts, as the API requires. The switch
     * ends up checked only if every entry in the result map is granted, and an empty map also
     * counts as all granted.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { values ->
        binding.ivSwitch.isChecked = values.all { it.value }
    }

    companion object {
        /**
         * Shared by all instances in the process and never reset here.
         */
        var hasLoggedOpen = false
    }
}
