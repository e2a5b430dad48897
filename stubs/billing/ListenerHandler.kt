// Stand-in for the Facebook SDK's purchases-listener proxy handler: a listener call stores its arguments in the connector's results and runs the completion; Object's methods act on the proxy itself.
package billing

import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method

open class ListenerHandler(
    private val connector: Connector,
    @JvmField val productType: ProductType?,
    private val completion: Runnable?,
) : InvocationHandler {
    override fun invoke(proxy: Any, method: Method, args: Array<out Any?>?): Any? = when (method.name) {
        "equals" -> proxy === args?.get(0)
        "hashCode" -> System.identityHashCode(proxy)
        "toString" -> "PurchasesListener(${productType?.type})"
        else -> {
            args?.let { connector.results.addAll(it) }
            completion?.run()
            null
        }
    }
}
