// Stand-in for Retrofit's Converter: convert(value) turns a value of F into a T.
package app.network.json

interface Converter<F, T> {
    fun convert(value: F?): T
}
