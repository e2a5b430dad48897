// Stand-in for a camera2 device quirk that carries one value.
package camera

import androidx.camera.core.impl.Quirk

class ValueQuirk(@JvmField val value: Any?) : Quirk
