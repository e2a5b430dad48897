package com.velladex.arruler.tapemeasure.ralnevio

import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.dialogs.ActionDialog
import app.dialogs.RatingDialog
import app.dialogs.ResultCallback
import app.dialogs.SortDialog
import app.gallery.GalleryFragment
import app.gallery.GalleryItemHolder
import app.model.GalleryItem
import app.screens.SettingsFragment
import com.velladex.arruler.tapemeasure.ralnevio.databinding.DialogDeleteFileBinding
import com.velladex.arruler.tapemeasure.ralnevio.databinding.DialogRenameFileBinding
import com.velladex.arruler.tapemeasure.ralnevio.view.feature.gallery.PreviewActivity
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayOutputStream
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ScreensCScratchTest {
    private val app get() = ApplicationProvider.getApplicationContext<Application>()
    private fun idle() { repeat(5) { Thread.sleep(30); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)) } }

    private fun jpeg(): ByteArray {
        val bmp = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888)
        return ByteArrayOutputStream().also { bmp.compress(Bitmap.CompressFormat.JPEG, 90, it) }.toByteArray()
    }

    private fun host(): PreviewActivity = Robolectric.buildActivity(PreviewActivity::class.java).setup().get()

    @Test
    fun gallery() {
        val dir = File(app.filesDir, "Camera_Ruler_Image").apply { mkdirs() }
        listOf("a.jpg", "b.jpg", "c.jpg").forEachIndexed { i, n ->
            File(dir, n).apply { writeBytes(jpeg()); setLastModified(1_600_000_000_000L + i * 60_000L) }
        }
        val act = host()
        val frag = GalleryFragment()
        act.supportFragmentManager.beginTransaction().add(android.R.id.content, frag).commitNow()
        idle()
        fun names() = frag.adapter.items.map { (it as GalleryItem).name }
        assertEquals(listOf("c.jpg", "b.jpg", "a.jpg"), names())
        assertEquals(View.VISIBLE, frag.binding.rcvImage.visibility)
        println("rows laid out: " + frag.binding.rcvImage.childCount)

        frag.binding.ivSort.performClick(); idle()
        val sort = act.supportFragmentManager.fragments.filterIsInstance<SortDialog>().single()
        sort.binding.tvOldest.performClick(); idle()
        assertEquals(listOf("a.jpg", "b.jpg", "c.jpg"), names())

        // rename a -> b refused, a -> z done
        val rename = ActionDialog(ResultCallback(3, File(dir, "a.jpg"), frag))
        rename.show(frag.parentFragmentManager); idle()
        val rb = rename.binding as DialogRenameFileBinding
        rb.edtRename.setText("b"); rb.tvOkay.performClick(); idle()
        println("toast: " + ShadowToast.getTextOfLatestToast())
        assertTrue(File(dir, "a.jpg").exists())
        rb.edtRename.setText("z"); rb.tvOkay.performClick(); idle()
        assertTrue(File(dir, "z.jpg").exists()); assertFalse(File(dir, "a.jpg").exists())
        assertTrue(names().contains("z.jpg"))

        // row tap -> delete form -> ok
        frag.binding.rcvImage.measure(1080, 1920); frag.binding.rcvImage.layout(0, 0, 1080, 1920)
        val holder = frag.binding.rcvImage.findViewHolderForAdapterPosition(0) as GalleryItemHolder
        val first = names()[0]
        holder.binding.root.performClick(); idle()
        val del = act.supportFragmentManager.fragments.filterIsInstance<ActionDialog>().last()
        (del.binding as DialogDeleteFileBinding).tvOkay.performClick(); idle()
        assertFalse(File(dir, first).exists())
        assertEquals(2, names().size)

        // popup: more -> share
        val ri = android.content.pm.ResolveInfo().apply { activityInfo = android.content.pm.ActivityInfo().apply { packageName = "com.example.share"; name = "Share"; applicationInfo = android.content.pm.ApplicationInfo().apply { packageName = "com.example.share" } } }
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_SEND).setType("image/*"), ri)
        val h2 = frag.binding.rcvImage.findViewHolderForAdapterPosition(0) as GalleryItemHolder
        h2.binding.ivMore.performClick(); idle()
        println("popup showing: " + h2.currentPopupWindow?.isShowing)
        h2.currentPopupWindow!!.contentView.findViewById<View>(R.id.share).performClick(); idle()
        val chooser = shadowOf(act).nextStartedActivity
        println("share: " + chooser)
        val inner = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        println("inner: " + inner.type + " " + inner.getParcelableExtra<android.net.Uri>(Intent.EXTRA_STREAM))

        // preview
        val h3 = frag.binding.rcvImage.findViewHolderForAdapterPosition(0) as GalleryItemHolder
        h3.binding.ivMore.performClick(); idle()
        h3.currentPopupWindow!!.contentView.findViewById<View>(R.id.preview).performClick(); idle()
        val pv = shadowOf(act).nextStartedActivity
        println("preview: " + pv + " " + pv?.getBundleExtra("data_bundle")?.getString("put_path_image_preview"))
        val pa = Robolectric.buildActivity(PreviewActivity::class.java, pv).setup().get(); idle()
        println("preview image: " + (pa.binding.ivPreview.drawable) + " orientation " + pa.requestedOrientation)

        // empty state
        dir.listFiles()!!.forEach { it.delete() }
        frag.loadImages()
        assertEquals(View.VISIBLE, frag.binding.layoutNotHaveFile.visibility)
    }

    @Test
    fun rating() {
        val act = host()
        var next = 0
        val d = RatingDialog { next++ }
        d.show(act.supportFragmentManager, "r"); idle()
        d.binding.tvSubmit.performClick(); idle()
        assertEquals(app.getString(R.string.please_give_rating), ShadowToast.getTextOfLatestToast())
        assertTrue(d.isAdded); assertEquals(0, next)
        d.binding.ratingBar.rating = 3f
        d.binding.tvSubmit.performClick(); idle()
        assertEquals(app.getString(R.string.thank_u), ShadowToast.getTextOfLatestToast())
        assertFalse(d.isAdded); assertEquals(1, next)

        val d2 = RatingDialog { next++ }
        d2.show(act.supportFragmentManager, "r2"); idle()
        d2.binding.ratingBar.rating = 5f
        d2.binding.tvSubmit.performClick(); idle()
        assertFalse(d2.isAdded); assertEquals(2, next)
        assertFalse(app.getSharedPreferences("data", Context.MODE_PRIVATE).getBoolean("rated", false))

        val d3 = RatingDialog { next++ }
        d3.show(act.supportFragmentManager, "r3"); idle()
        d3.binding.tvNotNow.performClick(); idle()
        assertFalse(d3.isAdded); assertEquals(3, next)
    }

    @Test
    fun settings() {
        val act = host()
        val f = SettingsFragment()
        act.supportFragmentManager.beginTransaction().add(android.R.id.content, f).commitNow(); idle()
        assertEquals(View.VISIBLE, f.binding.tvRate.visibility)
        f.binding.tvShare.performClick(); idle()
        val share = shadowOf(act).nextStartedActivity
        println("settings share: " + share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)?.getStringExtra(Intent.EXTRA_TEXT))
        f.binding.tvPrivacyPolicy.performClick(); idle()
        println("policy: " + shadowOf(act).nextStartedActivity)
        f.binding.tvLanguage.performClick(); idle()
        println("language: " + shadowOf(act).nextStartedActivity)
        f.binding.tvRate.performClick(); idle()
        println("rating shown: " + act.supportFragmentManager.fragments.filterIsInstance<RatingDialog>().size)
        app.getSharedPreferences("data", Context.MODE_PRIVATE).edit().putBoolean("rated", true).commit()
        f.onPause(); f.onResume()
        assertEquals(View.GONE, f.binding.tvRate.visibility)
    }
}
