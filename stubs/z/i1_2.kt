// Stand-in for CameraX's SessionConfig: b() lists its surfaces, e its error listeners.
package z

class i1_2(private val surfaces: List<Any?>, @JvmField val e: List<f1_2>) {
    fun b(): List<Any?> = surfaces
}
