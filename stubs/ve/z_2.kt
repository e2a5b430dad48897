// Stand-in for kotlin.Unit's instance holder: `a` is Unit.
package ve

object z_2 {
    @JvmField
    val a: Unit = Unit
}
