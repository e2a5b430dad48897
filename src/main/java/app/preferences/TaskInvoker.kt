/*
 * Runs one of seven unrelated tasks chosen by kind, casting arg to whatever that task needs, so a
 * wrong arg type for a kind fails with ClassCastException. Kinds 0 to 5 each do one small step:
 * drop a file from the FileRegistry cache, check a preferences file path, fetch a view model, wrap
 * Preferences, build a polymorphic descriptor, or hash a descriptor. Any other kind lists class
 * path roots as file system and root path pairs. For each jar root it parses the zip's end of
 * central directory and central directory to build a read-only ZipFileSystem.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package app.preferences

import androidx.datastore.preferences.core.Preferences
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.vungle.ads.internal.FileRegistry
import java.io.File
import java.io.IOException
import java.net.URI
import java.net.URL
import java.util.ArrayList
import java.util.Collections
import kotlin.jvm.internal.Lambda
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.descriptors.withContext
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.SerialDescriptorImpl
import okio.FileSystem
import okio.Path.Companion.toOkioPath
import okio.Path.Companion.toPath
import okio.ZipFileSystem
import okio.buffer
import okio.internal.ZipEntry
import okio.internal.readEntry
import cache.PreferenceStore
import viewmodel.SavedStateHandlesVM
import zip.EocdRecord
import zip.ZipIndex

/**
 * A zero-argument function object whose two fields are fixed at construction, so each call to
 * invoke repeats the same task on the same arg.
 */
