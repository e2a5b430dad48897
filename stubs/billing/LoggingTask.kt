// Stand-in for the Facebook SDK's purchase-logging task (kind 1 = subscriptions): billing is not served, so there is never a purchase to log; the run is written to Logcat.
package billing

import android.content.Context
import android.util.Log

class LoggingTask(private val version: BillingClientVersion, private val context: Context, private val kind: Int) : Runnable {
    override fun run() {
        Log.d("BillingLogger", "no purchases of kind $kind to log (billing $version, ${context.packageName})")
    }
}
