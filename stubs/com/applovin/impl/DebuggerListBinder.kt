// Stand-in for AppLovin's debugger list binder: bindItems(binder, item, items) keeps the items shown under item.
package com.applovin.impl

open class DebuggerListBinder {
    @JvmField val sections: MutableMap<DebuggerListItem, List<Any?>> = LinkedHashMap()

    companion object {
        @JvmStatic
        fun bindItems(binder: DebuggerListBinder, item: DebuggerListItem, items: List<Nothing>) {
            binder.sections[item] = items
        }
    }
}
