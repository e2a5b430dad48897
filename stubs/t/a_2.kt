// Stand-in for an obfuscated camera2 device quirk that carries one value a.
package t

import androidx.camera.core.impl.Quirk

class a_2(@JvmField val a: Any?) : Quirk
