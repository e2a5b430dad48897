/*
 * Checks runtime permissions against whichever of a fragment or an activity it was built with.
 */
package permission

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

/**
 * Answers whether runtime permissions are granted, for a screen or a fragment (read when asked,
 * so a fragment may be created before it is attached). Without a context nothing counts as granted.
 */
class PermissionChecker private constructor(
    private val fragment: Fragment?,
    private val activity: Activity?,
) {
    /**
     * The two public constructors keep fragment and activity exclusive: one of them is always
     * null.
     */
    constructor(fragment: Fragment) : this(fragment, null)
    constructor(activity: Activity?) : this(null, activity)

    /**
     * Resolved on every call: a fragment gives its current context and host activity, which are
     * null before attach and after detach.
     */
    private val context: Context? get() = fragment?.context ?: activity
    private val host: Activity? get() = fragment?.activity ?: activity

    fun hasPermission(permission: String): Boolean {
        val context = context ?: return false
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * An empty array counts as all granted.
     */
    fun allGranted(permissions: Array<String>): Boolean = permissions.all { hasPermission(it) }

    /** True when the system asks to explain one of the missing [permissions] before requesting again. */
    fun shouldShowRationale(permissions: Array<String>): Boolean {
        val host = host ?: return false
        // Only missing permissions are asked about, so granted ones never trigger a rationale.
        return permissions.any { !hasPermission(it) && ActivityCompat.shouldShowRequestPermissionRationale(host, it) }
    }
}
