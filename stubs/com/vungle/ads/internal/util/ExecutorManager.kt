// Stand-in for the Vungle SDK's shared executor manager: getInstance() is the one instance; init(executor) sets the executor it uses.
package com.vungle.ads.internal.util

import java.util.concurrent.Executor

class ExecutorManager private constructor() {
    @Volatile
    var executor: Executor? = null
        private set

    fun init(executor: Executor) {
        this.executor = executor
    }

    companion object {
        private val instance = ExecutorManager()

        @JvmStatic
        fun getInstance(): ExecutorManager = instance
    }
}
