/*
 * Checks PreferenceStore over a file-backed DataStore. updateEntryCoroutine with a value writes it
 * under the key, loadPageCoroutine leaves it in place, and a null value removes the key both from
 * the MutablePreferences passed in and from the stored data. runBlocking lets the test call the
 * suspend methods directly and read each snapshot with first().
 */
package cache

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class PreferenceStoreTest {
    @Test
    fun storesLoadsAndRemovesAnEntry() = runBlocking {
        val dir = ApplicationProvider.getApplicationContext<android.content.Context>().filesDir
        val dataStore = PreferenceDataStoreFactory.create(produceFile = { File(dir, "store.preferences_pb") })
        val store = PreferenceStore(dataStore)
        val key = stringPreferencesKey("unit")
        // The mutable copy comes from the current snapshot. The store persists it with "cm" under
        // "unit".
        store.updateEntryCoroutine(dataStore.data.first().toMutablePreferences(), "cm", key)
        assertEquals("cm", dataStore.data.first()[key])
        store.loadPageCoroutine()
        assertEquals("cm", dataStore.data.first()[key])
        val edited = dataStore.data.first().toMutablePreferences()
        store.updateEntryCoroutine(edited, null, key)
        // A null value clears the key in the caller's copy as well, not only on disk.
        assertNull(edited[key])
        assertNull(dataStore.data.first()[key])
    }
}
