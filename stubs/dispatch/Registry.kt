// Stand-in for a library's listener registry: preferences holds the registered listeners and, per listener, the executor it is called on.
package dispatch

import java.util.concurrent.Executor

class Registry {
    class Listeners {
        @JvmField val listeners: MutableSet<core.Listener> = LinkedHashSet()
        @JvmField val executors: MutableMap<core.Listener, Executor> = HashMap()
    }

    @JvmField val preferences = Listeners()
}
