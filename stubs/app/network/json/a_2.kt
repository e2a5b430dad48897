// Stand-in for Retrofit's Converter under an obfuscated name: convert(value) turns a value of F into a T.
package app.network.json

interface a_2<F, T> {
    fun convert(value: F?): T
}
