/*
 * Builds the card in code as a centered vertical column with the icon above the label, then
 * applies the styled attributes through setIcon and setText. These setters hide the icon when it
 * has no drawable and hide the label when it has no text. Both stay public, so the card can be
 * changed later.
 */
package com.velladex.arruler.tapemeasure.ralnevio.view.customview.app

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.velladex.arruler.tapemeasure.ralnevio.R

/**
 * A clickable rounded card holding an icon (attribute buttonIcon, tinted by buttonIconTint) and an
 * optional label under it (buttonText).
 */
class ButtonIconCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Both views are created in initializers that sit above init, so they exist when init adds
     * them and calls setIcon and setText. Moving them below init would leave them null at that
     * point.
     */
    val iconView: ImageView = ImageView(context)
    val textView: TextView = TextView(context)

    init {
        isClickable = true
        isFocusable = true
        // A background given in XML or by a style is kept.
        if (background == null) setBackgroundResource(R.drawable.bg_button_icon_card)
        val padding = resources.getDimensionPixelSize(R.dimen.button_icon_card_padding)
        setPadding(padding, padding, padding, padding)

        val column = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
        }
        val iconSize = resources.getDimensionPixelSize(R.dimen.button_icon_card_icon)
        column.addView(iconView, LinearLayout.LayoutParams(iconSize, iconSize))
        textView.setTextColor(ContextCompat.getColor(context, R.color.button_icon_card_text))
        textView.gravity = Gravity.CENTER
        column.addView(textView, LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(column, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))

        // Read with defStyleAttr, so a theme-level style can also supply values.
        val a = context.obtainStyledAttributes(attrs, R.styleable.ButtonIconCardView, defStyleAttr, 0)
        try {
            setIcon(a.getDrawable(R.styleable.ButtonIconCardView_buttonIcon))
            // The tint is applied only when one is given, so an untinted icon keeps its own
            // colors.
            if (a.hasValue(R.styleable.ButtonIconCardView_buttonIconTint)) {
                iconView.imageTintList = a.getColorStateList(R.styleable.ButtonIconCardView_buttonIconTint)
            }
            setText(a.getString(R.styleable.ButtonIconCardView_buttonText))
        } finally {
            // Runs even if reading an attribute throws, so the typed array is always recycled.
            a.recycle()
        }
    }

    fun setIcon(drawable: Drawable?) {
        iconView.setImageDrawable(drawable)
        iconView.visibility = if (drawable == null) GONE else VISIBLE
    }

    fun setText(text: CharSequence?) {
        textView.text = text
        textView.visibility = if (text.isNullOrEmpty()) GONE else VISIBLE
    }
}
