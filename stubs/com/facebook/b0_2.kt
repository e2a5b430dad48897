// Stand-in for the Facebook SDK's FacebookSdk settings: b() is the application id (a); without one it throws IllegalStateException as the uninitialized SDK does.
package com.facebook

object b0_2 {
    @JvmStatic
    @Volatile
    var a: String? = null

    @JvmStatic
    fun b(): String = a ?: throw IllegalStateException("The SDK has not been initialized with an application id")
}
