// Stand-in for an SDK view owner whose click runs onViewClick() (inside the crash shield): the creator supplies the action.
package sdkview

fun interface SdkViewOwner {
    fun onViewClick()
}
