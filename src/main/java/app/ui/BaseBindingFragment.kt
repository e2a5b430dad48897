/*
 * Base fragment that inflates its view binding once and keeps it across view recreation, so
 * initViews runs only for the first view. After each view is created, onActivityReady receives the
 * host, which must be an AppCompatActivity.
 */
package app.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import extensions.changeLanguage

abstract class BaseBindingFragment<VB: ViewBinding> : Fragment() {
    /**
     * Nothing here clears this, so later onCreateView calls return the same root view.
     */
    private var cachedBinding: VB? = null
    lateinit var binding: VB

    abstract fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): VB

    abstract fun initViews()

    open fun onActivityReady(activity: AppCompatActivity) {}

    final override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        activity.changeLanguage()
        // reuse the binding from an earlier view; views are set up only when it is first created
        cachedBinding?.let {
            binding = it
        } ?: run {
            binding = createBinding(inflater, container)
            cachedBinding = binding
            initViews()
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A host that is not an AppCompatActivity throws ClassCastException here.
        onActivityReady(activity as AppCompatActivity)
    }
}
