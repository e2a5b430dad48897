/*
 * A dialog with no controls: inflateBinding wraps the inflated root as the whole binding, and
 * initViews sets nothing up.
 */
package app.dialogs

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.BaseBindingDialog
import com.velladex.arruler.tapemeasure.ralnevio.R
import com.velladex.arruler.tapemeasure.ralnevio.databinding.DialogLoadingBinding

/**
 * Dialog that shows the loading layout.
 */
class LoadingDialog : BaseBindingDialog<DialogLoadingBinding>(false) {
    
    override fun initViews() = Unit

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): DialogLoadingBinding {
        val view = inflater.inflate(R.layout.dialog_loading, container, false)
        if (view == null) {
            throw NullPointerException("rootView")
        }
        // The layout's root must be a ConstraintLayout; any other root type fails this cast.
        return DialogLoadingBinding(view as ConstraintLayout)
    }
    
}
