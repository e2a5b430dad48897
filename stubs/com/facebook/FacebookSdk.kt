// Stand-in for the Facebook SDK's FacebookSdk settings: getApplicationId() is the application id; without one it throws IllegalStateException as the uninitialized SDK does.
package com.facebook

object FacebookSdk {
    @Volatile
    private var applicationId: String? = null

    @JvmStatic
    fun getApplicationId(): String =
        applicationId ?: throw IllegalStateException("The SDK has not been initialized with an application id")

    @JvmStatic
    fun setApplicationId(applicationId: String?) {
        this.applicationId = applicationId
    }
}
