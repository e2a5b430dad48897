// Stand-in for AndroidX core's AccessibilityViewCommand: x(view) performs the command and answers whether it did.
package q1

import android.view.View

fun interface t_2 {
    fun x(view: View): Boolean
}
