package model

/** The result kept by RalneVioViewModel: the same object as [MeasureResult]. */
typealias Measurement = MeasureResult
