// Stand-in for okio's class-path zip filter (ResourceFileSystem.keepPath): instance keeps an entry unless its name ends in ".class" (any case).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.preferences

import okio.internal.ZipEntry

object EntryFilter {
    @JvmField
    internal val instance: (ZipEntry) -> Boolean = { entry -> !entry.canonicalPath.name.endsWith(".class", ignoreCase = true) }
}
