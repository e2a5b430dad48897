/*
 * Switches an image view between two drawables as a checked flag flips, with both drawable ids
 * read from layout attributes. init reads the ids and draws the unchecked image. Setting checked
 * redraws the view. Either setOnClickToggleView overload makes taps flip the flag, and the second
 * also tells a ToggleListener afterwards.
 */
package com.velladex.arruler.tapemeasure.ralnevio.view.customview.base

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import androidx.appcompat.widget.AppCompatImageView
import attrs.StyleableAttrs
import toggle.ToggleListener

class ToggleImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    AppCompatImageView(context, attrs, defStyleAttr) {
    /**
     * -1 means not set, and updateImageResource changes nothing until both ids differ from -1.
     */
    private var idResImageChecked: Int = -1
    var idResImageUnchecked: Int = -1

    init {
        val typedArray = context.theme.obtainStyledAttributes(
            attrs,
            StyleableAttrs.ToggleImageView, defStyleAttr, 0
        )
        try {
            idResImageChecked = typedArray.getResourceId(
                0,
                -1
            )
            idResImageUnchecked = typedArray.getResourceId(
                1,
                idResImageUnchecked
            )
            updateImageResource()
        } catch (exception: Exception) {
            Log.e(this::class.java.simpleName, "init view exception: ", exception)
        } finally {
            typedArray.recycle()
        }
    }

    var checked: Boolean = false
        set(value) {
            field = value
            updateImageResource()
        }

    fun updateImageResource() {
        if (idResImageChecked != -1 && idResImageUnchecked != -1) {
            if (checked) {
                setImageResource(idResImageChecked)
            } else {
                setImageResource(idResImageUnchecked)
            }
        }
    }

    fun setOnClickToggleView() {
        setOnClickListener {
            checked = !checked
        }
    }

    fun setOnClickToggleView(listener: ToggleListener) {
        // Replaces any earlier click listener, and the listener hears the new state after the
        // image has changed.
        setOnClickListener {
            checked = !checked
            if (checked)
                listener.onChecked()
            else
                listener.onUnchecked()
        }
    }


    companion object {
        const val DEFAULT_VALUE = 0
    }
}
