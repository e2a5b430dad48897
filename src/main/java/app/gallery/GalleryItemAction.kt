/*
 * Carries out one popup menu choice for a gallery file, chosen by the action code fixed at
 * construction. It reaches the hosting GalleryFragment through the adapter's GalleryActions and
 * reuses that fragment's permission checker, loading dialog, permission launcher and needsReload
 * flag. Preview goes through the ad-gated path, and rename and delete open an ActionDialog. Save
 * copies the file on an IO coroutine and returns to the main thread to report. Share sends a
 * content URI through a chooser.
 */
package app.gallery

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.welvora.library.Utils.EventTrackingHelper
import com.welvora.library.ads.app_open_ads.AppOpenManager
import com.velladex.arruler.tapemeasure.ralnevio.R
import app.dialogs.ActionDialog
import app.dialogs.ResultCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import permission.PermissionChecker
import java.io.File

/**
 * Popup menu action for a gallery file: 0 preview, 1 rename, 2 save,
 * 3 share, anything else delete. Each one first closes the popup.
 */
class GalleryItemAction(
    val callback: GalleryItemHolder,
    val actions: GalleryAdapter,
    val file: File,
    val action: Int,
) : (View) -> Unit {
    override fun invoke(view: View) {
        when (action) {
            0 -> {
                // popupWindow must already be set, because every branch dereferences it with !!.
                callback.popupWindow!!.dismiss()
                actions.actions.showPreviewWithAd(file)
            }
            1 -> {
                callback.popupWindow!!.dismiss()
                val fragment: Fragment = actions.actions.fragment
                fragment.context?.let {
                    EventTrackingHelper.logEventWithMultipleParams(it, "gallery_rename", Bundle())
                }
                ActionDialog(ResultCallback(3, file, fragment)).show(fragment.parentFragmentManager)
            }
            2 -> {
                callback.popupWindow!!.dismiss()
                val fragment = actions.actions.fragment
                val checker = fragment.permissions.value as PermissionChecker
                val permissions = fragment.permissionList
                // Save needs every permission in permissionList. Otherwise a rationale dialog
                // appears when the system asks for one, and in other cases the permission request
                // is launched.
                if (checker.allGranted(permissions)) {
                    fragment.loadingDialog.value.show(
                        fragment.childFragmentManager,
                        "loading_dialog"
                    )
                    // Disk work runs on Dispatchers.IO, and the dialog and toast are touched only
                    // after switching back to Main.
                    fragment.lifecycleScope.launch(Dispatchers.IO) {
                        fragment.context?.let {
                            EventTrackingHelper.logEventWithMultipleParams(it, "gallery_save_photo", Bundle())
                        }
                        val folder = File(
                            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                            "/Camera Ruler/"
                        )
                        // mkdirs creates the Camera Ruler folder and any missing parents under
                        // Downloads.
                        if (!folder.exists()) {
                            folder.mkdirs()
                        }
                        val savedFile = File(folder, file.name)
                        // A file of the same name already saved is left as it is. copyTo without
                        // overwrite throws on an existing target, so this check keeps a repeat
                        // save from failing.
                        if (!savedFile.exists()) {
                            file.copyTo(savedFile)
                        }
                        withContext(Dispatchers.Main) {
                            fragment.loadingDialog.value.dismiss()
                            fragment.context?.let {
                                Toast.makeText(
                                    it,
                                    it.getString(R.string.the_file_has_been_saved_to_the_global_folder),
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }
                    }
                } else if ((fragment.permissions.value as PermissionChecker).shouldShowRationale(permissions)) {
                    ActionDialog(GalleryFragmentCallback(fragment, 1), 1).show(
                        fragment.parentFragmentManager,
                        GalleryFragment::class.java.name
                    )
                } else {
                    fragment.permissionLauncher.launch(permissions)
                }
            }
            3 -> {
                callback.popupWindow!!.dismiss()
                val fragment = actions.actions.fragment
                // Makes the fragment's next onStart, on return from the share flow, swap in a
                // fresh native ad.
                fragment.needsReload = true
                fragment.context?.let {
                    EventTrackingHelper.logEventWithMultipleParams(it, "gallery_share", Bundle())
                }
                val activity = fragment.activity
                if (activity != null) {
                    val intent = Intent(Intent.ACTION_SEND)
                    intent.type = "image/*"
                    // The authority is the package name plus .provider. FileProvider throws
                    // IllegalArgumentException if no provider with that authority covers the file.
                    val uri =
                        FileProvider.getUriForFile(activity, "${activity.packageName}.provider", file)
                    intent.putExtra(Intent.EXTRA_STREAM, uri)
                    val chooser = Intent.createChooser(intent, "Share file")
                    val resolvedActivities =
                        activity.packageManager.queryIntentActivities(
                            intent,
                            PackageManager.MATCH_DEFAULT_ONLY
                        )
                    // Receivers cannot read the content URI without a grant, so each app that can
                    // handle the send intent is given read and write access.
                    for (resolvedActivity in resolvedActivities) {
                        activity.grantUriPermission(
                            resolvedActivity.activityInfo.packageName,
                            uri,
                            Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                        )
                    }
                    // The chooser starts only if some activity resolves the send intent. Otherwise
                    // a toast reports that no app can share.
                    if (intent.resolveActivity(activity.packageManager) != null) {
                        activity.startActivity(chooser)
                    } else {
                        Toast.makeText(
                            activity,
                            activity.getString(R.string.no_app_found_to_handle_the_share_action),
                            Toast.LENGTH_SHORT
                        ).show()
                    }

                    // Called whether or not the chooser started, with the hosting activity's
                    // class.
                    AppOpenManager.getInstance().disableAppResumeWithActivity(
                        fragment.requireActivity().javaClass
                    )
                }
            }
            else -> {
                // This is the same confirm-then-delete flow as GalleryActions.delete, with a
                // gallery_delete event logged first.
                callback.popupWindow!!.dismiss()
                val fragment = actions.actions.fragment
                fragment.context?.let {
                    EventTrackingHelper.logEventWithMultipleParams(it, "gallery_delete", Bundle())
                }
                ActionDialog(GalleryCallback(file, fragment), 0).show(fragment.parentFragmentManager)
            }
        }
    }
}
