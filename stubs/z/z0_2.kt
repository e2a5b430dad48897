// Stand-in for CameraX's Quirks under its obfuscated name: d(quirkClass) is the real Quirks.get (the quirk of that class, or null).
package z

import androidx.camera.core.impl.Quirk
import androidx.camera.core.impl.Quirks

class z0_2(@JvmField val a: Quirks) {
    constructor(quirks: List<Quirk>) : this(Quirks(quirks))

    @Suppress("UNCHECKED_CAST")
    fun d(quirkClass: Class<*>): Any? = a.get(quirkClass as Class<Quirk>)
}
