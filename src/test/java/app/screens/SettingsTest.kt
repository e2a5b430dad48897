/*
 * Opens MainActivity's settings tab under Robolectric and follows each row. The language row opens
 * LanguageActivity, where choosing French and tapping the check stores "fr" under KEY_LANGUAGE in
 * the "data" preferences, restarts MainActivity and finishes. The rate row opens RatingDialog,
 * whose submit treats no stars, three stars and five stars differently, and a stored "rated" flag
 * hides that row. Share starts a text chooser and privacy policy opens PolicyActivity with a
 * WebView. Dialogs and navigation run on the paused main looper, so taps are followed by idle().
 */
package app.screens

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.dialogs.RatingDialog
import com.velladex.arruler.tapemeasure.ralnevio.R
import com.velladex.arruler.tapemeasure.ralnevio.view.feature.language.LanguageActivity
import com.velladex.arruler.tapemeasure.ralnevio.view.feature.main.MainActivity
import com.velladex.arruler.tapemeasure.ralnevio.view.feature.policy.PolicyActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * A getter, so each read calls getSharedPreferences at the moment of the assertion.
     */
    private val data get() = app.getSharedPreferences("data", Context.MODE_PRIVATE)
    private lateinit var home: MainActivity

    /**
     * Interleaves short real sleeps with about 1.2 s of main-looper time per call.
     */
    private fun idle() = repeat(4) {
        Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
    }

    /** MainActivity with its settings tab tapped. */
    private fun openSettings(): SettingsFragment {
        // Kept in a field because started activities and the rating dialog are read from it.
        home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        home.findViewById<View>(R.id.menu_settings).performClick()
        idle()
        val host = home.supportFragmentManager.findFragmentById(R.id.fragment_content) as NavHostFragment
        return host.childFragmentManager.fragments.filterIsInstance<SettingsFragment>().single()
    }

    @Test
    fun languageIsChosenSavedAndHomeRestarts() {
        val settings = openSettings()
        settings.binding.tvLanguage.performClick()
        val opened = shadowOf(home).nextStartedActivity
        assertEquals(LanguageActivity::class.java.name, opened.component!!.className)

        val language = Robolectric.buildActivity(LanguageActivity::class.java, opened).setup().get()
        val list = language.findViewById<RecyclerView>(R.id.recyclerView)
        val exactly = { size: Int -> View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY) }
        // A tall exact size gives the list room to bind holders, so the French row can be found by
        // position.
        list.measure(exactly(1080), exactly(4000))
        list.layout(0, 0, 1080, 4000)
        val check = language.findViewById<View>(R.id.iv_check)
        // The check button stays hidden until a language is tapped.
        assertEquals(View.GONE, check.visibility)
        // Finds the position by language code rather than a fixed index, so list order does not
        // matter.
        val fr = (0 until list.adapter!!.itemCount).first {
            (list.adapter as language.LanguageAdapter).items[it].code == "fr"
        }
        list.findViewHolderForAdapterPosition(fr)!!.itemView.performClick()
        idle()
        assertEquals(View.VISIBLE, check.visibility)
        check.performClick()
        idle()
        // The tap on the check saves the code, then starts MainActivity and finishes the language
        // screen.
        assertEquals("fr", data.getString("KEY_LANGUAGE", null))
        assertEquals(MainActivity::class.java.name, shadowOf(language).nextStartedActivity.component!!.className)
        assertTrue(language.isFinishing)
    }

    @Test
    fun ratingRules() {
        val settings = openSettings()
        assertEquals(View.VISIBLE, settings.binding.tvRate.visibility)
        settings.binding.tvRate.performClick()
        idle()
        // RatingDialog is shown in the activity's own fragment manager, not the navigation host's.
        val dialog = home.supportFragmentManager.fragments.filterIsInstance<RatingDialog>().single()

        // no star: a hint, the dialog stays
        dialog.binding.tvSubmit.performClick()
        idle()
        assertEquals(app.getString(R.string.please_give_rating), ShadowToast.getTextOfLatestToast())
        assertTrue(dialog.isAdded)

        // 3 stars: thanks, the dialog closes, the rate row hides, nothing is stored
        dialog.binding.ratingBar.rating = 3f
        dialog.binding.tvSubmit.performClick()
        idle()
        assertEquals(app.getString(R.string.thank_u), ShadowToast.getTextOfLatestToast())
        assertFalse(dialog.isAdded)
        assertEquals(View.GONE, settings.binding.tvRate.visibility)
        assertFalse(data.getBoolean("rated", false))

        // 5 stars: the Play review request (fails here: no Play Store) closes it without storing rated
        val again = RatingDialog {}
        again.show(home.supportFragmentManager, "rate")
        idle()
        again.binding.ratingBar.rating = 5f
        again.binding.tvSubmit.performClick()
        idle()
        assertFalse(again.isAdded)
        assertFalse(data.getBoolean("rated", false))

        // a stored rated hides the row of a fresh settings screen
        data.edit().putBoolean("rated", true).commit()
        // openSettings builds a new MainActivity, whose settings fragment sees the stored flag.
        assertEquals(View.GONE, openSettings().binding.tvRate.visibility)
    }

    @Test
    fun shareAndPrivacyPolicy() {
        val settings = openSettings()
        settings.binding.tvShare.performClick()
        val chooser = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("text/plain", send.type)
        assertEquals(app.getString(R.string.app_name), send.getStringExtra(Intent.EXTRA_SUBJECT))
        // The shared text ends with a store details query for this package.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("details?id=${app.packageName}"))

        settings.binding.tvPrivacyPolicy.performClick()
        val opened = shadowOf(home).nextStartedActivity
        assertEquals(PolicyActivity::class.java.name, opened.component!!.className)
        val policy = Robolectric.buildActivity(PolicyActivity::class.java, opened).setup().get()
        val web = policy.findViewById<android.webkit.WebView>(R.id.view_policy)
        assertTrue(web.settings.javaScriptEnabled)
        // Only the https scheme of the loaded URL is checked.
        assertTrue(shadowOf(web).lastLoadedUrl.startsWith("https://"))
        policy.findViewById<View>(R.id.iv_back).performClick()
        // The back icon finishes the activity.
        assertTrue(policy.isFinishing)
    }
}
