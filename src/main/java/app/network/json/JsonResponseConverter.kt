/*
 * Decodes a Retrofit response body as JSON, with JsonConfig's settings, into the type described by
 * kType.
 */
package app.network.json

import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer
import okhttp3.ResponseBody
import retrofit2.Converter
import kotlin.reflect.KType

internal class JsonResponseConverter(
    private val kType: KType
) : Converter<ResponseBody, Any?> {
    companion object {
        private val json = Json(builderAction = JsonConfig)
    }

    override fun convert(value: ResponseBody?): Any? {
        return value.use {
            // A null body yields null without decoding; use closes the body in either case.
            val responseJson = it?.string() ?: return@use null
            json.decodeFromString(Json.Default.serializersModule.serializer(kType), responseJson)
        }
    }
}