public class TaskInvoker(
    @JvmField val arg: Any?,
    @JvmField val kind: Int
) : Lambda<Any?>(0), () -> Any? {
    /**
     * Returns Unit for kind 0 and the task's result for every other kind.
     */
    public override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val lock = FileRegistry.lock
                val file = arg as File
                // The cache entry, keyed by absolute path, is removed only while FileRegistry.lock
                // is held.
                synchronized(lock) {
                    FileRegistry.cache.remove(file.absolutePath)
                }
                return Unit
            }

            1 -> {
                val file = (arg as () -> File).invoke()
                // The empty default means a name with no dot gives "" and fails the check:
                // "settings.preferences_pb" gives "preferences_pb", but "settings" gives "".
                val extension = file.name.substringAfterLast('.', "")
                if (extension != "preferences_pb") {
                    throw IllegalStateException(
                        "File extension for file: $file does not match required extension for" +
                                " Preferences file: preferences_pb"
                    )
                }
                // absoluteFile resolves a relative path against the working directory before it
                // becomes an okio Path.
                return file.absoluteFile.toOkioPath()
            }

            2 -> {
                val owner = arg as ViewModelStoreOwner
                val factory = ViewModelProvider.NewInstanceFactory()
                val provider = ViewModelProvider(owner, factory)
                // The fixed key makes the provider return the instance already stored for this
                // owner, creating it only on the first call.
                return provider.get("androidx.lifecycle.internal.SavedStateHandlesVM", SavedStateHandlesVM::class.java)
            }

            3 -> {
                return PreferenceStore(arg as Preferences)
            }

            4 -> {
                val serializer = arg as PolymorphicSerializer<*>
                val descriptor = buildSerialDescriptor(
                    "kotlinx.serialization.Polymorphic",
                    PolymorphicKind.OPEN,
                    builder = BuilderInvoker(serializer, 8)
                )
                // Attaches the serializer's base class to the built descriptor.
                return descriptor.withContext(serializer.baseClass)
            }

            5 -> {
                val descriptor = arg as SerialDescriptorImpl
                return descriptor.hashCode()
            }

            else -> {
                // Reached for every kind other than 0 to 5.
                val classLoader = arg as ClassLoader
                // Directory roots of the class path
                val fileRoots = Collections.list(classLoader.getResources("")).mapNotNull { url: URL ->
                    if (url.protocol != "file") null
                    else Pair(FileSystem.SYSTEM, File(url.toURI()).toOkioPath())
                }
                // Jar roots of the class path, found through their manifests
                val jarRoots = Collections.list(classLoader.getResources("META-INF/MANIFEST.MF")).mapNotNull { url: URL ->
                    val urlString = url.toString()
                    // Only manifests inside local jar files count; other URL forms are skipped.
                    if (!urlString.startsWith("jar:file:", false)) return@mapNotNull null
                    // The last "!" separates the jar location from the entry path inside it.
                    val suffixStart = urlString.lastIndexOf("!")
                    if (suffixStart == -1) return@mapNotNull null
                    // Dropping the first four characters removes "jar:", so
                    // "jar:file:/a/b.jar!/META-INF/MANIFEST.MF" becomes the URI "file:/a/b.jar".
                    val zipPath = File(URI.create(urlString.substring(4, suffixStart))).toOkioPath()
                    val fileSystem = FileSystem.SYSTEM
                    val predicate = EntryFilter.instance
                    // The handle is only used to build the index and is closed once the
                    // ZipFileSystem is created.
                    val zipFileSystem = fileSystem.openReadOnly(zipPath).use { fileHandle ->
                        var scanOffset = fileHandle.size() - 22
                        if (scanOffset < 0L) {
                            throw IOException("not a zip: size=" + fileHandle.size())
                        }
                        // The search runs back at most 65536 bytes past the last possible record
                        // start, clamped at 0. A 1000-byte file scans from 978 down to 0.
                        val stopOffset = Math.max(scanOffset - 65536L, 0L)
                        var record: EocdRecord
                        // Scan backwards for the end of central directory record
                        while (true) {
                            val source = fileHandle.source(scanOffset).buffer()
                            try {
                                // This matches the end of central directory signature read at the
                                // current offset.
                                if (source.readIntLe() == 101010256) {
                                    val diskNumber = source.readShortLe().toInt() and 0xffff
                                    val diskWithCentralDir = source.readShortLe().toInt() and 0xffff
                                    val entryCount = (source.readShortLe().toInt() and 0xffff).toLong()
                                    val totalEntryCount = (source.readShortLe().toInt() and 0xffff).toLong()
                                    // Entry counts that differ, or any disk number other than 0,
                                    // mean a multi-disk archive, which is rejected.
                                    if (entryCount != totalEntryCount || diskNumber != 0 || diskWithCentralDir != 0) {
                                        throw IOException("unsupported zip: spanned")
                                    }
                                    source.skip(4L)
                                    // Masking keeps offsets above 2^31 positive instead of
                                    // negative.
                                    val centralDirectoryOffset = source.readIntLe().toLong() and 0xffffffffL
                                    val commentByteCount = source.readShortLe().toInt() and 0xffff
                                    record = EocdRecord(entryCount, centralDirectoryOffset, commentByteCount)
                                    // Reads the comment only to consume it; the text is not kept.
                                    source.readUtf8(record.commentByteCount.toLong())
                                    break
                                }
                            } finally {
                                source.close()
                            }
                            // Steps back one byte at a time until the signature is found or the
                            // limit is passed.
                            scanOffset += -1L
                            if (scanOffset < stopOffset) {
                                throw IOException("not a zip: end of central directory signature not found")
                            }
                        }
                        // A zip64 locator may precede the end of central directory record
                        val zip64LocatorOffset = scanOffset - 20
                        // The locator is 20 bytes long and, when present, sits just before the end
                        // record.
                        if (zip64LocatorOffset > 0L) {
                            fileHandle.source(zip64LocatorOffset).buffer().use { locator ->
                                if (locator.readIntLe() == 117853008) {
                                    val diskWithCentralDir = locator.readIntLe()
                                    val zip64EocdOffset = locator.readLongLe()
                                    // The archive must span exactly one disk.
                                    if (locator.readIntLe() != 1 || diskWithCentralDir != 0) {
                                        throw IOException("unsupported zip: spanned")
                                    }
                                    fileHandle.source(zip64EocdOffset).buffer().use { zip64Eocd ->
                                        val signature = zip64Eocd.readIntLe()
                                        if (signature != 101075792) {
                                            throw IOException(
                                                "bad zip: expected 0x" + 101075792.toString(16) +
                                                        " but was 0x" + signature.toString(16)
                                            )
                                        }
                                        // Skips the record size and version fields.
                                        zip64Eocd.skip(12L)
                                        val diskNumber = zip64Eocd.readIntLe()
                                        val diskWithCentralDirStart = zip64Eocd.readIntLe()
                                        val entryCount = zip64Eocd.readLongLe()
                                        if (entryCount != zip64Eocd.readLongLe() || diskNumber != 0 || diskWithCentralDirStart != 0) {
                                            throw IOException("unsupported zip: spanned")
                                        }
                                        // Skips the central directory size, which is not needed.
                                        zip64Eocd.skip(8L)
                                        val centralDirectoryOffset = zip64Eocd.readLongLe()
                                        // The zip64 counts and offset replace the 32-bit ones, but
                                        // the comment length from the classic record is kept.
                                        record = EocdRecord(entryCount, centralDirectoryOffset, record.commentByteCount)
                                    }
                                }
                            }
                        }
                        val entries = ArrayList<ZipEntry>()
                        fileHandle.source(record.centralDirectoryOffset).buffer().use { source ->
                            for (index in 0L until record.entryCount) {
                                val entry = source.readEntry()
                                // Each local header must come before the central directory, or the
                                // entry is treated as corrupt.
                                if (entry.offset >= record.centralDirectoryOffset) {
                                    throw IOException("bad zip: local file header offset >= central directory offset")
                                }
                                // Only entries accepted by EntryFilter.instance go into the index.
                                if (predicate.invoke(entry) as Boolean) {
                                    entries.add(entry)
                                }
                            }
                        }
                        ZipFileSystem(zipPath, fileSystem, ZipIndex.build(entries), null)
                    }
                    // Each jar is exposed from its own root "/".
                    Pair(zipFileSystem, "/".toPath())
                }
                // Jar roots come first, followed by directory roots.
                return jarRoots + fileRoots
            }
        }
    }

}
