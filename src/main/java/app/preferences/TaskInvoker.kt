@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.preferences

import androidx.appcompat.app.o0_2
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.i1_2
import androidx.lifecycle.x0_2
import androidx.lifecycle.z0_2
import com.facebook.appevents.g_2
import java.io.File
import java.io.IOException
import java.net.URI
import java.net.URL
import java.util.ArrayList
import java.util.Collections
import kotlin.jvm.internal.Lambda
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.descriptors.withContext
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptorImpl
import okio.FileSystem
import okio.Path.Companion.toOkioPath
import okio.Path.Companion.toPath
import okio.ZipFileSystem
import okio.internal.ResourceFileSystem
import okio.internal.ZipEntry
import cache.PreferenceStore

/**
 * Runs one of several tasks chosen by kind. arg is cast to the type that task needs, and a wrong
 * type throws ClassCastException. Any kind other than 0 to 5 treats arg as a ClassLoader.
 */
public class TaskInvoker(
    @JvmField val arg: Any?,
    @JvmField val kind: Int
) : Lambda<Any?>(0), () -> Any? {
    public override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val lock = FileRegistry.lock
                val file = arg as File
                // The removal is done under FileRegistry.lock so it cannot interleave with other
                // holders of that lock.
                synchronized(lock) {
                    FileRegistry.cache.remove(file.absolutePath)
                }
                return Unit
            }

            1 -> {
                val file = (arg as () -> File).invoke()
                // A name with no dot yields an empty extension, which is rejected.
                val extension = file.name.substringAfterLast('.', "")
                if (extension != "preferences_pb") {
                    throw IllegalStateException(
                        "File extension for file: $file does not match required extension for" +
                                " Preferences file: preferences_pb"
                    )
                }
                return file.absoluteFile.toOkioPath()
            }

            2 -> {
                val owner: i1_2 = arg as i1_2
                val factory: x0_2 = x0_2()
                val provider = ViewModelProvider(owner, factory)
                return provider.get("androidx.lifecycle.internal.SavedStateHandlesVM", z0_2::class.java)
            }

            3 -> {
                return PreferenceStore(arg as Preferences)
            }

            4 -> {
                val serializer = arg as PolymorphicSerializer<*>
                val descriptor = g_2.s(
                    "kotlinx.serialization.Polymorphic",
                    PolymorphicKind.OPEN,
                    arrayOf<SerialDescriptor>(),
                    BuilderInvoker(serializer, 8)
                )
                return descriptor.withContext(serializer.baseClass)
            }

            5 -> {
                val descriptor = arg as SerialDescriptorImpl
                return descriptor.hashCode()
            }

            else -> {
                val classLoader = arg as ClassLoader
                // Directory roots of the class path
                val fileRoots = Collections.list(classLoader.getResources("")).mapNotNull { url: URL ->
                    if (url.protocol != "file") null
                    else Pair(FileSystem.SYSTEM, File(url.toURI()).toOkioPath())
                }
                // Jar roots of the class path, found through their manifests
                val jarRoots = Collections.list(classLoader.getResources("META-INF/MANIFEST.MF")).mapNotNull { url: URL ->
                    val urlString = url.toString()
                    // Manifests not inside a local jar are skipped. So is a jar URL lacking "!".
                    if (!urlString.startsWith("jar:file:", false)) return@mapNotNull null
                    val suffixStart = urlString.lastIndexOf("!")
                    if (suffixStart == -1) return@mapNotNull null
                    // This strips the "jar:" prefix and the "!" suffix.
                    // "jar:file:/a/b.jar!/META-INF/MANIFEST.MF" becomes "file:/a/b.jar".
                    val zipPath = File(URI.create(urlString.substring(4, suffixStart))).toOkioPath()
                    val fileSystem = FileSystem.SYSTEM
                    val predicate = EntryFilter.instance
                    val zipFileSystem = fileSystem.openReadOnly(zipPath).use { fileHandle ->
                        var scanOffset = fileHandle.size() - 22
                        if (scanOffset < 0L) {
                            throw IOException("not a zip: size=" + fileHandle.size())
                        }
                        // The comment length is a 16-bit count, so the record lies at most 65535
                        // bytes before its last possible start. Never below 0.
                        val stopOffset = Math.max(scanOffset - 65536L, 0L)
                        var record: o0_2
                        // Scan backwards for the end of central directory record
                        while (true) {
                            val source = g_2.p(fileHandle.source(scanOffset))
                            try {
                                if (source.readIntLe() == 101010256) {
                                    // Masking with 0xffff reads the 16-bit fields as unsigned, so
                                    // a stored -1 becomes 65535.
                                    val diskNumber = source.readShortLe().toInt() and 0xffff
                                    val diskWithCentralDir = source.readShortLe().toInt() and 0xffff
                                    val entryCount = (source.readShortLe().toInt() and 0xffff).toLong()
                                    val totalEntryCount = (source.readShortLe().toInt() and 0xffff).toLong()
                                    // Only single-disk archives are accepted. Differing per-disk
                                    // and total counts also mean a spanned archive.
                                    if (entryCount != totalEntryCount || diskNumber != 0 || diskWithCentralDir != 0) {
                                        throw IOException("unsupported zip: spanned")
                                    }
                                    source.skip(4L)
                                    val centralDirectoryOffset = source.readIntLe().toLong() and 0xffffffffL
                                    val commentByteCount = source.readShortLe().toInt() and 0xffff
                                    record = o0_2(entryCount, centralDirectoryOffset, commentByteCount)
                                    source.readUtf8(record.c.toLong())
                                    break
                                }
                            } finally {
                                source.close()
                            }
                            // The scan moves back one byte per attempt until the signature matches
                            // or stopOffset is passed.
                            scanOffset += -1L
                            if (scanOffset < stopOffset) {
                                throw IOException("not a zip: end of central directory signature not found")
                            }
                        }
                        // A zip64 locator may precede the end of central directory record
                        val zip64LocatorOffset = scanOffset - 20
                        // The zip64 locator is 20 bytes and sits directly before the end record.
                        // At offset 0 or below it cannot exist.
                        if (zip64LocatorOffset > 0L) {
                            g_2.p(fileHandle.source(zip64LocatorOffset)).use { locator ->
                                if (locator.readIntLe() == 117853008) {
                                    val diskWithCentralDir = locator.readIntLe()
                                    val zip64EocdOffset = locator.readLongLe()
                                    if (locator.readIntLe() != 1 || diskWithCentralDir != 0) {
                                        throw IOException("unsupported zip: spanned")
                                    }
                                    g_2.p(fileHandle.source(zip64EocdOffset)).use { zip64Eocd ->
                                        val signature = zip64Eocd.readIntLe()
                                        if (signature != 101075792) {
                                            throw IOException(
                                                "bad zip: expected " + g_2.A(101075792) +
                                                        " but was " + g_2.A(signature)
                                            )
                                        }
                                        zip64Eocd.skip(12L)
                                        val diskNumber = zip64Eocd.readIntLe()
                                        val diskWithCentralDirStart = zip64Eocd.readIntLe()
                                        val entryCount = zip64Eocd.readLongLe()
                                        if (entryCount != zip64Eocd.readLongLe() || diskNumber != 0 || diskWithCentralDirStart != 0) {
                                            throw IOException("unsupported zip: spanned")
                                        }
                                        zip64Eocd.skip(8L)
                                        val centralDirectoryOffset = zip64Eocd.readLongLe()
                                        // The zip64 counts and offset replace the 16-bit ones, but
                                        // the comment length is kept from the first record.
                                        record = o0_2(entryCount, centralDirectoryOffset, record.c)
                                    }
                                }
                            }
                        }
                        val entries = ArrayList<ZipEntry>()
                        g_2.p(fileHandle.source(record.b)).use { source ->
                            for (index in 0L until record.a) {
                                val entry = g_2.G(source)
                                // Every local header must come before the central directory. Any
                                // entry that does not makes the whole jar fail.
                                if (entry.offset >= record.b) {
                                    throw IOException("bad zip: local file header offset >= central directory offset")
                                }
                                // Only entries accepted by EntryFilter are kept, yet each is still
                                // parsed to advance the source.
                                if (predicate.invoke(entry) as Boolean) {
                                    entries.add(entry)
                                }
                            }
                        }
                        ZipFileSystem(zipPath, fileSystem, g_2.r(entries), null)
                    }
                    Pair(zipFileSystem, "/".toPath())
                }
                // Jar roots come before directory roots in the returned list.
                return jarRoots + fileRoots
            }
        }
    }

}
