// Stand-in for kotlinx-serialization's JsonBuilder: its first options in declaration order, a = encodeDefaults, b = explicitNulls, c = ignoreUnknownKeys, d = isLenient, e = prettyPrint (defaults as in Json.Default).
package fg

class f_2 {
    @JvmField var a: Boolean = false
    @JvmField var b: Boolean = true
    @JvmField var c: Boolean = false
    @JvmField var d: Boolean = false
    @JvmField var e: Boolean = false
}
