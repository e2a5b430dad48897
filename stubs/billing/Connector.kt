// Stand-in for the Facebook SDK's reflective Play Billing connector: the listener interface, client class, query method and client it queries purchases with; results keeps what the listener got.
package billing

import java.lang.reflect.Method

open class Connector(
    @JvmField val listenerClass: Class<*>,
    @JvmField val clientClass: Class<*>,
    @JvmField val queryMethod: Method?,
    @JvmField val client: Any?,
) {
    @JvmField val results: MutableList<Any?> = ArrayList()
}
