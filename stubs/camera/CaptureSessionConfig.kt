// Stand-in for CameraX's SessionConfig as this code uses it: surfaces lists its surfaces, errorListeners its error listeners.
package camera

class CaptureSessionConfig(val surfaces: List<Any?>, @JvmField val errorListeners: List<SessionErrorListener>)
