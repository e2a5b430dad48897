// Stand-in for a CameraX helper: release(session) releases a capture session whose opening failed, by closing it when it can be closed.
package camera

object SessionReleaser {
    @JvmStatic
    fun release(session: Any?) {
        (session as? AutoCloseable)?.close()
    }
}
