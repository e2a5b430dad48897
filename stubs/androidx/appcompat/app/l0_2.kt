// Stand-in for an R8-merged Runnable that runs one deferred call picked by kind: kind 8 tells a session config's error listener (a) that its surface must be reset (error 0) for the config (b).
package androidx.appcompat.app

import z.f1_2
import z.i1_2

class l0_2(@JvmField val kind: Int, @JvmField val a: Any?, @JvmField val b: Any?) : Runnable {
    override fun run() {
        when (kind) {
            8 -> (a as f1_2).a(b as i1_2, 0)
            else -> throw IllegalArgumentException("No deferred call of kind $kind")
        }
    }
}
