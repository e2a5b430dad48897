/*
 * Draws a screen ruler with a measuring overlay. Millimetre or tenth-inch ticks run down the left
 * edge and, when the top ruler is enabled, along the top edge, while a shaded rectangle or a pair
 * of guide lines marks the span being measured. A shared RulerState holds the view size and the
 * four edges: onLayout seeds it with default edges, onTouchEvent moves the edges a touch grabbed,
 * and onDraw reads it back to paint the overlay, the size labels in cm or inches, and the ticks.
 * Tick spacing comes from the screen's vertical dpi, so it is fixed once at construction.
 */
package com.jalmetix.rulerview

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Shader
import android.text.TextPaint
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import androidx.core.graphics.toColorInt
import com.velladex.arruler.tapemeasure.ralnevio.R
import drawing.TextDrawUtils
import fonts.FontLoader
import kotlin.math.abs
import ruler.RulerState
import ruler.RulerStyleable
import ruler.RulerUnit

class RulerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Picks both the tick spacing and the label unit in onDraw; any value other than INCH is drawn
     * as cm. It is a plain property, so a change shows only at the next redraw.
     */
    var unit: RulerUnit = RulerUnit.CM

    /**
     * Touch range handed to RulerState in onLayout, truncated to whole pixels by toInt.
     */
    private val touchSize = resources.getDimension(R.dimen.touch_size).toInt()
    private val textValueSize = resources.getDimension(R.dimen.text_value_size)
    private val textUnitSize = resources.getDimension(R.dimen.text_unit_size)
    private val lineWidth1 = resources.getDimension(R.dimen.line_width_1)
    private val lineWidth2 = resources.getDimension(R.dimen.line_width_2)
    private val lineHeight1 = resources.getDimension(R.dimen.line_height_1)
    private val lineHeight2 = resources.getDimension(R.dimen.line_height_2)
    private val lineHeight3 = resources.getDimension(R.dimen.line_height_3)
    private val textSizeRuler = resources.getDimension(R.dimen.text_size_ruler)
    /**
     * Stroke paint shared by all ticks. onDraw rewrites its strokeWidth before each tick, using
     * lineWidth2 for every tenth tick and lineWidth1 otherwise.
     */
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.parseColor("#7E8695")
    }
    /**
     * Paint for the ruler's numbers; init may replace its typeface from the view's attributes.
     */
    private val textPaint = TextPaint().apply {
        style = Paint.Style.FILL
        color = Color.parseColor("#32363E")
        textSize = textSizeRuler
    }
    /**
     * Holds the edge positions, view size and drag flags. onLayout and onTouchEvent write it, and
     * onDraw reads it.
     */
    private val rulerState: RulerState = RulerState()
    /**
     * Stroke width for the guide lines in line mode, copied into rulerState on each layout.
     */
    private val lineWidth: Float = resources.getDimension(R.dimen.width_line)

    /**
     * Pixels between neighbouring ticks for each unit. Both stay 0 in the layout editor, which
     * makes onDraw skip the ticks.
     */
    private var inchSpacing: Float = 0f
    private var cmSpacing: Float = 0f

    init {
        if (!isInEditMode) {
            val dpiY = resources.displayMetrics.ydpi
            // One tick per 1/10 inch, so 10 ticks make an inch. At ydpi 320 this is 32 px.
            inchSpacing = dpiY / 10
            // Pixels per millimetre, so 10 ticks make a centimetre: at ydpi 320 this is about 12.6
            // px. The horizontal ruler also uses the vertical dpi.
            cmSpacing = dpiY / 25.4f
        }
        // Reads the font attributes. The finally block recycles the TypedArray even when loading a
        // font throws, and a failure is only logged, leaving the default typeface.
        val a = context.theme.obtainStyledAttributes(
            attrs,
            RulerStyleable.attrs,
            defStyleAttr,
            0
        )
        try {
            val mMediumFontResId = a.getResourceId(R.styleable.RulerView_mediumFont, -1)
            val mBoldFontResId = a.getResourceId(R.styleable.RulerView_boldFont, -1)
            if (mMediumFontResId != -1) textPaint.typeface = FontLoader.loadFont(mMediumFontResId, context)
            // When both attributes are set, the bold font is applied last and so replaces the
            // medium one.
            if (mBoldFontResId != -1) textPaint.typeface = FontLoader.loadFont(mBoldFontResId, context)
        } catch (e: Exception) {
            Log.e("RulerView", "init: ", e)
        } finally {
            a.recycle()
        }
    }
    private var enableTopRuler: Boolean = true

    /**
     * Only stores the flag and redraws. rulerState picks up the flag at the next onDraw, but the
     * edges are reset for the new mode only by the next onLayout.
     */
    fun setEnableTopRuler(enableTopRuler: Boolean) {
        this.enableTopRuler = enableTopRuler
        invalidate()
    }

    /**
     * Draws text at (x, y). For a positive angle it instead rotates about a pivot shifted left by
     * the text height and up by half its horizontal extent; the vertical ruler passes 90 so its
     * numbers turn with the edge. Zero or negative angles draw plain text.
     */
    fun drawRotatedText(
        x: Float,
        y: Float,
        angle: Float,
        canvas: Canvas,
        text: String
    ) {
        if (angle > 0) {
            val textBounds = Rect()
            textPaint.getTextBounds(text, 0, text.length, textBounds)
            val centerRulerX = x - textBounds.height()
            val centerRulerY = y - (textBounds.left + textBounds.width()) / 2
            // save and restore keep the rotation from affecting later drawing on the same canvas.
            canvas.save()
            canvas.rotate(angle, centerRulerX, centerRulerY)
            canvas.drawText(text, centerRulerX, centerRulerY, textPaint)
            canvas.restore()
        } else {
            canvas.drawText(text, x, y, textPaint)
        }
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        rulerState.isTopRulerEnabled = enableTopRuler
        // Selected area (rect mode) or guide lines (line mode) between the pointers
        val pointerPaint = Paint()
        // The gradient runs from the top-left to the bottom-right edge stored in rulerState,
        // clamped outside that span.
        pointerPaint.shader = LinearGradient(
            rulerState.left,
            rulerState.top,
            rulerState.right,
            rulerState.bottom,
            "#FF7B3D".toColorInt(),
            "#FF8952".toColorInt(),
            Shader.TileMode.CLAMP
        )
        // There are four cases. With the top ruler, rect mode fills the grabbed rectangle, and
        // line mode draws a full-width line at bottom and a full-height line at right. Without it,
        // rect mode fills a full-width band down to bottom, and line mode draws only the
        // horizontal line.
        if (rulerState.isTopRulerEnabled) {
            if (rulerState.isRectMode) {
                canvas.drawRect(rulerState.left, rulerState.top, rulerState.right, rulerState.bottom, pointerPaint)
            } else {
                pointerPaint.strokeWidth = rulerState.lineWidth
                canvas.drawLine(0f, rulerState.bottom, rulerState.viewWidth.toFloat(), rulerState.bottom, pointerPaint)
                canvas.drawLine(rulerState.right, 0f, rulerState.right, rulerState.viewHeight.toFloat(), pointerPaint)
            }
        } else if (rulerState.isRectMode) {
            canvas.drawRect(0f, 0f, rulerState.viewWidth.toFloat(), rulerState.bottom, pointerPaint)
        } else {
            pointerPaint.strokeWidth = rulerState.lineWidth
            canvas.drawLine(0f, rulerState.bottom, rulerState.viewWidth.toFloat(), rulerState.bottom, pointerPaint)
        }
        val unitValue = RulerUnit.INCH
        var spacing: Float = inchSpacing
        val heightSpacing: Float = cmSpacing
        // With INCH one tick is a tenth of an inch; otherwise one tick is a millimetre.
        spacing = if (unit == unitValue) spacing else heightSpacing
        val textValue = if (unit == unitValue) "inch" else "cm"
        val textPaintU1 = TextPaint().apply {
            color = "#1C1E22".toColorInt()
            textSize = textValueSize
        }
        val textPaintU2 = TextPaint().apply {
            color = "#1C1E22".toColorInt()
            textSize = textUnitSize
        }
        val widthCaptureY = abs(rulerState.right - rulerState.left)
        val heightCaptureX = abs(rulerState.bottom - rulerState.top)
        // spacing * 10 is the number of pixels per unit, so a span in pixels becomes a value in cm
        // or inches. For example, at ydpi 320 in cm, a 252 px span gives 252 / 126 ≈ 2.0.
        val textWidth = RulerState.formatValue(widthCaptureY / (spacing * 10))
        val textHeight = RulerState.formatValue(heightCaptureX / (spacing * 10))
        // Measured widths of the two values. They are used to place the unit text after each value
        // and to centre and clamp the labels.
        val startWidth = textPaintU1.measureText(textWidth)
        val startHeight = textPaintU1.measureText(textHeight)
        if (rulerState.isRectMode) {
            if (rulerState.isTopRulerEnabled) {
                Log.d("RulerCoordination", "drawTexSizeObject 1: $textWidth $textHeight")
                /*Width label at the top edge*/
                var pointX = abs(rulerState.right - rulerState.left - startWidth) / 2 + rulerState.left
                // If fewer than the text width plus 10 px remain before the view's right edge, the
                // label moves to the left of the left edge instead.
                if (rulerState.viewWidth - pointX < startWidth + 10f) {
                    pointX = rulerState.left - startWidth - 10f
                }
                // The label sits above the top edge when more than one text size of room is above
                // it, otherwise just below it.
                val pointY = if (rulerState.top > textValueSize) {
                    rulerState.top - textValueSize / 2
                } else {
                    rulerState.top + 1.5f * textValueSize
                }
                val unitWidth = startWidth + pointX + 5f
                canvas.drawText(textWidth, pointX, pointY, textPaintU1)
                canvas.drawText(textValue, unitWidth, pointY, textPaintU2)
                /*Height label beside the right edge*/
                val hasRoomRight = rulerState.viewWidth - textValueSize > rulerState.right + 5f
                val textX = (if (hasRoomRight) textValueSize else -textValueSize / 2f) + rulerState.right
                val halfHeight = startHeight / 2
                // Centres the label vertically on the span, offset by half the measured text
                // width. If that leaves no room above, textY is raised to halfHeight: for example,
                // halfHeight 30 and textY 20 give 20 - 30 ≤ 0, so textY becomes 30.
                var textY = abs(rulerState.bottom - rulerState.top) / 2 + rulerState.top - halfHeight
                if (!(textY - halfHeight > 0f)) {
                    textY = halfHeight
                }
                // The unit text sits half a text size left of the value on the right side, a full
                // text size left otherwise, and 40 px below the value's y plus halfHeight.
                val unitX = textX - (if (hasRoomRight) textValueSize / 2f else textValueSize)
                val unitHeight = halfHeight + textY + 40f
                TextDrawUtils.drawVerticalText(
                    canvas,
                    textHeight,
                    textX,
                    textY,
                    textPaintU1,
                )
                TextDrawUtils.drawVerticalText(
                    canvas,
                    textValue,
                    unitX,
                    unitHeight,
                    textPaintU2,
                )
            } else {
                Log.d("RulerCoordination", "drawTexSizeObject 2: $textWidth $textHeight")
                // Without the top ruler only the vertical size is labelled, centred across the
                // view. abs keeps x non-negative when the text is wider than the view.
                val startXDrawText = abs(rulerState.viewWidth - startHeight) / 2
                // The label goes below the bottom edge when more than 1.5 text sizes remain under
                // it, otherwise just above it.
                val startYDrawText = if (rulerState.viewHeight - rulerState.bottom > textValueSize * 1.5) {
                    rulerState.bottom + textValueSize
                } else {
                    rulerState.bottom - textValueSize / 2
                }
                val unitWidth = startHeight + startXDrawText + 5f
                canvas.drawText(textHeight, startXDrawText, startYDrawText, textPaintU1)
                canvas.drawText(textValue, unitWidth, startYDrawText, textPaintU2)
            }
        } else if (rulerState.isTopRulerEnabled) {
            Log.d("RulerCoordination", "drawTexSizeObject 3: $textWidth $textHeight")
            /*Height label below the horizontal line*/
            val startXDrawText = rulerState.viewWidth / 2f - startHeight / 2f
            val startYDrawText = if (rulerState.viewHeight - rulerState.bottom > textValueSize * 1.5) {
                rulerState.bottom + textValueSize
            } else {
                rulerState.bottom - textValueSize / 2
            }
            val unitWidth = startXDrawText + startHeight + 5f
            canvas.drawText(textHeight, startXDrawText, startYDrawText, textPaintU1)
            canvas.drawText(textValue, unitWidth, startYDrawText, textPaintU2)
            /*Width label beside the vertical line*/
            val hasRoomRight = rulerState.viewWidth - textValueSize > rulerState.right + 5f
            val pointX = (if (hasRoomRight) textValueSize else -textValueSize / 2f) + rulerState.right
            val halfHeight = startHeight / 2
            // The width label is centred on the view's height beside the vertical line, with the
            // same halfHeight floor as in rect mode.
            var pointY = rulerState.viewHeight / 2f - halfHeight
            if (!(pointY - halfHeight > 0f)) {
                pointY = halfHeight
            }
            val unitX = pointX - (if (hasRoomRight) textValueSize / 2f else textValueSize)
            val unitY = halfHeight + pointY + 40f
            TextDrawUtils.drawVerticalText(
                canvas,
                textWidth,
                pointX,
                pointY,
                textPaintU1,
            )
            TextDrawUtils.drawVerticalText(
                canvas,
                textValue,
                unitX,
                unitY,
                textPaintU2,
            )
        } else {
            Log.d("RulerCoordination", "drawTexSizeObject 4: ${rulerState.viewWidth} ${rulerState.bottom}")
            Log.d(
                "RulerCoordination",
                "drawTexSizeObject 4: ${rulerState.viewWidth - rulerState.bottom > textValueSize}"
            )
            // Places the label the same way as the horizontal label in line mode, without the
            // vertical one.
            val startXDrawText = rulerState.viewWidth / 2 - startHeight / 2f
            val startYDrawText = if (rulerState.viewHeight - rulerState.bottom > textValueSize * 1.5) {
                rulerState.bottom + textValueSize
            } else {
                rulerState.bottom - textValueSize / 2
            }
            val unitWidth = startHeight + startXDrawText + 5f
            canvas.drawText(textHeight, startXDrawText, startYDrawText, textPaintU1)
            canvas.drawText(textValue, unitWidth, startYDrawText, textPaintU2)
        }
        // Ticks are drawn only when the dpi-based spacings were set, which init skips in edit
        // mode.
        if (inchSpacing != 0f && heightSpacing != 0f) {
            if (enableTopRuler) {
                var space: Float = spacing
                space = if (unit == unitValue) spacing else spacing
                var number = 0
                var i = 0f
                // Walks across the width one tick at a time. Every tenth tick is long and labelled
                // number / 10, every fifth is medium, and the rest are short: for example, tick 20
                // is long and labelled 2, and tick 25 is medium.
                while (i < width) {
                    var size = 1f
                    if (number % 10 == 0) {
                        linePaint.strokeWidth = lineWidth2
                        size = lineHeight3.toFloat()
                        // Tick 0 gets no label.
                        if (number != 0) {
                            drawRotatedText(
                                i + textSizeRuler / 2,
                                size + textSizeRuler / 2,
                                0f,
                                canvas,
                                (number / 10).toString()
                            )
                        }
                    } else if (number % 5 == 0) {
                        linePaint.strokeWidth = lineWidth1
                        size = lineHeight2.toFloat()
                    } else {
                        linePaint.strokeWidth = lineWidth1
                        size = lineHeight1.toFloat()
                    }
                    // The first tick, at the corner, gets zero length, and the second is drawn at
                    // half length.
                    if (enableTopRuler) {
                        if (number == 0) {
                            size = 0f
                        } else if (number == 1) {
                            size /= 2f
                        }
                    }
                    // Ticks hang down from the top edge.
                    canvas.drawLine(i, 0f, i, size, linePaint)
                    i += space
                    number++
                }
            }
            // The vertical ruler along the left edge is drawn whether or not the top ruler is
            // enabled, with the same tick pattern.
            if (unit == RulerUnit.INCH) {
                spacing = inchSpacing
            } else {
                spacing = spacing
            }
            var number = 0
            var i = 0f
            while (i < height) {
                var size = 1f
                if (number % 10 == 0) {
                    linePaint.strokeWidth = lineWidth2
                    size = lineHeight3.toFloat()
                    if (number != 0) {
                        // Numbers on this ruler are turned 90 degrees through drawRotatedText.
                        drawRotatedText(
                            size + textSizeRuler / 2,
                            i + textSizeRuler / 2,
                            90f,
                            canvas,
                            (number / 10).toString()
                        )
                    }
                } else if (number % 5 == 0) {
                    linePaint.strokeWidth = lineWidth1
                    size = lineHeight2.toFloat()
                } else {
                    linePaint.strokeWidth = lineWidth1
                    size = lineHeight1.toFloat()
                }
                // The corner trimming applies only when the top ruler also starts there.
                if (enableTopRuler) {
                    if (number == 0) {
                        size = 0f
                    } else if (number == 1) {
                        size /= 2f
                    }
                }
                // Ticks reach in from the left edge.
                canvas.drawLine(0f, i, size, i, linePaint)
                i += spacing
                number++
            }
        }
    }

    /**
     * Copies the view size, touch range and line width into rulerState, then resets the edges.
     * This runs on every layout pass whatever changed is, so it replaces dragged positions. With
     * the top ruler the rectangle spans from the corner to the view's centre; without it, left and
     * right are both 0 and only the bottom sits at half height.
     */
    override fun onLayout(
        changed: Boolean,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int
    ) {
        super.onLayout(changed, left, top, right, bottom)
        rulerState.isTopRulerEnabled = enableTopRuler

        Log.d("RulerView", "onLayout: $height, $width")

        rulerState.viewHeight = height
        rulerState.viewWidth = width
        rulerState.touchSize = touchSize
        rulerState.lineWidth = lineWidth
        if (enableTopRuler){
            val offsetPointX = width / 2f
            val offsetPointY = height / 2f
            rulerState.moveLeft(0f)
            rulerState.moveRight(offsetPointX)
            rulerState.moveTop(0f)
            rulerState.moveBottom(offsetPointY)
        } else{
            val offsetPointY = height / 2f
            rulerState.moveLeft(0f)
            rulerState.moveRight(0f)
            rulerState.moveTop(0f)
            rulerState.moveBottom(offsetPointY)
        }
    }

    /**
     * A down near an edge arms dragging for that edge by that pointer. Moves then follow the armed
     * edges until any pointer lifts; a drag past the opposite edge hands over to that edge.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // pointerId holds the index of the pointer that caused the action, and pointerIndex holds
        // the masked action. getX, getY and getPointerId all take the index.
        val pointerId = event.actionIndex
        val pointerIndex = event.actionMasked
        when (pointerIndex) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_DOWN -> {
                val x = event.getX(pointerId)
                val y = event.getY(pointerId)
                // The pointer id is stored rather than the index, because an id stays the same
                // while its pointer is down.
                rulerState.pointer = event.getPointerId(pointerId)

                if (rulerState.isRectMode) {
                    // When top and bottom are both within reach, the half of the view holding the
                    // touch decides which one is grabbed. This lets edges that were dragged
                    // together be separated again.
                    if (rulerState.isNear(y, rulerState.top) && rulerState.isNear(y, rulerState.bottom)) {
                        if (y < rulerState.viewHeight / 2) {
                            rulerState.isDraggingTop = true
                        } else {
                            rulerState.isDraggingBottom = true
                        }
                    } else if (rulerState.isNear(y, rulerState.top)){
                        rulerState.isDraggingTop = true
                    } else if (rulerState.isNear(y, rulerState.bottom)){
                        rulerState.isDraggingBottom = true
                    }

                    // Left and right can be grabbed only when the top ruler is shown.
                    if (rulerState.isTopRulerEnabled) {
                        if (rulerState.isNear(x, rulerState.right) && rulerState.isNear(x, rulerState.left)) {
                            if (x < rulerState.viewWidth / 2) {
                                rulerState.isDraggingLeft = true
                            } else {
                                rulerState.isDraggingRight = true
                            }
                        } else if (rulerState.isNear(x, rulerState.left)){
                            rulerState.isDraggingLeft = true
                        } else if (rulerState.isNear(x, rulerState.right)){
                            rulerState.isDraggingRight = true
                        }
                    }
                } else {
                    // In line mode the bottom line and the right line are checked separately, so a
                    // touch near their crossing grabs both.
                    if (rulerState.isNear(y, rulerState.bottom)){
                        rulerState.isDraggingBottom = true
                    }
                    if (rulerState.isNear(x, rulerState.right)){
                        rulerState.isDraggingRight = true
                    }
                }
            }
            MotionEvent.ACTION_MOVE -> {
                val pointerCount = event.pointerCount
                for (p in 0 until pointerCount) {
                    val x = event.getX(p)
                    val y = event.getY(p)
                    // Each pointer moves only the edges that it grabbed.
                    rulerState.pointer = event.getPointerId(p)

                    // CHIEU DUNG
                    if (rulerState.isDraggingTop) {
                        // Dragging top down to or past bottom hands the drag to bottom. The bottom
                        // check below then sees the same y and moves bottom again to the same
                        // place: for example, with bottom 400, y 410 moves bottom to 410 and top
                        // stays put.
                        if (y < rulerState.bottom) {
                            rulerState.moveTop(y)
                        } else {
                            rulerState.isDraggingTop = false
                            rulerState.isDraggingBottom = true
                            rulerState.moveBottom(y)
                        }
                    }
                    if (rulerState.isDraggingBottom){
                        if (y > rulerState.top){
                            rulerState.moveBottom(y)
                        } else {
                            rulerState.isDraggingBottom = false
                            rulerState.isDraggingTop = true
                            rulerState.moveTop(y)
                        }
                    }

                    // Left and right follow the same hand-over rule on x.
                    if (rulerState.isDraggingLeft) {
                        if (x < rulerState.right) {
                            rulerState.moveLeft(x)
                        } else {
                            rulerState.isDraggingLeft = false
                            rulerState.isDraggingRight = true
                            rulerState.moveRight(x)
                        }
                    }
                    if (rulerState.isDraggingRight) {
                        if (x > rulerState.left) {
                            rulerState.moveRight(x)
                        } else {
                            rulerState.isDraggingRight = false
                            rulerState.isDraggingLeft = true
                            rulerState.moveLeft(x)
                        }
                    }
                    Log.d("RulerCoordination", "setPointerLocation: ${abs(rulerState.bottom - rulerState.top)} ${abs(rulerState.right - rulerState.left)}")
                }
            }
            MotionEvent.ACTION_POINTER_UP, MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                rulerState.isDraggingLeft = false
                rulerState.isDraggingTop = false
                rulerState.isDraggingRight = false
                rulerState.isDraggingBottom = false
            }

        }
        // Redraws after every event. Returning true makes this view keep receiving the later moves
        // and ups of the gesture.
        postInvalidate()
        return true
    }
}
