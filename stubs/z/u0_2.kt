// Stand-in for CameraX's MutableOptionsBundle under its obfuscated name: i() creates one, h(option) reads an option (IllegalArgumentException when absent), n(option, value) inserts one; the real bundle a does the work.
package z

import androidx.camera.core.impl.Config
import androidx.camera.core.impl.MutableOptionsBundle

class u0_2(@JvmField val a: MutableOptionsBundle) {
    companion object {
        @JvmStatic
        fun i(): u0_2 = u0_2(MutableOptionsBundle.create())
    }

    fun h(option: Config.Option<*>): Any? = a.retrieveOption(option)

    @Suppress("UNCHECKED_CAST")
    fun n(option: Config.Option<*>, value: Any?) {
        a.insertOption(option as Config.Option<Any?>, value)
    }
}
