/*
 * Keeps the ruler's pointer geometry and touch state. RulerView writes the view size, then moves
 * the edges through the move functions, which clamp each coordinate into the view. Set pointer to
 * the touch being handled before reading or writing a drag flag, so that two fingers can each drag
 * their own edge.
 */
package ruler

import extensions.format
import kotlin.math.abs

/**
 * The two pointers of RulerView: a rectangle from ([left], [top]) to ([right], [bottom]) in view
 * pixels, which edges are being dragged, and the view's size. Moves stay inside the view.
 */
class RulerState {
    /**
     * The edges change only through the move functions, which keep them inside the view.
     */
    var left = 0f
        private set
    var top = 0f
        private set
    var right = 0f
        private set
    var bottom = 0f
        private set

    var viewWidth = 0
    var viewHeight = 0

    /** How close (px) a touch must land to an edge to grab it. */
    var touchSize = 0

    /** Stroke width of the pointer lines in line mode. */
    var lineWidth = 0f

    var isTopRulerEnabled = true

    /** true: the area between the pointers is filled; false: only the pointer lines are drawn. */
    var isRectMode = true

    /** Id of the pointer being handled: each drag flag reads true only for the pointer that set it. */
    var pointer = 0

    /** Id of the pointer dragging each edge (left, top, right, bottom), or -1 for none. */
    private val owners = IntArray(4) { -1 }

    private fun grab(edge: Int, dragging: Boolean) {
        // Releasing clears the edge no matter which pointer held it.
        owners[edge] = if (dragging) pointer else -1
    }

    /**
     * E.g. with pointer = 1, setting isDraggingLeft = true stores 1; with pointer = 2 it reads
     * false, and with pointer = 1 again it reads true.
     */
    var isDraggingLeft: Boolean
        get() = owners[0] == pointer
        set(value) = grab(0, value)
    var isDraggingTop: Boolean
        get() = owners[1] == pointer
        set(value) = grab(1, value)
    var isDraggingRight: Boolean
        get() = owners[2] == pointer
        set(value) = grab(2, value)
    var isDraggingBottom: Boolean
        get() = owners[3] == pointer
        set(value) = grab(3, value)

    fun moveLeft(x: Float) {
        // coerceAtLeast(0) keeps the range valid, since coerceIn throws when its maximum is below
        // its minimum; e.g. with width 1080, x = 1200 gives 1080 and x = -5 gives 0.
        left = x.coerceIn(0f, viewWidth.coerceAtLeast(0).toFloat())
    }

    fun moveRight(x: Float) {
        right = x.coerceIn(0f, viewWidth.coerceAtLeast(0).toFloat())
    }

    fun moveTop(y: Float) {
        top = y.coerceIn(0f, viewHeight.coerceAtLeast(0).toFloat())
    }

    fun moveBottom(y: Float) {
        bottom = y.coerceIn(0f, viewHeight.coerceAtLeast(0).toFloat())
    }

    /** Whether a touch at [position] is within [touchSize] of an edge at [edge]. */
    fun isNear(position: Float, edge: Float): Boolean = abs(position - edge) <= touchSize

    companion object {
        /** A measured length as shown beside the pointers, e.g. 2.5f -> "2.5". */
        @JvmStatic
        fun formatValue(value: Float): String = value.format()
    }
}
