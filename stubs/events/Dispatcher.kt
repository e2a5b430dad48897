// Stand-in for a library's event dispatcher: dispatch hands an item with its map entry to the implementation.
package events

fun interface Dispatcher {
    fun dispatch(item: util.Item, entry: Map.Entry<*, *>)
}
