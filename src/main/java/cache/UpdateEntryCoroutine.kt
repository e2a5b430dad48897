/*
 * Sets the key to a non-null value, or removes it when null, then passes the edited preferences to
 * applyPreferences.
 */
package cache

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

suspend fun <T : Any> PreferenceStore.updateEntryCoroutine(
    e: MutablePreferences,
    r: T?,
    key: Preferences.Key<T>
) {
    if (r != null) {
        e[key] = r
    } else {
        e.remove(key)
    }
    applyPreferences(e)
}
