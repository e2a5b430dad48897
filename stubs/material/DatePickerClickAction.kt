// Stand-in for a material date-picker piece whose click runs onClick(): the creator supplies the action.
package material

fun interface DatePickerClickAction {
    fun onClick()
}
