/*
 * Turns the angles stored in viewModel.values into distances and hands them to the screen.
 * calculate picks a formula set by isAboveGround and by the signs of slots 1 and 2, and writes a
 * MeasureResult into viewModel.measurement. It then starts a ResultCollector that passes that
 * stored result to onResult. It needs slots 1 and 2 filled before it is called, and slot 0 as well
 * above ground.
 */
package app.ralnevio

import android.util.Log

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import model.MeasureResult

import kotlin.math.abs
import kotlin.math.tan

private const val TAG = "RalneVioVM"

class AngleDistanceCalculator(
    private val viewModel: RalneVioViewModel,
    private val isAboveGround: Boolean,
    private val phoneHeight: Float,
    private val onResult: (MeasureResult) -> Unit
) {
    fun calculate(scope: CoroutineScope) {
        Log.d(TAG, "angles: ${viewModel.values.joinToString()}")
        if(isAboveGround){
            // angles is the view model's own array, so the abs calls and the 90 - conversion below
            // are written into viewModel.values and are seen by anything that reads it later,
            // including another call of calculate.
            val angles = viewModel.values
            // The branch is chosen by the signs the sensors gave (positive below the horizon);
            // each branch's formula takes the magnitudes.
            val lower = angles[1]
            val upper = angles[2]
            angles[1] = abs(angles[1])
            angles[2] = abs(angles[2])
            angles[0] = 90 - angles[0] // tilt phone degree to shooting degree
            // A 45° tilt stays 45° after 90 - 45, and with a phoneHeight of 1.5 this gives 1.5 ×
            // tan 45° = 1.5.
            val distanceFromObject = phoneHeight * tan(Math.toRadians(angles[0]))
            Log.d(TAG, "distanceFromObject: $distanceFromObject")

            viewModel.measurement = when {
                // Lower positive and upper negative means the offsets add. With d = 1.5, |lower| =
                // 30° gives leftRealPoint ≈ 0.866, and |upper| = 20° adds ≈ 0.546 for ≈ 1.412.
                // distanceFromRight is then 1.5 − 0.866 ≈ 0.634.
                angles[0] > 0 && lower > 0 && upper < 0 -> {
                    val leftRealPoint = distanceFromObject * tan(Math.toRadians(angles[1]))
                    val rightRealPoint =  leftRealPoint + distanceFromObject * tan(Math.toRadians(angles[2]))
                    MeasureResult(
                        phoneHeight = phoneHeight,
                        distanceFromObject = distanceFromObject.toFloat(),
                        distanceFromLeft = rightRealPoint.toFloat(),
                        distanceFromRight = (phoneHeight - leftRealPoint).toFloat(),
                        isAboveGround = true
                    )
                }
                // With both negative, the lower offset is taken from the upper one, and
                // distanceFromRight becomes phoneHeight plus the lower offset.
                angles[0] > 0 && lower < 0 && upper < 0 -> {
                    val leftRealPoint = angles[1].let { distanceFromObject * tan(Math.toRadians(it)) }
                    val rightRealPoint =  distanceFromObject * tan(Math.toRadians(angles[2])) - leftRealPoint
                    MeasureResult(
                        phoneHeight = phoneHeight,
                        distanceFromObject = distanceFromObject.toFloat(),
                        distanceFromLeft = rightRealPoint.toFloat(),
                        distanceFromRight = (phoneHeight + leftRealPoint).toFloat(),
                        isAboveGround = true
                    )
                }
                // With both positive, the upper offset is taken from the lower one, and
                // distanceFromRight is phoneHeight minus the lower offset.
                angles[0] > 0 && lower > 0 && upper > 0 -> {
                    val leftRealPoint = angles[1].let { distanceFromObject * tan(Math.toRadians(it)) }
                    val rightRealPoint =  leftRealPoint - distanceFromObject * tan(Math.toRadians(angles[2]))
                    MeasureResult(
                        phoneHeight = phoneHeight,
                        distanceFromObject = distanceFromObject.toFloat(),
                        distanceFromLeft = rightRealPoint.toFloat(),
                        distanceFromRight = (phoneHeight - leftRealPoint).toFloat(),
                        isAboveGround = true
                    )
                }
                else -> {
                    // Any other sign mix, a zero angle, or a tilt of 90° or more (converted to 0
                    // or less) lands here with all distances 0, so measurement is still set for
                    // the collector.
                    MeasureResult(
                        phoneHeight = phoneHeight,
                        distanceFromObject = 0f,
                        distanceFromLeft = 0f,
                        distanceFromRight = 0f,
                        isAboveGround = true
                    )
                }
            }
        }else{
            val first = viewModel.values[1]
            val second = viewModel.values[2]
            when {
                // With opposite signs, the swap below leaves the positive angle in slot 1 and the
                // negative one in slot 2.
                first * second < 0 -> {
                    if(first < 0) {
                        viewModel.values[2] = first
                        viewModel.values[1] = second
                    }
                    val distanceFromObject = // camera object distance
                        phoneHeight.let { it / tan(Math.toRadians(abs(viewModel.values[1]))) }
                    // distanceFromObject is phoneHeight / tan|slot 1|, and this line adds its
                    // product with tan|slot 2| to phoneHeight. With phoneHeight 1.5, angles of 45°
                    // and −30° give 1.5 and 1.5 + 0.866 ≈ 2.366.
                    val distanceFromObject2 =
                        distanceFromObject.let { phoneHeight + (it * tan(Math.toRadians(abs(viewModel.values[2]) ))) }
                    Log.d(TAG, "caseOrdinaryObject: $distanceFromObject $distanceFromObject2")
                    viewModel.measurement = MeasureResult(
                        phoneHeight = phoneHeight,
                        distanceFromObject = distanceFromObject.toFloat(),
                        distanceFromLeft = distanceFromObject2.toFloat(),
                    )
                }

                else -> {
                    // This branch covers same signs or a zero product. Two positive angles are
                    // reordered so slot 1 holds the larger one, while negative pairs keep their
                    // order.
                    if (first > 0 && second > 0 && first < second) {
                        viewModel.values[2] = first
                        viewModel.values[1] = second
                    }
                    val b = abs(viewModel.values[1])
                    val a = abs(viewModel.values[2])
                    val h = phoneHeight.toDouble()
                    // tan(90° − b) equals 1/tan b, so this is the same distance as in the
                    // opposite-sign branch. Angles 30 and 60 become b = 60 and a = 30, so h = 1.5
                    // gives ≈ 0.866, and distanceFromObject2 = 1.5 − 0.866 × 0.577 ≈ 1.0.
                    val distanceFromObject = h * tan(Math.toRadians((90 - b))) // camera object distance
                    Log.d(TAG, "caseSmallObject: $distanceFromObject")
                    val distanceFromObject2 =
                        h - distanceFromObject * tan(Math.toRadians(a))
                    viewModel.measurement = MeasureResult(
                        phoneHeight = phoneHeight,
                        distanceFromObject = distanceFromObject.toFloat(),
                        distanceFromLeft = distanceFromObject2.toFloat(),
                    )
                }
            }
        }
        // Every path above sets viewModel.measurement, which ResultCollector reads with !!.
        // Delivery runs in a new coroutine on the main dispatcher, as a child of the caller's
        // scope.
        scope.launch(Dispatchers.Main) {
            ResultCollector(
                onResult,
                viewModel
            ).collect()
        }
    }
}
