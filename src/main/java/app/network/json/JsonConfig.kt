/*
 * Supplies the shared Json settings as a builder function: unknown keys ignored, defaults encoded,
 * null properties omitted, output indented.
 */
package app.network.json

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.JsonBuilder

internal object JsonConfig : (JsonBuilder) -> Unit {
    @OptIn(ExperimentalSerializationApi::class)
    override fun invoke(options: JsonBuilder) {
        options.ignoreUnknownKeys = true
        options.encodeDefaults = true
        options.explicitNulls = false
        options.prettyPrint = true
    }
}
