/*
 * Base RecyclerView adapter over an untyped item list. It inflates a PopupBinding through the
 * subclass, asks the subclass for a holder, and binds each position by casting its item to
 * ListItem.
 */
package app.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.PopupBinding
import app.model.ListItem

// list adapter whose subclass supplies the binding and the holder
abstract class BaseListAdapter : RecyclerView.Adapter<BaseListHolder<ListItem>>() {
    val items = mutableListOf<Any?>()

    final override fun getItemCount(): Int {
        val size = items.size
        // A size is never negative, so this returns items.size unchanged.
        return if(size > 0) size
        else 0
    }

    final override fun onBindViewHolder(holder: BaseListHolder<ListItem>, pos: Int) {
        // Out-of-range positions are skipped, not thrown on; a non-ListItem entry still throws on
        // the cast.
        if(items.size > 0 && pos < items.size && pos >= 0) {
            holder.bind(items[pos] as ListItem)
        }
    }
    abstract fun onCreateBinding(inflater: LayoutInflater, parent: ViewGroup): PopupBinding

    // inflate the binding, then wrap it in a holder
    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int)
        = onCreateViewHolder(onCreateBinding(LayoutInflater.from(parent.context), parent))

    abstract fun onCreateViewHolder(binding: PopupBinding): BaseListHolder<ListItem>
}
