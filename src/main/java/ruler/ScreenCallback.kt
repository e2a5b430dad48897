package ruler

/** Taps of the camera ruler's step panel (MeasureAboveGroundVerticalView). */
interface ScreenCallback {
    /** The close button: the panel goes away. */
    fun popTopScreen()

    /** The "how to use" link: the guide opens. */
    fun showGuide()
}
