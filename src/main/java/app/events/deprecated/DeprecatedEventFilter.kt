/*
 * Removes app events whose names the fetched app settings mark as deprecated. loadSettings parses
 * the restrictive data setting into the deprecatedEvents set and the paramRules list. filterEvents
 * reads only that set, and drops nothing until enabled is true. Both methods return early while
 * CrashShield flags the class and pass failures to it.
 */
package app.events.deprecated

import com.facebook.FacebookSdk
import com.facebook.appevents.AppEvent
import com.facebook.internal.FetchedAppSettingsManager
import com.facebook.internal.Utility
import safety.CrashShield
import org.json.JSONObject

object DeprecatedEventFilter {
    var enabled = false
    val paramRules = ArrayList<DeprecatedParamRule>()
    val deprecatedEvents = HashSet<String>()

    /** Drops events whose names are marked as deprecated. */
    @JvmStatic
    fun filterEvents(events: ArrayList<AppEvent>) {
        // Does nothing while CrashShield marks this class as crashing.
        if (CrashShield.isCrashing(DeprecatedEventFilter::class.java)) {
            return
        }
        try {
            if (!enabled) {
                return
            }
            // Removing through the iterator lets the list shrink during the walk without a
            // ConcurrentModificationException.
            val iterator = events.iterator()
            while (iterator.hasNext()) {
                val event = iterator.next()
                if (deprecatedEvents.contains(event.name)) {
                    iterator.remove()
                }
            }
        } catch (e: Throwable) {
            CrashShield.handleThrowable(DeprecatedEventFilter::class.java, e)
        }
    }

    @Synchronized
    fun loadSettings() {
        if (CrashShield.isCrashing(this)) {
            return
        }
        try {
            val appId = FacebookSdk.getApplicationId()
            // With no settings available, the existing rules and set stay as they were.
            val settings = FetchedAppSettingsManager.queryAppSettings(appId, false) ?: return
            val json = settings.restrictiveDataSetting
            if (json != null && json.length > 0) {
                val root = JSONObject(json)
                paramRules.clear()
                val keys = root.keys()
                while (keys.hasNext()) {
                    // Each top-level key is an event name. For example,
                    // {"a":{"is_deprecated_event":true},"b":{"deprecated_param":["x"]}} adds a to
                    // the set and yields one rule, b with params [x]. A flagged event gets no
                    // param rule.
                    val key = keys.next()
                    val entry: JSONObject? = root.getJSONObject(key)
                    if (entry != null) {
                        if (entry.optBoolean("is_deprecated_event")) {
                            deprecatedEvents.add(key)
                            continue
                        }
                        val params = entry.optJSONArray("deprecated_param")
                        // An entry without deprecated_param still gets a rule, with an empty list.
                        val rule = DeprecatedParamRule(key, ArrayList())
                        if (params != null) {
                            rule.params = Utility.convertJSONArrayToList(params)
                        }
                        paramRules.add(rule)
                    }
                }
            }
        } catch (e: Exception) {
            // Malformed settings are ignored.
        } catch (e: Throwable) {
            // Only non-Exception throwables such as Errors get here, because the clause above
            // catches every Exception.
            CrashShield.handleThrowable(this, e)
        }
    }
}
