/*
 * Shows the onboarding pages in a RecyclerView with up to two full-screen native ads mixed in. The
 * constructor starts both ad loads at once, and each AdLoadCallback writes its result into
 * nativeAdFull1 or nativeAdFull and then asks for one row to be rebound. getItemViewType splits
 * items into ad rows and content rows, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder either fills the image and text or, for ad rows, shows a shimmer placeholder
 * and swaps in the ad once it has arrived and its checkCondition passes. Which ad goes in which
 * row depends on the position and on whether native_intro_full1 passes its condition.
 */
package app.intro

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import app.databinding.IntroItemBinding
import app.databinding.NativeAdBinding
import app.model.IntroItem
import app.text.StringUtils
import viewutils.ViewBindingUtils
import com.welvora.library.ads.admob.Admob
import com.welvora.library.ads.admob.AdmobApi
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.velladex.arruler.tapemeasure.ralnevio.R
import java.util.Locale

class IntroAdapter(activity: Activity, list: ArrayList<IntroItem>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val items: List<IntroItem> = list
    val activity: Activity = activity
    /**
     * Set by AdLoadCallback type 1; null until that load succeeds, and set back to null when it
     * fails.
     */
    var nativeAdFull: NativeAd? = null
    /**
     * Set by AdLoadCallback type 0 and read only when row 1 is bound.
     */
    var nativeAdFull1: NativeAd? = null
    /**
     * View type for content pages; ad pages use 0, and onCreateViewHolder tells the two apart by
     * checking for 0.
     */
    val contentViewType = 1

    /**
     * Ads are requested as soon as the adapter exists; a callback that arrives later only stores
     * its ad and asks for the matching row to be rebound.
     */
    init {
        // native_intro_full1 is shown at position 1
        Admob.getInstance().loadNativeAds(activity,
            AdmobApi.getInstance().getListIDByName("native_intro_full1"),
            AdLoadCallback(0, this), "native_intro_full1"
        )
        // native_intro_full is shown at position 3 or 2
        Admob.getInstance().loadNativeAds(activity,
            AdmobApi.getInstance().getListIDByName("native_intro_full"),
            AdLoadCallback(1, this), "native_intro_full"
        )
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * An item whose titleRes is exactly 2025 becomes an ad page (type 0); every other item is a
     * content page.
     */
    override fun getItemViewType(position: Int): Int {
        val currentItem: IntroItem = items.get(position)
        if (currentItem.titleRes != 2025) {
            return contentViewType
        }
        return 0
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Ad rows need fr_ads and iv_clear in the layout; a missing one throws
        // NullPointerException naming its resource, and fr_ads is checked first.
        if (viewType == 0) {
            val inflate =
                LayoutInflater.from(parent.context).inflate(R.layout.item_intro_ads_native, parent, false)
            val fr_ads = ViewBindingUtils.findChildViewById(R.id.fr_ads, inflate) as FrameLayout?
            if (fr_ads != null) {
                val imageView = ViewBindingUtils.findChildViewById(R.id.iv_clear, inflate) as ImageView?
                if (imageView != null) {
                    return AdViewHolder(this, NativeAdBinding(inflate as ConstraintLayout, fr_ads, imageView))
                }
                throw NullPointerException(
                    "Missing required view with ID: " + inflate.getResources()
                        .getResourceName(R.id.iv_clear)
                )
            }
            throw NullPointerException(
                "Missing required view with ID: " + inflate.getResources()
                    .getResourceName(R.id.fr_ads)
            )
        }
        // Content rows need ivIntro, tvContent and tvTitle, checked in that order, and the root
        // must be a NestedScrollView or the cast fails.
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.item_intro, parent, false)
        val ivIntro = ViewBindingUtils.findChildViewById(R.id.ivIntro, itemView) as ImageView?
        if (ivIntro != null) {
            val tvContent = ViewBindingUtils.findChildViewById(R.id.tvContent, itemView) as TextView?
            if (tvContent != null) {
                val tvTitle = ViewBindingUtils.findChildViewById(R.id.tvTitle, itemView) as TextView?
                if (tvTitle != null) {
                    return IntroViewHolder(
                        IntroItemBinding(
                            itemView as NestedScrollView, ivIntro,
                            tvContent, tvTitle
                        )
                    )
                }
                throw NullPointerException(
                    "Missing required view with ID: " + itemView.getResources()
                        .getResourceName(R.id.tvTitle)
                )
            }
            throw NullPointerException(
                "Missing required view with ID: " + itemView.getResources()
                    .getResourceName(R.id.tvContent)
            )
        }
        throw NullPointerException(
            "Missing required view with ID: " + itemView.getResources()
                .getResourceName(R.id.ivIntro)
        )
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // Content rows take the image, title and body straight from the item's resource ids.
        if (holder is IntroViewHolder) {
            val item: IntroItem = items.get(position)
            (holder as IntroViewHolder).binding.ivIntro.setImageResource(item.imageRes)
            (holder as IntroViewHolder).binding.tvTitle.setText(item.titleRes)
            (holder as IntroViewHolder).binding.tvContent.setText(item.contentRes)
            return
        }
        if (holder is AdViewHolder) {
            val mAdapter = (holder as AdViewHolder).adapter
            val mBinding = (holder as AdViewHolder).binding
            // Ad rows are told apart by adapter position, not by item. Row 1 always holds
            // native_intro_full1. native_intro_full goes to row 3 when native_intro_full1 passes
            // checkCondition, and to row 2 when it does not. An ad row at any other position, or
            // at 2 or 3 when the condition points to the other row, gets no ad content here.
            if (holder.position == 1) {
                // Position 1 shows native_intro_full1
                val unifiedNativeAd = mAdapter.nativeAdFull1
                val frameLayout = mBinding.frAds
                val adActivity = mAdapter.activity
                // The shimmer goes in first, so the frame shows a placeholder while the ad is
                // missing or its condition fails, and it stays there in that case.
                val shimmer: View = LayoutInflater.from(adActivity)
                    .inflate(R.layout.shimmer_native_full_screen, null)
                frameLayout.removeAllViews()
                frameLayout.addView(shimmer)
                if (unifiedNativeAd != null && Admob.getInstance()
                        .checkCondition(adActivity, "native_intro_full1")
                ) {
                    // The mediation class name comes from the response info; with no response info
                    // it is empty, and an empty name does not contain facebook.
                    val mediationAdapterClassName: String? = if (unifiedNativeAd.responseInfo != null) {
                        unifiedNativeAd.getResponseInfo()?.mediationAdapterClassName
                    } else {
                        ""
                    }
                    val adView: NativeAdView = if (mediationAdapterClassName != null &&
                        StringUtils.contains(
                            mediationAdapterClassName.lowercase(Locale.getDefault()), "facebook"
                        )
                    ) {
                        adActivity.layoutInflater
                            .inflate(R.layout.layout_native_intro_full, frameLayout, false) as NativeAdView
                    } else {
                        adActivity.layoutInflater
                            .inflate(R.layout.layout_native_intro_full, frameLayout, false) as NativeAdView
                    }
                    // The placeholder is removed before the filled ad view is added, so the frame
                    // ends with a single child.
                    frameLayout.removeAllViews()
                    frameLayout.addView(adView)
                    Admob.getInstance().populateNativeAdView(unifiedNativeAd, adView)
                }
            } else if (holder.position == 3 && Admob.getInstance()
                    .checkCondition(mAdapter.activity, "native_intro_full1")
            ) {
                // native_intro_full goes to position 3 when native_intro_full1 passes its condition
                inflateAd(mAdapter, mAdapter.nativeAdFull, mBinding.frAds, mAdapter.activity)
            } else if (holder.position == 2 && !Admob.getInstance()
                    .checkCondition(mAdapter.activity, "native_intro_full1")
            ) {
                // otherwise native_intro_full goes to position 2
                inflateAd(mAdapter, mAdapter.nativeAdFull, mBinding.frAds, mAdapter.activity)
            }
        }
    }

    /**
     * inflateAd draws native_intro_full into a frame the same way row 1 draws native_intro_full1,
     * but it checks the native_intro_full condition instead.
     */
    companion object {
        @JvmStatic
        fun inflateAd(
            adapter: IntroAdapter,
            nativeAd: NativeAd?,
            frameLayout: FrameLayout,
            activity: Activity
        ) {
            val shimmer: View = LayoutInflater.from(activity)
                .inflate(R.layout.shimmer_native_full_screen, null)
            frameLayout.removeAllViews()
            frameLayout.addView(shimmer)
            // If there is no ad yet or the condition fails, the shimmer stays; AdLoadCallback
            // rebinds the row later, once the ad arrives or the load fails.
            if (nativeAd != null && Admob.getInstance()
                    .checkCondition(activity, "native_intro_full")
            ) {
                val mediationAdapterClassName: String? = if (nativeAd.responseInfo != null) {
                    nativeAd.getResponseInfo()?.mediationAdapterClassName
                } else {
                    ""
                }
                val adView: NativeAdView = if (mediationAdapterClassName != null &&
                    StringUtils.contains(
                        mediationAdapterClassName.lowercase(Locale.getDefault()), "facebook"
                    )
                ) {
                    adapter.activity.layoutInflater
                        .inflate(R.layout.layout_native_intro_full, frameLayout, false) as NativeAdView
                } else {
                    adapter.activity.layoutInflater
                        .inflate(R.layout.layout_native_intro_full, frameLayout, false) as NativeAdView
                }
                frameLayout.removeAllViews()
                frameLayout.addView(adView)
                Admob.getInstance().populateNativeAdView(nativeAd, adView)
            }
        }
    }
}
