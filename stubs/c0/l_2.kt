// Stand-in for CameraX's ListFuture: only its completer slot f is used here (attached once by the resolver).
package c0

import r0.i_2

class l_2 {
    /** The completer attached to this future; null until attached. */
    @JvmField
    var f: i_2? = null
}
