// Stand-in for an AppLovin completion callback: onComplete(sent) says whether the tracked events went out.
package results

fun interface Completion {
    fun onComplete(sent: Boolean)
}
