// Stand-in for Vungle's asset-download step: downloadAssets(...) would fetch an ad's assets; with no ad SDK nothing is fetched and the call is written to Logcat.
package com.vungle.ads.internal.load

import android.util.Log
import com.vungle.ads.internal.downloader.Downloader
import com.vungle.ads.internal.executor.VungleExecutor
import com.vungle.ads.internal.util.PathProvider

object AssetDownloadStep {
    @JvmStatic
    fun downloadAssets(loader: BaseAdLoader, request: AdRequest, paths: PathProvider, downloader: Downloader, executor: VungleExecutor) {
        Log.d("Vungle", "no ad SDK: assets of $request not downloaded")
    }
}
