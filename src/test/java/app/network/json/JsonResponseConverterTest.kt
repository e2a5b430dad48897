/*
 * Checks that JsonResponseConverter built for Map<String, List<Int>> returns null for a null body
 * and parses a JSON body into that type. It also checks that the converter closes the body's
 * source even when the JSON is malformed and parsing throws.
 */
package app.network.json

import okhttp3.ResponseBody.Companion.asResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import okio.ForwardingSource
import okio.buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import kotlin.reflect.typeOf

class JsonResponseConverterTest {
    @Test
    fun convertsJsonBodies() {
        val converter = JsonResponseConverter(typeOf<Map<String, List<Int>>>())
        assertNull(converter.convert(null))
        assertEquals(mapOf("a" to listOf(1, 2)), converter.convert("""{"a":[1,2]}""".toResponseBody()))
        // the body is closed even when parsing fails
        var closed = false
        // A buffer holding broken JSON, wrapped so the test can see whether close() is called.
        val source = object : ForwardingSource(Buffer().writeUtf8("{bad")) {
            override fun close() { closed = true }
        }
        assertTrue(runCatching { converter.convert(source.buffer().asResponseBody()) }.isFailure)
        assertTrue(closed)
    }
}
