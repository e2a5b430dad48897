// Stand-in for CameraX's ListFuture: only its completer slot is used here (attached once by the resolver).
package camera

import androidx.concurrent.futures.CallbackToFutureAdapter

class ListFuture {
    /** The completer attached to this future; null until attached. */
    @JvmField
    var completer: CallbackToFutureAdapter.Completer<Any?>? = null
}
