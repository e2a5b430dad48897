package com.velladex.arruler.tapemeasure.ralnevio.view.customview.app

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import attrs.StyleableAttrs

/**
 * Image view forced square by giving one measure spec to both dimensions.
 */
class RoundedSquareImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) :
    AppCompatImageView(context, attrs) {

    init {
        context.theme.obtainStyledAttributes(
            attrs,
            StyleableAttrs.RoundedSquareImageView,
            0, 0
        ).apply {
            // The TypedArray is recycled even if the read throws.
            try {
                getDimension(
                    0,
                    20f
                )
            } finally {
                recycle()
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
    }

    /**
     * The spec with the smaller size is given to both. For example, with both EXACTLY, width 300
     * and height 200 both measure as 200. An unspecified height sets no limit, so the width wins.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED &&
            MeasureSpec.getSize(heightMeasureSpec) < MeasureSpec.getSize(widthMeasureSpec)
        ) {
            super.onMeasure(heightMeasureSpec, heightMeasureSpec)
        } else {
            super.onMeasure(widthMeasureSpec, widthMeasureSpec)
        }
    }
}
