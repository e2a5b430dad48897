// Stand-in for kotlin's CharProgression/CharRange base under an obfuscated name: first a, last b, step 1; iterating goes through CharProgressionIterator.
package app.charrange

open class a_2(first: Char, last: Char) : Iterable<Char> {
    @JvmField
    val a: Char = first

    @JvmField
    val b: Char = last

    override fun iterator(): CharIterator = CharProgressionIterator(a, b, 1)
}
