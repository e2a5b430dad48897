/*
 * Gives shared access to the app's main preferences file.
 */
package prefs

import android.content.Context
import android.content.SharedPreferences
import extensions.PREFS_DATA

/** The app's stored values (prefs file "data": the language, "count_home", "rated", ...). */
class Preferences(context: Context) {
    val sharedPreferences: SharedPreferences =
        context.getSharedPreferences(PREFS_DATA, Context.MODE_PRIVATE)

    /**
     * Each read calls edit() again, so keep one editor in a local variable to make and apply
     * several changes together.
     */
    val editor: SharedPreferences.Editor get() = sharedPreferences.edit()
}
