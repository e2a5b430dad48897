// Stand-in for a material end-icon delegate whose click runs onEndIconClick(): the creator supplies the action.
package material

fun interface EndIconClickDelegate {
    fun onEndIconClick()
}
