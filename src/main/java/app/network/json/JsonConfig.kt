package app.network.json

/**
 * These are the options used to build the shared json instance in JsonResponseConverter.
 */
internal object JsonConfig : (fg.f_2) -> Unit {
    override fun invoke(options: fg.f_2) {
        options.c = true
        options.a = true
        options.b = false
        options.e = true
    }
}
