/*
 * Hands the measurement stored in the view model to the callback, throwing if none has been set.
 */
package app.ralnevio

import model.MeasureResult

class ResultCollector(
    private val collector: (MeasureResult) -> Unit,
    private val viewModel: RalneVioViewModel
) {
    fun collect(){
        collector.invoke(viewModel.measurement!!)
    }
}
