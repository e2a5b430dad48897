/*
 * A base row holder that keeps its binding and leaves filling the views to subclasses.
 */
package app.ui

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/** A row of a [BaseListAdapter]: shows one item in its binding's views. */
abstract class BaseListHolder<T>(open val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {
    abstract fun bind(item: T)
}
