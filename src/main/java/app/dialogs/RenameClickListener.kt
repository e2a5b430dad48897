/*
 * Handles the rename form's buttons. On confirm, it reads the typed name, asks the dialog's rename
 * callback, and then either closes the dialog or shows a toast.
 */
package app.dialogs

import android.view.View
import android.widget.Toast
import com.velladex.arruler.tapemeasure.ralnevio.R
import com.velladex.arruler.tapemeasure.ralnevio.databinding.DialogRenameFileBinding

/**
 * The rename form's buttons (ActionDialog type 2): kind 0 cancels; kind 1 hands the typed name to
 * the dialog's ResultCallback (kind 3: rename to `<name>.jpg` unless taken) and closes the dialog
 * when the rename succeeded, else tells the user and keeps it open.
 */
class RenameClickListener(
    val dialog: ActionDialog,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (kind == 0) {
            dialog.dismiss()
            return
        }
        val binding = dialog.binding as DialogRenameFileBinding
        // The name is trimmed, so "  plan  " is offered as "plan". An empty field is still passed
        // on.
        val name = binding.edtRename.text.toString().trim()
        val context = binding.root.context
        // A null or non-Boolean result counts as a failure, which keeps the dialog open.
        val renamed = (dialog.callback as ResultCallback).invoke(name) == true
        if (renamed) {
            dialog.dismiss()
        } else {
            Toast.makeText(context, R.string.the_file_name_already_exists, Toast.LENGTH_SHORT).show()
        }
    }
}
