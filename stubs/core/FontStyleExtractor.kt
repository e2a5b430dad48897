// Stand-in for AndroidX core's font style extractor (TypefaceCompat's StyleExtractor, not public): isItalic(font) = is italic, getWeight(font) = weight.
package core

interface FontStyleExtractor {
    fun isItalic(item: Any?): Boolean
    fun getWeight(item: Any?): Int
}
