// Stand-in for AppLovin's task submitter: submit(submitter, executor, listener) runs the submitter's task on executor, then tells the listener.
package com.applovin.impl

import java.util.concurrent.Executor

open class TaskSubmitter(@JvmField val task: Runnable?) {
    fun interface Listener {
        fun onDone()
    }

    companion object {
        @JvmStatic
        fun submit(submitter: TaskSubmitter, executor: Executor, listener: Listener) = executor.execute {
            submitter.task?.run()
            listener.onDone()
        }
    }
}
