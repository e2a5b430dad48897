package model

/** The result as the camera screen shows it: the same object as [MeasureResult]. */
typealias MeasureResultModel = MeasureResult
