// Stand-in for Play Core's in-app update manager (not served here): it never finds an update, so registered install-state listeners hear nothing and completeUpdate has nothing to install.
package update

import android.content.Context
import android.util.Log
import app.update.AdEvent

class AppUpdateManagerImpl(context: Context) {
    private val packageName: String = context.packageName
    private val listeners = ArrayList<(AdEvent) -> Unit>()

    /** Whether the store has a newer version of this app: never here. */
    fun isUpdateAvailable(): Boolean {
        Log.d(TAG, "isUpdateAvailable($packageName): no update")
        return false
    }

    fun register(listener: (AdEvent) -> Unit) {
        listeners.add(listener)
    }

    fun unregister(listener: (AdEvent) -> Unit) {
        listeners.remove(listener)
    }

    /**
     * Does nothing, whereas Play Core's completeUpdate installs a downloaded flexible update and
     * restarts the app.
     */
    fun completeUpdate() {
        Log.d(TAG, "completeUpdate: no downloaded update to install")
    }

    private companion object {
        const val TAG = "AppUpdateManagerImpl"
    }
}
