// Stand-in for an SDK view owner whose click runs a() (inside the crash shield): the creator supplies the action.
package h7

fun interface k_2 {
    fun a()
}
