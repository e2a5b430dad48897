// Stand-in for Vungle's asset-download step: a(...) would fetch an ad's assets; with no ad SDK nothing is fetched and the call is written to Logcat.
package com.vungle.ads.internal.load

import android.util.Log
import com.vungle.ads.internal.downloader.r_2
import com.vungle.ads.internal.util.t_2
import le.f0_2

object n_2 {
    @JvmStatic
    fun a(loader: l_2, request: f0_2, paths: t_2, downloader: r_2, executor: com.vungle.ads.internal.executor.l_2) {
        Log.d("Vungle", "no ad SDK: assets of $request not downloaded")
    }
}
