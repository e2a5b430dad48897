// Stand-in for a javax.inject Provider: c() answers the provided instance.
package r5

fun interface a_2 {
    fun c(): Any?
}
