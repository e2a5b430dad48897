/*
 * Shows the privacy policy page in a WebView with JavaScript enabled, loaded from a fixed remote
 * address, with a back button that closes the activity. createBinding checks three views in order
 * and reports the first absent one; the header text is checked but not kept in the binding.
 */
package com.velladex.arruler.tapemeasure.ralnevio.view.feature.policy

import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.velladex.arruler.tapemeasure.ralnevio.R
import com.velladex.arruler.tapemeasure.ralnevio.view.base.BaseActivity
import databinding.ActivityPolicyBinding
import extensions.onClick
import app.ui.SplashViewModel
import viewutils.ViewBindingUtils

class PolicyActivity :
    BaseActivity<ActivityPolicyBinding, SplashViewModel>() {
    override fun initView() {
        binding.ivBack.onClick {
            finish()
        }
        // Set before loadUrl so that scripts in the loaded page can run.
        binding.viewPolicy.settings.javaScriptEnabled = true
        binding.viewPolicy.loadUrl("https://firebasestorage.googleapis.com/v0/b/your-project-id.appspot.com/o/Privacy-Policy.html?alt=media&token=YOUR_DOWNLOAD_TOKEN")
    }

    /**
     * SplashViewModel is only the type argument BaseActivity requires; nothing in this activity
     * reads it.
     */
    override fun getViewModelClass(): Class<SplashViewModel> = SplashViewModel::class.java

    override fun createBinding(): ActivityPolicyBinding {
        val view = layoutInflater.inflate(R.layout.activity_policy, null, false)
        // Bind the required child views; the first missing one is reported by its id
        var missingId = R.id.iv_back
        val ivBack = ViewBindingUtils.findChildViewById(R.id.iv_back, view) as ImageView?
        if (ivBack != null) {
            missingId = R.id.tv_header
            if (ViewBindingUtils.findChildViewById(R.id.tv_header, view) as TextView? != null) {
                missingId = R.id.view_policy
                val viewPolicy = ViewBindingUtils.findChildViewById(R.id.view_policy, view) as WebView?
                if (viewPolicy != null) {
                    // The root must be a ConstraintLayout, or this cast throws ClassCastException.
                    return ActivityPolicyBinding(view as ConstraintLayout, ivBack, viewPolicy)
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
