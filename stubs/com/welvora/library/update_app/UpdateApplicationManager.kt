// Stand-in for the ad library's in-app update manager: the update check finds no update (AppUpdateManagerImpl stand-in), so it hands its callback on at once and the splash goes on; its prompt, if ever shown, also hands the callback on.
package com.welvora.library.update_app

import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.welvora.library.iap.IapClickListener
import update.AppUpdateManagerImpl
import update.UpdatePrompt

class UpdateApplicationManager {
    private var activity: AppCompatActivity? = null

    /** What runs once the update step is over (no update, prompt answered); run at most once. */
    private var onUpdateDone: (() -> Unit)? = null
    private var prompt: UpdatePrompt? = null

    private var useFlexibleUpdate = false

    fun init(activity: AppCompatActivity, onUpdateDone: () -> Unit) {
        this.activity = activity
        this.onUpdateDone = onUpdateDone
        prompt = null
    }

    fun setUseFlexibleUpdate() {
        useFlexibleUpdate = true
    }

    /**
     * Asks the store for a newer version. With one (never here) and [showDialog] the prompt is
     * shown; otherwise the update step is over at once. Returns the update manager, for install
     * state listeners.
     */
    fun checkVersionPlayStore(
        activity: AppCompatActivity,
        showDialog: Boolean,
        forceUpdate: Boolean,
        title: String,
        message: String,
        textUpdate: String,
        textCancel: String,
    ): AppUpdateManagerImpl? {
        this.activity = activity
        val manager = AppUpdateManagerImpl(activity)
        if (showDialog && manager.isUpdateAvailable()) {
            showPrompt(UpdatePrompt(title, message, textUpdate, textCancel, forceUpdate), activity, this)
        } else {
            onUpdateStepDone()
        }
        return manager
    }

    /** A prompt button: update (android.R.id.button1) would start the store's update, which has none here. */
    fun handleClick(view: View) {
        val accepted = view.id == android.R.id.button1
        Log.d(TAG, "update prompt: ${if (accepted) "update (none to start)" else "cancel"}, flexible=$useFlexibleUpdate")
        prompt?.dismiss()
        prompt = null
        onUpdateStepDone()
    }

    private fun onUpdateStepDone() {
        val next = onUpdateDone
        onUpdateDone = null
        next?.invoke()
    }

    companion object {
        private const val TAG = "UpdateApplicationManager"
        private var instance: UpdateApplicationManager? = null

        @JvmStatic
        fun getInstance(): UpdateApplicationManager = instance ?: UpdateApplicationManager().also { instance = it }

        /** Shows [prompt] over [activity] for [manager]; a closing screen skips it and the update step ends. */
        @JvmStatic
        fun showPrompt(prompt: UpdatePrompt, activity: AppCompatActivity, manager: UpdateApplicationManager) {
            if (activity.isFinishing || activity.isDestroyed) {
                manager.onUpdateStepDone()
                return
            }
            manager.prompt = prompt
            prompt.show(activity, IapClickListener(manager, 1))
        }
    }
}
