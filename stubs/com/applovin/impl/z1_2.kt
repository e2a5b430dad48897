// Stand-in for AppLovin's debugger list binder: a(binder, item, items) keeps the items shown under item.
package com.applovin.impl

open class z1_2 {
    @JvmField val sections: MutableMap<y1_2, List<Any?>> = LinkedHashMap()

    companion object {
        @JvmStatic
        fun a(binder: z1_2, item: y1_2, items: List<Nothing>) {
            binder.sections[item] = items
        }
    }
}
