// Stand-in for the Facebook SDK's web dialog: a plain Dialog (cancel() is Dialog's).
package com.facebook.internal

import android.app.Dialog
import android.content.Context

open class p1_2(context: Context) : Dialog(context)
