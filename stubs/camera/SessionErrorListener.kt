// Stand-in for CameraX's SessionConfig.ErrorListener: onError(config, error) is told that the session of config failed.
package camera

fun interface SessionErrorListener {
    fun onError(config: CaptureSessionConfig, error: Int)

    companion object {
        /** The error telling that the session's surface must be reset. */
        const val SURFACE_NEEDS_RESET = 0
    }
}
