// Stand-in for CameraX's DeferrableSurface.SurfaceClosedException: a is the surface that was closed.
package z

class g0_2(message: String, @JvmField val a: Any?) : Exception(message)
