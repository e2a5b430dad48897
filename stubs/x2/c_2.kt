// Stand-in for AndroidX core's font style extractor (TypefaceCompat StyleExtractor): d(font) = is italic, f(font) = weight.
package x2

interface c_2 {
    fun d(item: Any?): Boolean
    fun f(item: Any?): Int
}
