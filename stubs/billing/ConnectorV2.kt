// Stand-in for the Facebook SDK's reflective Play Billing connector for billing 5+: as Connector; productTypeName gives the billing library's product type value.
package billing

import java.lang.reflect.Method

class ConnectorV2(listenerClass: Class<*>, clientClass: Class<*>, queryMethod: Method?, client: Any?) :
    Connector(listenerClass, clientClass, queryMethod, client) {
    fun productTypeName(productType: ProductType): String = productType.type
}
