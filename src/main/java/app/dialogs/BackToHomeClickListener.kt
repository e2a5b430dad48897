/*
 * Handles the back-to-home dialog's buttons, choosing the action by the mode fixed at
 * construction.
 */
package app.dialogs

import android.view.View

/**
 * BackToHomeDialog's buttons: mode 0 (cancel) only closes the dialog and the screen stays; any
 * other mode (okay) closes it and leaves the screen, back to the home that opened it.
 */
class BackToHomeClickListener(
    private val dialog: BackToHomeDialog,
    private val mode: Int,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (mode) {
            0 -> dialog.dismiss()
            else -> {
                // The activity is read before dismiss. When it is already null, only the dialog
                // closes.
                val activity = dialog.activity
                dialog.dismiss()
                activity?.finish()
            }
        }
    }
}
