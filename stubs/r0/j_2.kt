// Stand-in for concurrent-futures' CallbackToFutureAdapter.Resolver: h attaches the completer and answers a debug tag.
package r0

fun interface j_2 {
    fun h(completer: i_2): Any?
}
