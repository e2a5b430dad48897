/*
 * Checks that DeprecatedEventFilter reads its rules from the fetched settings of the current
 * application id, and then removes deprecated events from a list in place. The settings JSON maps
 * each event name to an object. An event is either flagged deprecated or given a list of
 * deprecated params.
 */
package app.events.deprecated

import com.facebook.FacebookSdk
import com.facebook.appevents.AppEvent
import com.facebook.internal.FetchedAppSettings
import com.facebook.internal.FetchedAppSettingsManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DeprecatedEventFilterTest {
    private fun names(events: List<AppEvent>) = events.map { it.name }

    @Test
    fun loadsRulesAndDropsDeprecatedEvents() {
        // DeprecatedEventFilter is an object, so its rules and its enabled flag carry over between
        // loads, and the later steps rely on that.
        val filter = DeprecatedEventFilter
        FacebookSdk.setApplicationId("app1")
        // "old" is flagged deprecated, "buy" lists two params and "view" has none. This gives one
        // deprecated name and two param rules, kept in the JSON's order.
        FetchedAppSettingsManager.fetchedAppSettings["app1"] = FetchedAppSettings("""{"old":{"is_deprecated_event":true},"buy":{"deprecated_param":["p1","p2"]},"view":{}}""")
        filter.loadSettings()
        assertEquals(setOf("old"), filter.deprecatedEvents)
        assertEquals(listOf("buy" to listOf("p1", "p2"), "view" to emptyList<String>()),
            filter.paramRules.map { it.eventName to it.params })

        val events = arrayListOf(AppEvent("old"), AppEvent("buy"), AppEvent("old"))
        // While disabled, filterEvents leaves the list untouched. Once enabled, both "old" entries
        // are removed.
        filter.enabled = false
        filter.filterEvents(events)
        assertEquals(listOf("old", "buy", "old"), names(events))
        filter.enabled = true
        filter.filterEvents(events)
        assertEquals(listOf("buy"), names(events))

        // empty settings, or no settings for the app, keep the rules loaded before
        FetchedAppSettingsManager.fetchedAppSettings["app1"] = FetchedAppSettings("")
        filter.loadSettings()
        FacebookSdk.setApplicationId("other")
        filter.loadSettings()
        assertEquals(2, filter.paramRules.size)
        // a value that is not an object ends the load with the rules parsed so far
        FacebookSdk.setApplicationId("app1")
        FetchedAppSettingsManager.fetchedAppSettings["app1"] = FetchedAppSettings("""{"a":{},"b":1,"c":{}}""")
        filter.loadSettings()
        // "a" is parsed, "b" is not an object and stops the load, so "c" after it is never
        // reached.
        assertEquals(listOf("a"), filter.paramRules.map { it.eventName })
    }
}
