// Stand-in for kotlinx-serialization's Json under its obfuscated name: wraps a real Json (json); a(deserializer, text) decodes, b is its serializers module, d the default instance.
package fg

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule

class b_2(@JvmField val json: Json) {
    companion object {
        @JvmField
        val d = b_2(Json.Default)
    }

    @JvmField
    val b: SerializersModule = json.serializersModule

    @Suppress("UNCHECKED_CAST")
    fun a(deserializer: DeserializationStrategy<*>, text: String): Any? =
        json.decodeFromString(deserializer as DeserializationStrategy<Any?>, text)
}
