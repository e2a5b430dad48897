/*
 * Small view, window, formatting and language helpers shared across screens; the language helpers
 * read the code that the language screens store under PREFS_DATA and KEY_LANGUAGE.
 */
package extensions

import android.content.Context
import android.content.res.Configuration
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import com.welvora.library.iap.IapClickListener
import java.util.Locale

/** Prefs file and key where the chosen language code is stored (see LanguageActivity). */
const val PREFS_DATA = "data"
const val KEY_LANGUAGE = "KEY_LANGUAGE"

/** IapClickListener runs its last branch (the safe click) for any kind it does not list. */
private const val SAFE_CLICK_KIND = 14

fun View.show() {
    visibility = View.VISIBLE
}

/**
 * Same as gone(): the view is hidden and takes no layout space.
 */
fun View.hide() {
    visibility = View.GONE
}

fun View.gone() {
    visibility = View.GONE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

/** Plain click: [action] runs on every tap. */
fun View.onClick(action: (View) -> Any?) {
    // The listener passes the tapped view on to action, and the result of action is ignored.
    setOnClickListener { action(it) }
}

fun View.setOnClick(action: (View) -> Any?) = onClick(action)

/** Safe click: the view is disabled for 1500 ms after a tap, so a double tap runs [action] once. */
fun View.setSafeClick(action: (View) -> Any?) {
    setOnClickListener(IapClickListener(action, SAFE_CLICK_KIND))
}

/** Lazy value without synchronisation, for values only touched on the main thread. */
fun <T> lazyFast(initializer: () -> T): Lazy<T> = lazy(LazyThreadSafetyMode.NONE, initializer)

/** A light dim behind a dialog window. */
fun Window.littleDim() {
    addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
    // An amount of 0.0 means no dim and 1.0 means fully dark, so 0.3 is light; FLAG_DIM_BEHIND
    // must be set for the amount to apply.
    setDimAmount(0.3f)
}

/** First child of a container (e.g. the ad view put into an ad frame), or null when empty. */
fun ViewGroup.view(): View? = if (childCount > 0) getChildAt(0) else null

/** A measurement with at most two decimals, e.g. 12.5f -> "12.5", 3f -> "3". */
fun Float.format(): String = String.format(Locale.US, "%.2f", this).trimEnd('0').trimEnd('.')

/** The stored language code (prefs "data", KEY_LANGUAGE), or "" when none was chosen. */
fun Context.storedLanguage(): String =
    getSharedPreferences(PREFS_DATA, Context.MODE_PRIVATE).getString(KEY_LANGUAGE, "").orEmpty()

/**
 * Applies the stored language to this context's resources, so strings loaded afterwards use it.
 * Nothing changes while no language is stored, or for a null context (a detached fragment's host).
 */
@Suppress("DEPRECATION")
fun Context?.changeLanguage() {
    val context = this ?: return
    val code = context.storedLanguage()
    if (code.isEmpty()) return
    // Locale is built from the bare language code, e.g. "fr".
    val locale = Locale(code)
    val resources = context.resources
    // A copy of the current configuration, so only the locale differs when it is written back.
    val config = Configuration(resources.configuration)
    config.setLocale(locale)
    // updateConfiguration changes this context's Resources in place; views already inflated keep
    // their text until they are recreated.
    resources.updateConfiguration(config, resources.displayMetrics)
}
