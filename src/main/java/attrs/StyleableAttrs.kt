package attrs

import com.velladex.arruler.tapemeasure.ralnevio.R

/** The styleables of the small custom views; index 0 and 1 are read by position. */
object StyleableAttrs {
    /** 0: imageChecked, 1: imageUnchecked. */
    @JvmField
    val ToggleImageView: IntArray = R.styleable.ToggleImageView

    /** 0: roundedRadius. */
    @JvmField
    val RoundedSquareImageView: IntArray = R.styleable.RoundedSquareImageView
}
