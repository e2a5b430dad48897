// Stand-in for okio's zip entry index (buildIndex, file-private in okio): build(entries) maps each entry by its canonical path.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package zip

import okio.Path
import okio.Path.Companion.toPath
import okio.internal.ZipEntry

object ZipIndex {
    /**
     * okio's zip index: every entry by its canonical path, plus the root and each missing parent
     * directory, each directory listing its children. A path given twice keeps the last entry.
     */
    @JvmStatic
    internal fun build(entries: List<ZipEntry>): Map<Path, ZipEntry> {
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
}
