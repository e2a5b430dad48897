// Stand-in for the Vungle SDK's file registry: one per context; the shared cache maps a file's absolute path to the file and is guarded by lock.
package com.vungle.ads.internal

import android.content.Context
import java.io.File

class FileRegistry(context: Context) {
    @JvmField
    val context: Context = context.applicationContext ?: context

    companion object {
        @JvmField
        val lock = Any()

        /** Registered files by absolute path; use under [lock]. */
        @JvmField
        val cache: MutableMap<String, File> = HashMap()
    }
}
