/*
 * Handles taps on the delete form's two buttons and tells them apart by the kind given at
 * construction.
 */
package app.dialogs

import android.view.View
import com.welvora.library.ads.splash_ads.SplashActionLambda

/**
 * The delete form's buttons (ActionDialog type 0): kind 0 cancels (closes the dialog);
 * kind 1 confirms: runs the dialog's action (deleting the file), then closes it.
 */
class ActionClickListener(
    val dialog: ActionDialog,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Any kind other than 0 confirms, not only 1.
        if (kind == 0) {
            // Cancel leaves the file untouched.
            dialog.dismiss()
        } else {
            // SplashActionLambda kind 7 is "run the dialog's host action, then dismiss".
            SplashActionLambda(dialog, 7).invoke(view)
        }
    }
}
