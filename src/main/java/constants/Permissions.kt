/*
 * Picks the permission arrays once, when the object is first used, based on the running API level.
 * PERMISSIONS is the very same array object as EXTRA, so a change to one shows in the other.
 */
package constants

import android.Manifest
import android.os.Build

/** The runtime permission sets the app asks for (all declared in the manifest). */
object Permissions {
    const val CAMERA = Manifest.permission.CAMERA

    /** Needed to measure: the camera ruler's preview. */
    @JvmField
    val BASE: Array<String> = arrayOf(CAMERA)

    /**
     * Saving and listing measurement images: the storage permission that applies on this API
     * level (write up to 29, read up to 32, images from 33).
     */
    @JvmField
    val EXTRA: Array<String> = when {
        // For example, API 29 asks for read and write, API 31 for read only, and API 34 for media
        // images.
        Build.VERSION.SDK_INT <= 29 ->
            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        Build.VERSION.SDK_INT <= 32 -> arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
        else -> arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
    }

    /** Only asked for from API 33, where posting notifications became a runtime permission. */
    @JvmField
    val NOTIFICATION: Array<String> = arrayOf(Manifest.permission.POST_NOTIFICATIONS)

    /** What the gallery needs to save a copy to Downloads: the storage set. */
    @JvmField
    val PERMISSIONS: Array<String> = EXTRA
}
