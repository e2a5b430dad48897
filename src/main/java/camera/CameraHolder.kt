package camera

/** The camera part of [CameraResources], as FocusTouchListener names it. */
typealias CameraHolder = CameraResources
