/*
 * Closes the screen-ruler guide dialog on either button. The mode is stored but does not change
 * what a tap does.
 */
package app.dialogs

import android.view.View

/** HowToUseScreenDialog's buttons: close ([mode] 0) and approve (1) both close the dialog. */
class ScreenClickListener(
    private val dialog: HowToUseScreenDialog,
    val mode: Int,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        dialog.dismiss()
    }
}
