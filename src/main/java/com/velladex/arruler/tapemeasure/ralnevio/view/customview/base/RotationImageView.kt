/*
 * Adds no behaviour to AppCompatImageView, only passing the context, attributes and default style
 * attribute through to it.
 */
package com.velladex.arruler.tapemeasure.ralnevio.view.customview.base

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class RotationImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    AppCompatImageView(context, attrs, defStyleAttr)
