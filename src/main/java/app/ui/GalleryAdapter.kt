/*
 * Gallery list adapter that mixes file rows with native-ad rows. loadNativeAd either strips the ad
 * rows when the ad condition fails or starts a native ad load with AdLoadCallback(2, this).
 * getItemViewType sends ad rows to NativeAdHolder and the rest to GalleryItemHolder.
 * onBindViewHolder wires each file row's clicks and popup menu, and fills ad rows only once
 * nativeAd is non-null.
 */
package app.ui

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.databinding.GalleryItemBinding
import app.databinding.NativeAdBinding
import app.databinding.PopupMoreItemGalleryBinding
import app.dialogs.ResultCallback
import app.gallery.GalleryItemAction
import app.gallery.GalleryItemHolder
import app.intro.AdLoadCallback
import app.model.GalleryItem
import extensions.hide
import extensions.setOnClick
import extensions.view
import com.welvora.library.ads.admob.Admob
import com.welvora.library.ads.admob.AdmobApi
import com.bumptech.glide.Glide
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.velladex.arruler.tapemeasure.ralnevio.R
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import java.io.File

/**
 * Subclasses fill items and use isAdItem to mark ad rows. Every other entry must be a GalleryItem,
 * and the adapter must be an app.gallery.GalleryAdapter, or the casts throw.
 */
abstract class GalleryAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * All ad rows share this; while it is null, ad rows bind without content.
     */
    var nativeAd: NativeAd? = null

    val items = mutableListOf<Any?>()
    fun loadNativeAd(fa: FragmentActivity, permission: String) {
        // Once an ad is held, further calls do nothing.
        if (nativeAd != null) return
        if (!Admob.getInstance().checkCondition(fa, "native_preview")) {
            // ads may not be shown: drop the ad rows from the list
            nativeAd = null
            var i = 0
            // The index advances only past kept rows, because after removeAt the next item shifts
            // into i. With [ad, file, ad], removals happen at 0, then at 1, leaving [file].
            while (i < items.size) {
                if (isAdItem(items[i])) {
                    items.removeAt(i)
                    notifyItemRemoved(i)
                } else {
                    i++
                }
            }
            return
        }
        // The name passed as permission selects the ad unit list, and the same "native_preview"
        // key is used for both the condition check and the load.
        val id = AdmobApi.getInstance().getListIDByName(permission)
        Admob.getInstance()
            .loadNativeAds(
                fa,
                id,
                AdLoadCallback(2, this),
                "native_preview"
            )
    }

    final override fun getItemCount(): Int {
        val size = items.size
        return if (size > 0) size
        else 0
    }

    // 15533 is the view type of native-ad rows
    final override fun getItemViewType(position: Int): Int {
        // There is no range check here, unlike in bind, so a position outside items throws
        // IndexOutOfBoundsException.
        return if (isAdItem(items[position])) 15533 else 0
    }

    final override fun onBindViewHolder(holder: RecyclerView.ViewHolder, pos: Int) {
        when (holder) {
            is GalleryItemHolder -> if (items.size > 0 && pos < items.size && pos >= 0) {
                // The cast throws if a non-ad row holds anything but a GalleryItem.
                val data = items[pos] as GalleryItem
                holder.binding.root.setOnClickListener(ItemClickListener(0, holder, data))
                val binding = holder.binding as GalleryItemBinding
                val context = binding.root.context
                val file = File(data.path)
                // popup menu with the actions for this file
                val popupBinding = PopupMoreItemGalleryBinding.inflate(LayoutInflater.from(context))
                // A new popup is built on every bind and stored on the holder, replacing the
                // previous item's popup, on a fully transparent background.
                PopupWindow(context).also { holder.popupWindow = it }.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                // The !! holds because the popup was just assigned to the holder.
                holder.popupWindow!!.contentView = popupBinding.root
                holder.popupWindow!!.isFocusable = true
                // Each popup action gets the holder's adapter, not this one, together with the
                // file and an action index from 0 to 4.
                val adapter = holder.adapter
                popupBinding.preview.setOnClick(GalleryItemAction(holder, adapter, file, 0))
                popupBinding.rename.setOnClick(GalleryItemAction(holder, adapter, file, 1))
                popupBinding.savePhoto.setOnClick(GalleryItemAction(holder, adapter, file, 2))
                popupBinding.share.setOnClick(GalleryItemAction(holder, adapter, file, 3))
                popupBinding.delete.setOnClick(GalleryItemAction(holder, adapter, file, 4))
                Glide.with(context).load(data.path).into(binding.image)
                binding.tvDate.text = data.date
                binding.tvTime.text = data.time
                binding.tvNameFile.text = data.name
                binding.ivMore.setOnClick(com.welvora.library.ads.splash_ads.SplashActionLambda(holder, 8))
                binding.root.setOnClick(ResultCallback(2, adapter, data))
            }
            is NativeAdHolder -> {
                // Ad and shimmer layouts are added only to empty containers, so a recycled holder
                // keeps the views it already has.
                val layout = holder.binding.flContentAds.childCount
                if (layout == 0) holder.binding.flContentAds.addView(
                    LayoutInflater.from(holder.context).inflate(R.layout.ads_native_permission, null)
                )
                if (holder.binding.flContentShimmer.childCount == 0)
                    holder.binding.flContentShimmer.addView(
                        LayoutInflater.from(holder.context).inflate(R.layout.ads_shimmer_permission, null)
                    )
                // Without a loaded ad, the row's containers are left as they are and nothing is
                // populated.
                val adp = nativeAd ?: return
                holder.binding.flContentShimmer.visibility = View.VISIBLE
                holder.binding.flContentAds.hide()
                // Population runs in a new main-thread coroutine after bind returns. If
                // flContentAds.view() is not a NativeAdView, the whole row is hidden.
                MainScope().launch {
                    with(holder.binding) {
                        if (flContentAds.view() is NativeAdView) {
                            Admob.getInstance()
                                .populateNativeAdView(adp, flContentAds.view() as NativeAdView)
                            flContentShimmer.hide()
                            flContentAds.visibility = View.VISIBLE
                        } else root.visibility = View.GONE
                    }

                }
            }
        }
    }
    // ad rows use the native-ad layout, all others the gallery item layout
    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Only 15533 yields a native-ad holder; every other type casts this to
        // app.gallery.GalleryAdapter.
        return if(viewType == 15533) NativeAdHolder(
            this,
            NativeAdBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
        else GalleryItemHolder(
            this as app.gallery.GalleryAdapter,
            GalleryItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }
    /**
     * Decides both the view type and which rows loadNativeAd removes.
     */
    abstract fun isAdItem(item: Any?): Boolean
}
