/*
 * Builds the menu in code: one vertical icon-and-label item per MENU entry, all with equal width,
 * and one color state list tinting every icon and label. The marked index lives in selectedIndex.
 * selectItem changes it quietly, while taps go through onItemTapped, which drops repeats and
 * reports new indices. MENU's order therefore fixes the indices a listener receives.
 */
package com.velladex.arruler.tapemeasure.ralnevio.view.customview.app

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.velladex.arruler.tapemeasure.ralnevio.R

/**
 * The home screen's bottom menu: camera ruler, screen ruler, gallery and settings, left to right.
 * The selected item is marked (selected state of its icon and label); tapping another item marks
 * it and reports its index to the listener set with [setOnClickItem]. Item 0 starts selected.
 */
class BottomMenuLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Items are kept in MENU order, so position i holds item i; selectItem walks this list.
     */
    private val items = ArrayList<View>()
    private var onClickItem: ((Int) -> Unit)? = null

    /** Index of the marked item. */
    var selectedIndex = 0
        private set

    init {
        orientation = HORIZONTAL
        // A background given in XML or by a style is kept; this default applies only when none was
        // given.
        if (background == null) setBackgroundResource(R.color.bottom_menu_background)
        // Setting selected on an item passes the state to its icon and label, and this state list
        // then picks their selected color.
        val tint = ContextCompat.getColorStateList(context, R.color.bottom_menu_item)
        val iconSize = resources.getDimensionPixelSize(R.dimen.bottom_menu_icon)
        val padding = resources.getDimensionPixelSize(R.dimen.bottom_menu_item_padding)
        MENU.forEachIndexed { index, (id, icon, label) ->
            val item = LinearLayout(context).apply {
                this.id = id
                orientation = VERTICAL
                gravity = Gravity.CENTER
                setPadding(padding, padding, padding, padding)
                isClickable = true
                setOnClickListener { onItemTapped(index) }
            }
            item.addView(ImageView(context).apply {
                setImageResource(icon)
                imageTintList = tint
            }, LayoutParams(iconSize, iconSize))
            item.addView(TextView(context).apply {
                setText(label)
                setTextColor(tint)
                gravity = Gravity.CENTER
            }, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
            items.add(item)
            // Width 0 with weight 1 splits the row evenly, so the four items get a quarter of the
            // width each.
            addView(item, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
        // Marks item 0 without calling a listener, since none can have been set yet.
        selectItem(0)
    }

    /** [listener] gets the index of each newly tapped item. */
    fun setOnClickItem(listener: (Int) -> Unit) {
        onClickItem = listener
    }

    /** Marks the item at [index] (selected state on it and its icon and label) without reporting it. */
    fun selectItem(index: Int) {
        // An index outside 0..3 is still stored, and then no item is marked.
        selectedIndex = index
        items.forEachIndexed { i, view -> view.isSelected = i == index }
    }

    /** A tap on the marked item changes nothing; any other is marked and reported. */
    private fun onItemTapped(index: Int) {
        if (index == selectedIndex) return
        selectItem(index)
        onClickItem?.invoke(index)
    }

    companion object {
        /** Each item's view id, icon and label. */
        private val MENU = listOf(
            Triple(R.id.menu_camera_ruler, R.drawable.ic_menu_camera_ruler, R.string.menu_camera_ruler),
            Triple(R.id.menu_screen_ruler, R.drawable.ic_menu_screen_ruler, R.string.menu_screen_ruler),
            Triple(R.id.menu_gallery, R.drawable.ic_menu_gallery, R.string.menu_gallery),
            Triple(R.id.menu_settings, R.drawable.ic_menu_settings, R.string.menu_settings),
        )
    }
}
