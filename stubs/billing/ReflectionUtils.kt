// Stand-in for the Facebook SDK's reflection helper: invoke calls method on obj (null for a static method), or answers null when obj is not a clazz or the call fails.
package billing

import java.lang.reflect.Method

object ReflectionUtils {
    @JvmStatic
    fun invoke(method: Method?, clazz: Class<*>, obj: Any?, vararg args: Any?): Any? {
        if (method == null || (obj != null && !clazz.isInstance(obj))) return null
        return try { method.invoke(obj, *args) } catch (e: Exception) { null }
    }
}
