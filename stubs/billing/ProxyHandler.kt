// Stand-in for the Facebook SDK's purchases-listener proxy handler for billing 5+: as ListenerHandler with the product type and completion packed as [type, completion].
package billing

class ProxyHandler(connector: Connector, packed: Array<Any?>) :
    ListenerHandler(connector, packed[0] as ProductType?, packed[1] as Runnable?)
