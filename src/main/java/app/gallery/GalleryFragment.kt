/*
 * Shows the images stored in the app's Camera_Ruler_Image folder as a sorted list with native ad
 * rows mixed in. onActivityReady calls loadImages, which rebuilds items from the folder, copies
 * them into the adapter and switches between the list and the empty layout. The sort dialog
 * changes sortMode and re-runs that same path. Popup actions reach this fragment for its
 * permission checker, loading dialog and launcher, and the share action sets needsReload so that
 * onStart refreshes the ad rows on return.
 */
package app.gallery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.welvora.library.Utils.EventTrackingHelper
import com.welvora.library.ads.admob.Admob
import app.dialogs.LoadingDialog
import com.velladex.arruler.tapemeasure.ralnevio.R
import com.velladex.arruler.tapemeasure.ralnevio.view.customview.base.MovableText
import app.dialogs.SortDialog
import app.ui.ActionFunction
import app.ui.BaseBindingFragment
import constants.Permissions
import databinding.GalleryBinding
import extensions.gone
import extensions.onClick
import app.model.GalleryItem
import result.ActivityResults
import viewutils.ViewBindingUtils
import java.io.File

class GalleryFragment : BaseBindingFragment<GalleryBinding>() {
    val permissions = lazy(GalleryFragmentCallback(this, 0))
    /**
     * Set by the share action and consumed once by onStart.
     */
    var needsReload = false
    val loadingDialog = lazy { LoadingDialog() }
    /**
     * Used by the save action when the permissions are neither granted nor in need of a rationale.
     */
    val permissionLauncher = ActivityResults.registerPermissions(this, ActionFunction(3))
    val permissionList = Permissions.PERMISSIONS

    val adapter = GalleryAdapter(GalleryActions(this))

    override fun onActivityReady(activity: AppCompatActivity) {
        loadImages()
    }

    override fun initViews() {
        context?.let {
            EventTrackingHelper.logEventWithMultipleParams(it, "gallery_view", Bundle())
        }
        binding.rcvImage.adapter = adapter
        binding.ivSort.onClick {
            SortDialog(sortMode) { mode: Int ->
                sortMode = mode
                onActivityReady(requireActivity() as AppCompatActivity)
            }.show(parentFragmentManager)
        }
    }

    /**
     * Required views are looked up in order, and missingId tracks the one being checked, so the
     * exception names the first absent view. For example, a layout lacking both iv_sort and
     * rcv_image reports iv_sort.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): GalleryBinding {
        val view = inflater.inflate(R.layout.fragmet_gallery_home, container, false)
        var missingId = R.id.header
        if ((ViewBindingUtils.findChildViewById(R.id.header, view) as MovableText?) != null) {
            missingId = R.id.iv_sort
            val ivSort = ViewBindingUtils.findChildViewById(R.id.iv_sort, view) as ImageView?
            if (ivSort != null) {
                missingId = R.id.layout_not_have_file
                val layoutNotHaveFile =
                    ViewBindingUtils.findChildViewById(R.id.layout_not_have_file, view) as LinearLayout?
                if (layoutNotHaveFile != null) {
                    missingId = R.id.rcv_image
                    val rcvImage = ViewBindingUtils.findChildViewById(R.id.rcv_image, view) as RecyclerView?
                    if (rcvImage != null) {
                        return GalleryBinding(view as ConstraintLayout, ivSort, layoutNotHaveFile, rcvImage)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    val items = ArrayList<GalleryItem>()
    /**
     * 1 is the default newest-first order, and only 2 changes it.
     */
    var sortMode = 1

    fun loadImages() {
        items.clear()
        val mode = sortMode
        val files = ArrayList<GalleryItem>()
        val context = context
        if (context != null) {
            // The walk is recursive and keeps every regular file, so images in subfolders are
            // listed too. A missing folder yields no files.
            val folder = File(context.filesDir, "Camera_Ruler_Image")
            // Sort mode 2 lists the oldest files first, otherwise the newest come first.
            if (mode == 2) {
                for (file in folder.walk(FileWalkDirection.BOTTOM_UP)
                    .filter { it.isFile }
                    .sortedBy { it.lastModified() }) {
                    files.add(GalleryItem.fromFile(file))
                }
            } else {
                for (file in folder.walk(FileWalkDirection.BOTTOM_UP)
                    .filter { it.isFile }
                    .sortedByDescending { it.lastModified() }) {
                    files.add(GalleryItem.fromFile(file))
                }
            }
        }
        items.addAll(files)
        if (items.size > 0) {
            // An ad placeholder goes after every three images.
            if (Admob.getInstance().checkCondition(requireContext(), "native_preview")) {
                // The loop bound reads the growing size, and each insert shifts later images, so a
                // step of 4 lands after each further three images. With 7 images there are inserts
                // at 3 (size 8) and 7 (size 9), and then 11 stops the loop: 3 images, ad, 3
                // images, ad, 1 image. With 6 images only one ad is added, because 7 is not below
                // 7.
                var i = 3
                while (i < items.size) {
                    items.add(i, GalleryItem())
                    i += 4
                }
            }
            val activity = requireActivity()
            val adapterItems = adapter.items
            adapterItems.clear()
            adapterItems.addAll(items)
            adapter.notifyDataSetChanged()
            // The first load requests the native_home_camera unit, while onStart later reloads
            // with native_preview.
            adapter.loadNativeAd(activity, "native_home_camera")
            binding.rcvImage.visibility = View.VISIBLE
            binding.layoutNotHaveFile.gone()
        } else {
            // With no files, including when context was null, only the empty layout shows.
            binding.rcvImage.gone()
            binding.layoutNotHaveFile.visibility = View.VISIBLE
        }
    }

    override fun onStart() {
        super.onStart()
        if (needsReload) {
            needsReload = false
            if (activity != null) {
                val currentActivity = requireActivity()
                // The held ad is dropped and every ad row is redrawn before a fresh native_preview
                // ad is requested.
                adapter.nativeAd = null
                val adapterItems = adapter.items
                val size = adapterItems.size
                for (i in 0 until size) {
                    if (adapter.isAdItem(adapterItems[i])) {
                        adapter.notifyItemChanged(i)
                    }
                }
                adapter.loadNativeAd(currentActivity, "native_preview")
            }
        }
    }
}
