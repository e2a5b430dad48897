/*
 * A confirmation dialog whose cancel and okay buttons go to BackToHomeClickListener with kind 0
 * and 1. inflateBinding inflates the layout and checks its required views in order (tv_cancel,
 * tv_desc, tv_okay) before building the binding.
 */
package app.dialogs

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.ui.BaseBindingDialog
import com.velladex.arruler.tapemeasure.ralnevio.R
import com.velladex.arruler.tapemeasure.ralnevio.databinding.DialogBackToHomeBinding

class BackToHomeDialog : BaseBindingDialog<DialogBackToHomeBinding>(false) {

    override fun initViews() {
        binding.tvCancel.setOnClickListener(BackToHomeClickListener(this, 0))
        binding.tvOkay.setOnClickListener(BackToHomeClickListener(this, 1))
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): DialogBackToHomeBinding {
        val view = inflater.inflate(R.layout.dialog_back_to_home, container, false)
        // id is moved forward just before each lookup, so when a lookup fails the exception names
        // the first missing view. tv_desc must be present even though the binding does not keep
        // it.
        var id = R.id.tv_cancel
        val tvCancel = ViewBindings.findChildViewById<TextView>(view, R.id.tv_cancel)
        if (tvCancel != null) {
            id = R.id.tv_desc
            if (ViewBindings.findChildViewById<TextView>(view, R.id.tv_desc) != null) {
                id = R.id.tv_okay
                val tvOkay = ViewBindings.findChildViewById<TextView>(view, R.id.tv_okay)
                if (tvOkay != null) {
                    return DialogBackToHomeBinding(view as LinearLayout, tvCancel, tvOkay)
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
