package com.welvora.library.ads.splash_ads

import android.util.Log
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Measures download throughput from a URL and reports the result on the main thread through
 * onResult.
 */
class AsyncSplash {
    suspend fun measureDownloadSpeed(
        urlCheckInternetSpeed: String,
        onResult: (Double) -> Unit
    ) {
        try { 
            
            val url = urlCheckInternetSpeed
            val connection = URL(url).openConnection()
            connection.connect()

            val inputStream = connection.getInputStream()
            val buffer = ByteArray(8192)
            var bytesRead: Int
            var totalBytesRead = 0L
            // The clock starts after connect() and getInputStream(), so connection setup is not
            // included in the timing.
            val startTime = System.currentTimeMillis()

            while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                totalBytesRead += bytesRead
                // The read stops at 1 MiB. It can overshoot by up to 8191 bytes because whole
                // buffers are counted.
                if (totalBytesRead >= 1_048_576) break
            }
            inputStream.close()

            val totalTime = System.currentTimeMillis() - startTime
            // Gives mebibits per second. For example, 1,048,576 bytes in 2000 ms gives 1048576 /
            // 2.0 * 8 / 1048576 = 4.0. A totalTime of 0 gives Infinity, or NaN when nothing was
            // read.
            val speedMbps = (totalBytesRead / (totalTime / 1000.0)) * 8 / (1024 * 1024)
            withContext(Dispatchers.Main) {
                publishSpeed(speedMbps, onResult)
            }
        } catch (e: Exception) {
            Log.d(
                TAG,
                "measureDownloadSpeed: ${e.message}"
            )
            // Every exception, including failures in connect(), is reported through publishFailure
            // on the main thread.
            withContext(Dispatchers.Main) {
                publishFailure(onResult)
            }
        }
    }
}
