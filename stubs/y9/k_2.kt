// Stand-in for a material end-icon delegate whose click runs u(): the creator supplies the action.
package y9

fun interface k_2 {
    fun u()
}
