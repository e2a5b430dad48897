// Stand-in for concurrent-futures' CallbackToFutureAdapter.Completer: a type only here (no member of it is called).
package r0

open class i_2
