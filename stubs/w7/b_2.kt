// Stand-in for kotlin's Result helpers: F(result) throws the exception of a failed step result (kotlin's throwOnFailure).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package w7

object b_2 {
    /** A coroutine step receives its result unboxed: a failure arrives as kotlin's Result.Failure. */
    @JvmStatic
    fun F(result: Any?) {
        if (result is Result.Failure) throw result.exception
    }
}
