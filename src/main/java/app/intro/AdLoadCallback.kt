/*
 * Routes native-ad load results to the list adapter that asked for them, picking the slot by
 * adType: 0 and 1 fill the two intro ad slots of an IntroAdapter, and any other value fills a
 * GalleryAdapter. On success the ad is stored on the adapter and the affected rows are rebound so
 * onBindViewHolder can draw it. On failure the intro slot is cleared and its row rebound. The
 * adapter must be an IntroAdapter for types 0 and 1 and a GalleryAdapter otherwise, or the cast
 * throws.
 */
package app.intro

import androidx.recyclerview.widget.RecyclerView
import app.ui.GalleryAdapter
import com.welvora.library.ads.admob.Admob
import com.welvora.library.ads.callback.NativeCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd

class AdLoadCallback (val adType: Int, val adapter: RecyclerView.Adapter<*>) : NativeCallback() {
    override fun onNativeAdLoaded(nativeAd: NativeAd?) {
        when (adType) {
            0 -> {
                // native_intro_full1 is shown at position 1
                val introAdapter = adapter as IntroAdapter
                introAdapter.nativeAdFull1 = nativeAd
                introAdapter.notifyItemChanged(1)
            }
            1 -> {
                // native_intro_full is shown at position 3 or 2
                val introAdapter = adapter as IntroAdapter
                introAdapter.nativeAdFull = nativeAd
                // The row chosen here must match the test in IntroAdapter.onBindViewHolder: 3 when
                // native_intro_full1 passes checkCondition, otherwise 2, or the rebind lands on a
                // row that ignores the ad.
                if (Admob.getInstance().checkCondition(introAdapter.activity, "native_intro_full1")) {
                    introAdapter.notifyItemChanged(3)
                } else {
                    introAdapter.notifyItemChanged(2)
                }
            }
            else -> {
                super.onNativeAdLoaded(nativeAd)
                // A null ad changes nothing for the gallery; otherwise every row that isAdItem
                // flags is rebound, so ad rows at 4 and 9 give two refreshes.
                if (nativeAd != null) {
                    val galleryAdapter = adapter as GalleryAdapter
                    galleryAdapter.nativeAd = nativeAd
                    val items = galleryAdapter.items
                    val size = items.size
                    for (index in 0 until size) {
                        if (galleryAdapter.isAdItem(items.get(index))) {
                            galleryAdapter.notifyItemChanged(index)
                        }
                    }
                }
            }
        }
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError?) {
        when (adType) {
            0 -> {
                super.onAdFailedToLoad(loadAdError)
                val introAdapter = adapter as IntroAdapter
                // Clearing the slot and rebinding row 1 leaves the shimmer placeholder in place,
                // since binding only swaps it out when an ad is present.
                introAdapter.nativeAdFull1 = null
                introAdapter.notifyItemChanged(1)
            }
            1 -> {
                super.onAdFailedToLoad(loadAdError)
                val introAdapter = adapter as IntroAdapter
                introAdapter.nativeAdFull = null
                if (Admob.getInstance().checkCondition(introAdapter.activity, "native_intro_full1")) {
                    introAdapter.notifyItemChanged(3)
                } else {
                    introAdapter.notifyItemChanged(2)
                }
            }
            else -> {
                super.onAdFailedToLoad(loadAdError)
            }
        }
    }
}
