/*
 * Builds the sort choice from the gallery's current mode. After the dialog closes, it reports the
 * picked mode back through a callback.
 */
package app.dialogs

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.BaseBindingDialog
import com.velladex.arruler.tapemeasure.ralnevio.databinding.DialogSortBinding

/**
 * Lets the user pick the gallery order: [NEWEST_FIRST] or [OLDEST_FIRST] (GalleryFragment.sortMode).
 * The current [sortMode] is shown selected; a tap closes the dialog and hands the mode to [onSort].
 */
class SortDialog(
    private val sortMode: Int,
    private val onSort: (Int) -> Unit,
) : BaseBindingDialog<DialogSortBinding>(true) {

    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup?): DialogSortBinding =
        DialogSortBinding.inflate(inflater, parent, false)

    override fun initViews() {
        // Any mode other than OLDEST_FIRST, even an unknown one like 0, shows newest as selected,
        // so exactly one option is marked.
        binding.tvNewest.isSelected = sortMode != OLDEST_FIRST
        binding.tvOldest.isSelected = sortMode == OLDEST_FIRST
        binding.tvNewest.setOnClickListener { choose(NEWEST_FIRST) }
        binding.tvOldest.setOnClickListener { choose(OLDEST_FIRST) }
    }

    private fun choose(mode: Int) {
        // The dialog is dismissed first, so onSort runs after it closes. Picking the mode already
        // shown still calls onSort.
        dismiss()
        onSort(mode)
    }

    companion object {
        const val NEWEST_FIRST = 1
        const val OLDEST_FIRST = 2
    }
}
