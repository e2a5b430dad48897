// Stand-in for AndroidX's Preconditions helper: i(message, condition) is checkState (IllegalStateException with the message when false).
package x

import androidx.core.util.Preconditions

object d_2 {
    @JvmStatic
    fun i(message: String, condition: Boolean) {
        Preconditions.checkState(condition, message)
    }
}
