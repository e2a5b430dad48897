package cache

import androidx.datastore.preferences.core.MutablePreferences
import kotlinx.coroutines.flow.first

/**
 * Reads only the first snapshot the store emits, suspending until one is available; later changes
 * are not observed.
 */
suspend fun PreferenceStore.loadPageCoroutine() {
    val data = dataStore.data.first()
    // Frozen copy of the stored preferences
    applyPreferences(data.toPreferences() as MutablePreferences)
}
