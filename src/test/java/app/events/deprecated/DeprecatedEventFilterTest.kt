package app.events.deprecated

import com.facebook.appevents.e_2
import com.facebook.b0_2
import com.facebook.internal.f0_2
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DeprecatedEventFilterTest {
    private fun names(events: List<e_2>) = events.map { it.e }

    @Test
    fun loadsRulesAndDropsDeprecatedEvents() {
        val filter = DeprecatedEventFilter
        b0_2.a = "app1"
        f0_2.a["app1"] = f0_2("""{"old":{"is_deprecated_event":true},"buy":{"deprecated_param":["p1","p2"]},"view":{}}""")
        filter.loadSettings()
        assertEquals(setOf("old"), filter.deprecatedEvents)
        assertEquals(listOf("buy" to listOf("p1", "p2"), "view" to emptyList<String>()),
            filter.paramRules.map { it.eventName to it.params })

        val events = arrayListOf(e_2("old"), e_2("buy"), e_2("old"))
        filter.enabled = false
        filter.filterEvents(events)
        assertEquals(listOf("old", "buy", "old"), names(events))
        filter.enabled = true
        filter.filterEvents(events)
        assertEquals(listOf("buy"), names(events))

        // empty settings, or no settings for the app, keep the rules loaded before
        f0_2.a["app1"] = f0_2("")
        filter.loadSettings()
        b0_2.a = "other"
        filter.loadSettings()
        assertEquals(2, filter.paramRules.size)
        // a value that is not an object ends the load with the rules parsed so far
        b0_2.a = "app1"
        f0_2.a["app1"] = f0_2("""{"a":{},"b":1,"c":{}}""")
        filter.loadSettings()
        assertEquals(listOf("a"), filter.paramRules.map { it.eventName })
    }
}
