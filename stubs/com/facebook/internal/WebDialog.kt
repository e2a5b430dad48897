// Stand-in for the Facebook SDK's web dialog: a plain Dialog (cancel() is Dialog's).
package com.facebook.internal

import android.app.Dialog
import android.content.Context

open class WebDialog(context: Context) : Dialog(context)
