/*
 * Exercises TaskInvoker, which takes an argument and an integer kind and runs a different task per
 * kind on invoke(). Kind 0 removes a file from FileRegistry's cache. Kind 1 turns a file producer
 * into an okio path and accepts only the ".preferences_pb" extension. Kind 2 returns one shared
 * view model from a store owner. Kind 4 returns a serializer's descriptor, and kind 6 lists a
 * class loader's class path roots as pairs of file system and path. Passing a string as kind 9
 * fails with ClassCastException.
 */
package app.preferences

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.test.core.app.ApplicationProvider
import com.vungle.ads.internal.FileRegistry
import kotlinx.serialization.PolymorphicSerializer
import okio.FileSystem
import okio.Path.Companion.toOkioPath
import okio.Path.Companion.toPath
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.net.URLClassLoader
import java.util.jar.JarOutputStream
import java.util.zip.ZipEntry

@RunWith(RobolectricTestRunner::class)
class TaskInvokerTest {
    private val dir: File = ApplicationProvider.getApplicationContext<android.content.Context>().filesDir

    @Test
    fun kinds() {
        val file = File(dir, "x")
        // The cache entry is written under FileRegistry.lock.
        synchronized(FileRegistry.lock) { FileRegistry.cache[file.absolutePath] = file }
        TaskInvoker(file, 0).invoke()
        assertFalse(FileRegistry.cache.containsKey(file.absolutePath))

        val prefs = File(dir, "a.preferences_pb")
        assertEquals(prefs.absoluteFile.toOkioPath(), TaskInvoker({ prefs }, 1).invoke())
        for (name in listOf("a.json", "noext")) {
            // A different extension, or none at all, throws IllegalStateException.
            try { TaskInvoker({ File(dir, name) }, 1).invoke(); fail() } catch (e: IllegalStateException) {}
        }

        val owner = object : ViewModelStoreOwner { val store = ViewModelStore(); override fun getViewModelStore() = store }
        val vm = TaskInvoker(owner, 2).invoke()
        // A second invoke on the same owner returns the same instance, because the view model is
        // kept in the owner's store.
        assertSame(vm, TaskInvoker(owner, 2).invoke())

        val serializer = PolymorphicSerializer(Any::class)
        assertEquals(serializer.descriptor, TaskInvoker(serializer, 4).invoke())
        try { TaskInvoker("not a loader", 9).invoke(); fail() } catch (e: ClassCastException) {}
    }

    @Test
    fun scansClassPathRoots() {
        val classes = File(dir, "classes").apply { mkdirs() }
        val jar = File(dir, "lib.jar")
        JarOutputStream(jar.outputStream()).use { out ->
            for ((name, text) in listOf("META-INF/MANIFEST.MF" to "Manifest-Version: 1.0\n", "a/B.class" to "x", "res/x.txt" to "hi")) {
                out.putNextEntry(ZipEntry(name)); out.write(text.toByteArray()); out.closeEntry()
            }
        }
        // A null parent means only these two URLs are searched.
        val loader = URLClassLoader(arrayOf(classes.toURI().toURL(), jar.toURI().toURL()), null)
        @Suppress("UNCHECKED_CAST")
        val roots = TaskInvoker(loader, 6).invoke() as List<Pair<FileSystem, okio.Path>>
        assertEquals(2, roots.size)
        // The jar's zip file system comes first and the directory second, the reverse of the URL
        // order.
        val (zip, root) = roots[0]
        assertEquals("/".toPath(), root)
        // Class files are left out of a jar root.
        assertEquals(listOf("/META-INF", "/res").map { it.toPath() }, zip.list(root))
        assertEquals("hi", zip.read("/res/x.txt".toPath()) { readUtf8() })
        assertEquals(FileSystem.SYSTEM to classes.toOkioPath(), roots[1])

        // Ten bytes that do not form a zip archive.
        File(dir, "bad.jar").writeBytes(ByteArray(10))
        val bad = object : ClassLoader(null) {
            // Returns no URLs for "" and, for any other name, a jar URL into bad.jar. Opening it
            // then fails with an IOException whose message starts with "not a zip".
            override fun getResources(name: String) = java.util.Collections.enumeration(
                if (name.isEmpty()) emptyList() else listOf(java.net.URL("jar:" + File(dir, "bad.jar").toURI() + "!/META-INF/MANIFEST.MF")))
        }
        try { TaskInvoker(bad, 6).invoke(); fail() } catch (e: java.io.IOException) { assertTrue(e.message!!.startsWith("not a zip")) }
    }
}
