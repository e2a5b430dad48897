/*
 * Drives the gallery tab of MainActivity under Robolectric against JPEG files written to the app's
 * "Camera_Ruler_Image" folder. Helpers write images with spaced modification times, open the tab
 * through the bottom menu, tap entries in a row's popup menu, and find dialogs in the navigation
 * host's fragment manager. The tests cover sorting, renaming, deleting, the empty state, refusing
 * a taken name, the delete confirmation after a row tap, sharing through a content URI, preview,
 * and saving a copy to Downloads behind runtime permissions. UI work waits on the paused main
 * looper and some work runs on background threads, so every action is followed by idle() or
 * waitFor.
 */
package app.gallery

import android.app.Application
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.provider.Settings
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.dialogs.ActionDialog
import app.dialogs.SortDialog
import app.model.GalleryItem
import com.velladex.arruler.tapemeasure.ralnevio.R
import com.velladex.arruler.tapemeasure.ralnevio.databinding.DialogDeleteFileBinding
import com.velladex.arruler.tapemeasure.ralnevio.databinding.DialogRenameFileBinding
import com.velladex.arruler.tapemeasure.ralnevio.databinding.DialogWarningPermissionBinding
import com.velladex.arruler.tapemeasure.ralnevio.view.feature.gallery.PreviewActivity
import com.velladex.arruler.tapemeasure.ralnevio.view.feature.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayOutputStream
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class GalleryTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * This is the folder the gallery lists. saveImages writes here, and the assertions read file
     * names from it.
     */
    private val dir = File(app.filesDir, "Camera_Ruler_Image")
    private lateinit var activity: MainActivity
    /**
     * Kept so that a test can recreate the activity and read the new instance.
     */
    private lateinit var controller: ActivityController<MainActivity>

    /**
     * Each of the four rounds sleeps a little in real time, so background threads can progress,
     * then advances the main looper by 300 ms. One call therefore gives about 1.2 s of posted and
     * delayed UI work.
     */
    private fun idle() = repeat(4) {
        Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
    }

    /** Lets background work (Glide's decode, the copy on Dispatchers.IO) finish, up to ~5 s. */
    private fun waitFor(done: () -> Boolean) {
        // At most 100 idle rounds of about 80 ms real sleep each. On timeout it returns quietly,
        // and the next assert reports the failure.
        for (i in 0 until 100) if (done()) return else idle()
    }

    /** Saved images with increasing times (the first is the oldest); 40x20, so wide. */
    private fun saveImages(vararg names: String) {
        dir.mkdirs()
        // All files share one encoded JPEG, so only their names and times differ.
        val bytes = ByteArrayOutputStream().also {
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it)
        }.toByteArray()
        names.forEachIndexed { i, name ->
            File(dir, name).apply { writeBytes(bytes); setLastModified(1_700_000_000_000L + i * 60_000L) }
        }
    }

    /** MainActivity with its gallery tab tapped. */
    private fun openGallery(): GalleryFragment {
        // setup() runs create, start and resume, so the bottom menu exists before the tab is
        // clicked.
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        activity = controller.get()
        activity.findViewById<View>(R.id.menu_gallery).performClick()
        idle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_content) as NavHostFragment
        // single() fails unless the tab click produced exactly one GalleryFragment.
        return host.childFragmentManager.fragments.filterIsInstance<GalleryFragment>().single()
    }

    private fun GalleryFragment.names() = adapter.items.map { (it as GalleryItem).name }

    /** Taps row [row]'s more button, then [item] in its popup menu. */
    private fun GalleryFragment.menu(row: Int, item: Int) {
        val exactly = { size: Int -> View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY) }
        // The list gets no layout pass on its own here. Measuring and laying it out at a fixed
        // 1080x1920 makes it bind view holders that findViewHolderForAdapterPosition can return.
        binding.rcvImage.measure(exactly(1080), exactly(1920))
        binding.rcvImage.layout(0, 0, 1080, 1920)
        val holder = binding.rcvImage.findViewHolderForAdapterPosition(row) as GalleryItemHolder
        holder.binding.ivMore.performClick()
        // The popup must be showing, otherwise the item clicked next would belong to a window that
        // never appeared.
        assertTrue(holder.currentPopupWindow!!.isShowing)
        holder.currentPopupWindow!!.contentView.findViewById<View>(item).performClick()
        idle()
    }

    /** The gallery's dialogs are shown in its parent's fragment manager (the navigation host's). */
    private inline fun <reified T> GalleryFragment.dialog(): T = parentFragmentManager.fragments.filterIsInstance<T>().last()

    @Test
    fun listsSortsRenamesAndDeletes() {
        saveImages("a.jpg", "b.jpg", "c.jpg")
        val gallery = openGallery()
        // The default order is newest first.
        assertEquals(listOf("c.jpg", "b.jpg", "a.jpg"), gallery.names())
        assertEquals(View.VISIBLE, gallery.binding.rcvImage.visibility)

        gallery.binding.ivSort.performClick()
        idle()
        // Choosing oldest reverses the list, so row 0 becomes "a.jpg", which the rename below acts
        // on.
        gallery.dialog<SortDialog>().binding.tvOldest.performClick()
        idle()
        assertEquals(listOf("a.jpg", "b.jpg", "c.jpg"), gallery.names())

        gallery.menu(0, R.id.rename)
        val rename = gallery.dialog<ActionDialog>().binding as DialogRenameFileBinding
        // The name is typed without an extension, and ".jpg" is kept, which gives "kitchen.jpg" on
        // disk.
        rename.edtRename.setText("kitchen")
        rename.tvOkay.performClick()
        idle()
        assertEquals(setOf("b.jpg", "c.jpg", "kitchen.jpg"), dir.list()!!.toSet())
        assertTrue("kitchen.jpg" in gallery.names())

        gallery.menu(0, R.id.delete)
        (gallery.dialog<ActionDialog>().binding as DialogDeleteFileBinding).tvOkay.performClick()
        idle()
        // One of the three files is gone, both from the folder and from the adapter.
        assertEquals(2, dir.list()!!.size)
        assertEquals(2, gallery.names().size)
    }

    @Test
    fun takenNameIsRefused_emptyState_rowTapAsksBeforeDeleting() {
        val empty = openGallery()
        // With no files yet, the empty layout shows and the list is hidden.
        assertEquals(View.VISIBLE, empty.binding.layoutNotHaveFile.visibility)
        assertEquals(View.GONE, empty.binding.rcvImage.visibility)

        saveImages("a.jpg", "b.jpg")
        // Calling loadImages directly rescans the folder without reopening the tab.
        empty.loadImages()
        assertEquals(View.GONE, empty.binding.layoutNotHaveFile.visibility)
        empty.menu(1, R.id.rename) // a.jpg
        val form = empty.dialog<ActionDialog>()
        (form.binding as DialogRenameFileBinding).apply { edtRename.setText("b"); tvOkay.performClick() }
        idle()
        // "b" resolves to the existing "b.jpg". The result is a toast, the form stays open and
        // "a.jpg" keeps its name.
        assertEquals(app.getString(R.string.the_file_name_already_exists), ShadowToast.getTextOfLatestToast())
        assertTrue(form.isAdded)
        assertTrue(File(dir, "a.jpg").exists())

        // a row tap (ResultCallback kind 2) deletes only after the delete form's ok; cancel keeps the file
        empty.binding.rcvImage.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idle()
        (empty.dialog<ActionDialog>().binding as DialogDeleteFileBinding).tvCancel.performClick()
        idle()
        assertTrue(File(dir, "b.jpg").exists())

        // a rotation with the form open closes it (its callback can't be re-created) and keeps the file
        empty.binding.rcvImage.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idle()
        controller.recreate()
        idle()
        // recreate() builds a new MainActivity, so the host is read from controller.get() and not
        // from the old activity field.
        val host = controller.get().supportFragmentManager.findFragmentById(R.id.fragment_content)!!
        assertTrue(host.childFragmentManager.fragments.none { it is ActionDialog })
        assertTrue(File(dir, "b.jpg").exists())
    }

    @Test
    fun sharePreviewAndSave() {
        saveImages("wide.jpg")
        val gallery = openGallery()
        val handler = ResolveInfo().apply {
            activityInfo = ActivityInfo().apply {
                packageName = "com.example.viewer"; name = "Viewer"
                applicationInfo = ApplicationInfo().apply { packageName = "com.example.viewer" }
            }
        }
        // Registers an app that handles image sends, so the share path has a target to offer in
        // the chooser.
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_SEND).setType("image/*"), handler)
        gallery.menu(0, R.id.share)
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("image/*", send.type)
        val uri = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // The file is shared as a content URI under the app's "<package>.provider" authority,
        // ending in the file name, and not as a raw path.
        assertEquals("content", uri.scheme)
        assertEquals("${app.packageName}.provider", uri.authority)
        assertEquals("wide.jpg", uri.lastPathSegment)

        gallery.menu(0, R.id.preview)
        val preview = shadowOf(activity).nextStartedActivity
        assertEquals(PreviewActivity::class.java.name, preview.component!!.className)
        // The preview intent carries the absolute file path in a bundle stored under
        // "data_bundle".
        val path = preview.getBundleExtra("data_bundle")!!.getString("put_path_image_preview")
        assertEquals(File(dir, "wide.jpg").absolutePath, path)
        val screen = Robolectric.buildActivity(PreviewActivity::class.java, preview).setup().get()
        // Glide decodes off the main thread, so the test waits for the drawable to be set.
        waitFor { screen.binding.ivPreview.drawable != null }
        assertTrue(screen.binding.ivPreview.drawable != null)
        // The image is 40x20, wider than tall, and the preview asks for landscape for it.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, screen.requestedOrientation)

        // save without the storage permissions asks for them and copies nothing
        val copy = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Camera Ruler/wide.jpg")
        gallery.menu(0, R.id.save_photo)
        assertFalse(copy.exists())
        // With nothing granted, the first save starts the system permission request.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(activity).nextStartedActivity.action)
        // once refused, the warning's go-to-settings opens the app's settings page
        gallery.permissionList.forEach { shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(it, true) }
        gallery.menu(0, R.id.save_photo)
        (gallery.dialog<ActionDialog>().binding as DialogWarningPermissionBinding).tvGoToSetting.performClick()
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).nextStartedActivity.action)
        shadowOf(app).grantPermissions(*gallery.permissionList)
        gallery.menu(0, R.id.save_photo)
        // Once all permissions are granted, the copy runs on Dispatchers.IO. The toast that
        // follows it marks completion.
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertTrue(copy.exists())
        assertEquals(app.getString(R.string.the_file_has_been_saved_to_the_global_folder), ShadowToast.getTextOfLatestToast())
    }
}
