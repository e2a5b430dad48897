// Stand-in for concurrent-futures' Completer of a surface request: set(value) completes it.
package util

fun interface Completer {
    fun set(value: Any?)
}
