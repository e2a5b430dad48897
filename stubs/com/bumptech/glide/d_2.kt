// Stand-in for an obfuscated Glide helper: F() is Glide's main-thread executor.
package com.bumptech.glide

import com.bumptech.glide.util.Executors
import java.util.concurrent.Executor

object d_2 {
    @JvmStatic
    fun F(): Executor = Executors.mainThreadExecutor()
}
