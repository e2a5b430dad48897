/*
 * Shows the camera-ruler home screen with two choices, above the ground and on the ground, and
 * sends each tap to a RalneVioClickListener built from this fragment and an index. createBinding
 * builds the binding by hand: it checks the required child views in a fixed order and throws on
 * the first one that is absent. Once the host activity is ready, the fragment logs a camera view
 * event and asks that host, which must be a BaseActivity, to fill the ad frame with a native ad.
 * checkPermissionAndShow shows an action dialog that navigates onward when every base permission
 * is granted, and otherwise requests those permissions.
 */
package com.velladex.arruler.tapemeasure.ralnevio.view.feature.main.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.findNavController
import com.welvora.library.Utils.EventTrackingHelper
import com.velladex.arruler.tapemeasure.ralnevio.R
import com.velladex.arruler.tapemeasure.ralnevio.view.base.BaseActivity
import com.velladex.arruler.tapemeasure.ralnevio.view.customview.base.MovableText
import constants.Permissions
import databinding.FragmentCameraRulerHomeBinding
import app.dialogs.ActionDialog
import extensions.lazyFast
import extensions.onClick
import permission.PermissionChecker
import result.ActivityResults
import app.ui.BaseBindingFragment
import app.screens.RalneVioClickListener
import viewutils.ViewBindingUtils

class RalneVioFragment :
    BaseBindingFragment<FragmentCameraRulerHomeBinding>() {

    /**
     * Built on first access, so the PermissionChecker is only created when checkPermissionAndShow
     * first reads it.
     */
    val permissionHelper = lazyFast {
        PermissionChecker(this)
    }
    override fun onActivityReady(baseActivity: AppCompatActivity) {
        // event tracking camera view
        EventTrackingHelper.logEventWithMultipleParams(
            baseActivity,
            "camera_view",
            Bundle()
        )

        // The cast throws ClassCastException if the host is not a BaseActivity; this local hides
        // the parameter of the same name.
        var baseActivity = requireActivity() as BaseActivity<*, *>
        baseActivity.showNativeAd(
            this,
            binding.frAds,
            "native_home_camera",
            "native_home"
        )

    }

    override fun initViews() {
        binding.aboveTheGround.onClick {
            // A new listener is built on each tap; the two buttons differ only by the second
            // argument, 0 here and 1 below.
            RalneVioClickListener(this, 0).invoke(it)
        }
        binding.onTheGround.onClick {
            RalneVioClickListener(this, 1).invoke(it)
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentCameraRulerHomeBinding {
        val view = inflater.inflate(R.layout.fragmet_camera_ruler_home, container, false)
        // Bind the required child views; the first missing one is reported by its id
        var missingId = R.id.above_the_ground
        val aboveTheGround = ViewBindingUtils.findChildViewById(R.id.above_the_ground, view) as ConstraintLayout?
        if (aboveTheGround != null) {
            // missingId is set before each lookup. For example, if header is absent after
            // above_the_ground and fr_ads were found, missingId already holds header and the
            // exception names it.
            missingId = R.id.fr_ads
            val frAds = ViewBindingUtils.findChildViewById(R.id.fr_ads, view) as FrameLayout?
            if (frAds != null) {
                missingId = R.id.header
                // header and the two icons are only checked for presence; they are not passed to
                // the binding.
                if (ViewBindingUtils.findChildViewById(R.id.header, view) as MovableText? != null) {
                    missingId = R.id.icon_above_the_ground
                    if (ViewBindingUtils.findChildViewById(R.id.icon_above_the_ground, view) as ImageView? != null) {
                        missingId = R.id.icon_on_the_ground
                        if (ViewBindingUtils.findChildViewById(R.id.icon_on_the_ground, view) as ImageView? != null) {
                            missingId = R.id.on_the_ground
                            val onTheGround = ViewBindingUtils.findChildViewById(R.id.on_the_ground, view) as ConstraintLayout?
                            if (onTheGround != null) {
                                // The root is cast to LinearLayout, so a layout with another root
                                // type throws ClassCastException here.
                                return FragmentCameraRulerHomeBinding(frAds, view as LinearLayout, aboveTheGround, onTheGround)
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }


    fun checkPermissionAndShow() {
        val permissionChecker = permissionHelper.value
        // With every permission granted, the dialog is shown on the parent fragment manager,
        // tagged with this class name, and its callback performs the navigation.
        if (permissionChecker.allGranted(permissions)) {
            ActionDialog(
                { findNavController().navigate(RalneVioFragmentDirections.fragmentActionRalneVio()) },
                1
            ).show(parentFragmentManager, RalneVioFragment::class.java.name)
        } else {
            // The launcher is registered in a property initializer, so it exists before the
            // fragment starts, as the activity-result API requires; its result callback is empty,
            // so after granting, the user must tap again to see the dialog.
            permissionLauncher.launch(permissions)
        }

    }

    // Permission request launcher
    private val permissionLauncher = ActivityResults.registerPermissions(this) { }
    private val permissions = Permissions.BASE

}
