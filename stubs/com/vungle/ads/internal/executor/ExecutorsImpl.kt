// Stand-in for the Vungle SDK's executors: ioExecutor runs background I/O on one daemon thread (created on first use).
package com.vungle.ads.internal.executor

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class ExecutorsImpl {
    val ioExecutor: ExecutorService by lazy {
        Executors.newSingleThreadExecutor { r -> Thread(r, "vng_io").apply { isDaemon = true } }
    }
}
