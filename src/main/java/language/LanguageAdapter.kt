/*
 * Shows the language list for either language screen. The caller fills items and notifies the
 * adapter itself, and a tap selects one row and reports it through the callback.
 */
package language

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velladex.arruler.tapemeasure.ralnevio.R
import model.LanguageItem

/**
 * Lists [items]; tapping a row makes it the only selected one and hands it to [callback].
 * [type] 1 is the first-start screen's row style, 0 the settings language screen's.
 */
class LanguageAdapter(
    val context: Context,
    private val callback: (LanguageItem) -> Unit,
    val type: Int,
) : RecyclerView.Adapter<LanguageAdapter.LanguageHolder>() {

    /**
     * Filled by the owning screen; the adapter never adds or removes rows.
     */
    val items = arrayListOf<LanguageItem>()

    class LanguageHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvName: TextView = view.findViewById(R.id.tv_name)
        val ivSelect: ImageView = view.findViewById(R.id.iv_select)
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageHolder {
        val layout = if (type == 1) R.layout.item_language_start else R.layout.item_language
        return LanguageHolder(LayoutInflater.from(context).inflate(layout, parent, false))
    }

    override fun onBindViewHolder(holder: LanguageHolder, position: Int) {
        val item = items[position]
        holder.tvName.text = item.name
        // Selection is drawn through the selected state of both the row and its check icon.
        holder.itemView.isSelected = item.selected
        holder.ivSelect.isSelected = item.selected
        holder.itemView.setOnClickListener {
            // The position is read at tap time, since the row may have moved after binding;
            // NO_POSITION means the row is being removed.
            val index = holder.adapterPosition
            if (index != RecyclerView.NO_POSITION) select(index)
        }
    }

    /** Marks the row at [position] as the only selected one, redraws and reports it. */
    fun select(position: Int) {
        val chosen = items[position]
        // Items are compared by identity, not by data-class equality, so two equal items never
        // both end up selected.
        items.forEach { it.selected = it === chosen }
        notifyDataSetChanged()
        callback(chosen)
    }
}
