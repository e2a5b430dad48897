// Stand-in for an obfuscated CameraX helper: w(session) releases a capture session whose opening failed, by closing it when it can be closed.
package a0

object f_2 {
    @JvmStatic
    fun w(session: Any?) {
        (session as? AutoCloseable)?.close()
    }
}
