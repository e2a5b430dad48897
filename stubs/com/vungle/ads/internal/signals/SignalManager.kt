// Stand-in for the Vungle SDK's signal manager (handed out by ServiceLocator): holds the app context; no member of it is called here.
package com.vungle.ads.internal.signals

import android.content.Context

class SignalManager(@JvmField val context: Context)
