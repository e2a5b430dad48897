// Stand-in for an obfuscated helper collection of okio/kotlinx-serialization calls: p = okio's buffer, A = okio's zip hex format, G = okio's zip central-directory entry reader, r = okio's zip entry index; s = kotlinx-serialization's buildSerialDescriptor.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

package com.facebook.appevents

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import okio.BufferedSource
import okio.Path
import okio.Path.Companion.toPath
import okio.Source
import okio.buffer
import okio.internal.ZipEntry
import okio.internal.readEntry

/** okio's zip entry under a name that keeps its members visible to callers of [g_2.G]. */
typealias OkioZipEntry = ZipEntry

object g_2 {
    /** okio's `Source.buffer()`. */
    @JvmStatic
    fun p(source: Source): BufferedSource = source.buffer()

    /** A zip signature as okio prints it, e.g. 0x6064b50. */
    @JvmStatic
    fun A(value: Int): String = "0x" + value.toString(16)

    /** Reads one central-directory entry (okio's readEntry); IOException on a bad record. */
    @JvmStatic
    internal fun G(source: BufferedSource): OkioZipEntry = source.readEntry()

    /**
     * okio's zip index: every entry by its canonical path, plus the root and each missing parent
     * directory, each directory listing its children. A path given twice keeps the last entry.
     */
    @JvmStatic
    internal fun r(entries: List<ZipEntry>): Map<Path, ZipEntry> {
        val root = "/".toPath()
        val result = mutableMapOf(root to ZipEntry(canonicalPath = root, isDirectory = true))
        for (entry in entries.sortedBy { it.canonicalPath }) {
            val replaced = result.put(entry.canonicalPath, entry)
            if (replaced != null) continue
            var child = entry
            while (true) {
                val parentPath = child.canonicalPath.parent ?: break
                var parentEntry = result[parentPath]
                if (parentEntry != null) {
                    (parentEntry.children as MutableList<Path>).add(child.canonicalPath)
                    break
                }
                parentEntry = ZipEntry(canonicalPath = parentPath, isDirectory = true)
                result[parentPath] = parentEntry
                (parentEntry.children as MutableList<Path>).add(child.canonicalPath)
                child = parentEntry
            }
        }
        return result
    }

    /** kotlinx-serialization's buildSerialDescriptor(name, kind, typeParameters, builder). */
    @OptIn(InternalSerializationApi::class)
    @JvmStatic
    fun s(
        serialName: String,
        kind: SerialKind,
        typeParameters: Array<SerialDescriptor>,
        builder: (ClassSerialDescriptorBuilder) -> Unit,
    ): SerialDescriptor = buildSerialDescriptor(serialName, kind, *typeParameters, builder = builder)
}
