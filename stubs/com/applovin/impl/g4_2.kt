// Stand-in for AppLovin's task submitter: a(submitter, executor, listener) runs the submitter's task on executor, then tells the listener.
package com.applovin.impl

import java.util.concurrent.Executor

open class g4_2(@JvmField val task: Runnable?) {
    fun interface b_2 {
        fun a()
    }

    companion object {
        @JvmStatic
        fun a(submitter: g4_2, executor: Executor, listener: b_2) = executor.execute {
            submitter.task?.run()
            listener.a()
        }
    }
}
