// Stand-in for an obfuscated helper collection of kotlinx-serialization calls: a(options) builds a Json from JsonBuilder options (fg.f_2), F(module, type) is the serializer of a KType in a module.
package com.facebook.appevents

import fg.b_2
import fg.f_2
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.serializer
import kotlin.reflect.KType

object i_2 {
    @OptIn(ExperimentalSerializationApi::class)
    @JvmStatic
    fun a(options: (f_2) -> Unit): b_2 {
        val o = f_2().also(options)
        return b_2(Json {
            encodeDefaults = o.a
            explicitNulls = o.b
            ignoreUnknownKeys = o.c
            isLenient = o.d
            prettyPrint = o.e
        })
    }

    @JvmStatic
    fun F(module: SerializersModule, type: KType): KSerializer<Any?> = module.serializer(type)
}
