// Stand-in for the Vungle SDK's platform service (handed out by ServiceLocator): holds the app context; no member of it is called here.
package com.vungle.ads.internal.platform

import android.content.Context

class PlatformService(@JvmField val context: Context)
