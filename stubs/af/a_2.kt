// Stand-in for kotlin's coroutine-intrinsics markers: COROUTINE_SUSPENDED is kotlin's own marker object.
package af

object a_2 {
    @JvmField
    val COROUTINE_SUSPENDED: Any = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
}
