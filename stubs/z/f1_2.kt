// Stand-in for CameraX's SessionConfig.ErrorListener: a(config, error) is told that the session of config failed (0 = its surface must be reset).
package z

fun interface f1_2 {
    fun a(config: i1_2, error: Int)
}
