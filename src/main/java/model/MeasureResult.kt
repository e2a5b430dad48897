/*
 * Carries one camera-ruler measurement, with aliases that name each length by what it means on
 * screen.
 */
package model

/**
 * One camera-ruler result, in the unit of [phoneHeight] (the seek bar's cm).
 *
 * AngleDistanceCalculator fills it: [distanceFromObject] is the level distance from the phone to
 * the object, [distanceFromLeft] the object's own height, and, above the ground,
 * [distanceFromRight] how high the object's lower end is above the ground.
 */
data class MeasureResult(
    val phoneHeight: Float,
    val distanceFromObject: Float,
    val distanceFromLeft: Float,
    val distanceFromRight: Float = 0f,
    val isAboveGround: Boolean = false,
) {
    /**
     * These are aliases only: each reads a field stored by the constructor, e.g. heightOfObject is
     * distanceFromLeft.
     */
    val heightOfObject: Float get() = distanceFromLeft
    val altitudeOfObject: Float get() = distanceFromRight
    val widthToObject: Float get() = distanceFromObject
}
