// Stand-in for the Vungle SDK's executor service (handed out by ServiceLocator): holds the app context; no member of it is called here.
package com.vungle.ads.internal.executor

import android.content.Context

class ExecutorProvider(@JvmField val context: Context)
