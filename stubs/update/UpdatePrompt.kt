// Stand-in for the ad library's in-app update dialog: a plain AlertDialog with the given texts whose buttons report to one click listener (never shown here, since no update is ever available).
package update

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View

class UpdatePrompt(
    val title: String,
    val message: String,
    val textUpdate: String,
    val textCancel: String,
    /** A forced update offers no cancel button. */
    val isForceUpdate: Boolean,
) {
    private var dialog: AlertDialog? = null

    /** Shows the dialog; its update (android.R.id.button1) and cancel (button2) buttons go to [onClick]. */
    fun show(activity: Activity, onClick: View.OnClickListener) {
        val builder = AlertDialog.Builder(activity)
            .setTitle(title)
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton(textUpdate, null)
        if (!isForceUpdate) builder.setNegativeButton(textCancel, null)
        val shown = builder.create()
        dialog = shown
        shown.show()
        shown.getButton(DialogInterface.BUTTON_POSITIVE)?.setOnClickListener(onClick)
        shown.getButton(DialogInterface.BUTTON_NEGATIVE)?.setOnClickListener(onClick)
    }

    fun dismiss() {
        dialog?.dismiss()
        dialog = null
    }
}
