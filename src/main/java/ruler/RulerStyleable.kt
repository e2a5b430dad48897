/*
 * Exposes RulerView's styleable array to code outside the R class.
 */
package ruler

import com.velladex.arruler.tapemeasure.ralnevio.R

/** RulerView's styleable (attrs `mediumFont`, `boldFont`). */
object RulerStyleable {
    @JvmField
    val attrs: IntArray = R.styleable.RulerView
}
