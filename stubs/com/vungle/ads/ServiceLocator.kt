// Stand-in for the Vungle SDK's service locator: one per application; getService(class) creates each service once (through its (Context) constructor, else its no-argument one) and then hands out the same instance.
package com.vungle.ads

import android.content.Context

class ServiceLocator private constructor(private val context: Context) {
    private val services = HashMap<Class<*>, Any>()

    @Suppress("UNCHECKED_CAST")
    @Synchronized
    fun <T : Any> getService(serviceClass: Class<T>): T =
        services.getOrPut(serviceClass) {
            try {
                serviceClass.getConstructor(Context::class.java).newInstance(context)
            } catch (e: NoSuchMethodException) {
                serviceClass.getConstructor().newInstance()
            }
        } as T

    companion object {
        @Volatile
        private var instance: ServiceLocator? = null

        @JvmStatic
        fun getInstance(context: Context): ServiceLocator =
            instance ?: synchronized(this) {
                instance ?: ServiceLocator(context.applicationContext ?: context).also { instance = it }
            }
    }
}
