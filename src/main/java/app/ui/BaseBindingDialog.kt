package app.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import extensions.changeLanguage
import extensions.littleDim
import com.velladex.arruler.tapemeasure.ralnevio.R

/**
 * Every subclass gets the BaseDialog theme. cancelable is applied each time a view is created.
 */
abstract class BaseBindingDialog<VB : ViewBinding>(val cancelable: Boolean) : DialogFragment() {
    lateinit var binding: VB

    override fun getTheme(): Int = R.style.BaseDialog

    // shows the dialog tagged with its class name
    fun show(fm: FragmentManager) = this.show(fm, this::class.java.name)

    abstract fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup?): VB

    abstract fun initViews()

    final override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        activity.changeLanguage()
        // dialogs create their view anew each time
        binding = inflateBinding(inflater, container)
        // Set after inflateBinding and before initViews, so initViews can still change it.
        isCancelable = cancelable
        initViews()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Dimming applies only when a dialog window exists.
        dialog?.window?.let { it.littleDim() }
    }

    override fun onPause() {
        super.onPause()
        // A host being recreated (e.g. on rotation) saves its fragments next, and re-creates them
        // through a no-argument constructor: a dialog built with callbacks has none, so it closes.
        if (activity?.isChangingConfigurations == true && javaClass.constructors.none { it.parameterCount == 0 }) {
            dismissAllowingStateLoss()
        }
    }

    final override fun onDetach() {
        // Dismissing on detach keeps the dialog from outliving its host.
        dialog?.dismiss()
        dismissAllowingStateLoss()
        super.onDetach()
    }
}
