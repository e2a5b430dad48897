/*
 * Writes whole preference snapshots into a DataStore. The store is either supplied or kept in
 * memory behind a mutex, and readers observe its data flow.
 */
package cache

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * A preferences store over a DataStore: [loadPageCoroutine] reads its first snapshot,
 * [updateEntryCoroutine] stores or removes one key; both end in [applyPreferences].
 */
class PreferenceStore(val dataStore: DataStore<Preferences>) {

    /** A store kept in memory that starts with [initial]. */
    constructor(initial: Preferences) : this(MemoryDataStore(initial))

    /** Makes [preferences] (a copy of it) the stored preferences. */
    suspend fun applyPreferences(preferences: MutablePreferences) {
        // The snapshot is taken before the write, so edits made to preferences during or after it
        // do not reach the store.
        val snapshot = preferences.toPreferences()
        dataStore.updateData { snapshot }
    }

    private class MemoryDataStore(initial: Preferences) : DataStore<Preferences> {
        private val state = MutableStateFlow(initial.toPreferences())
        private val lock = Mutex()

        override val data: Flow<Preferences> = state

        override suspend fun updateData(transform: suspend (t: Preferences) -> Preferences): Preferences =
            lock.withLock {
                val updated = transform(state.value).toPreferences()
                // Setting the state flow publishes the new value to collectors of data. An equal
                // value emits nothing, because StateFlow conflates equal values.
                state.value = updated
                updated
            }
    }
}
