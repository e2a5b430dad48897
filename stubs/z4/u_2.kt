// Stand-in for an obfuscated service that a dependency-injection provider builds: it keeps the seven dependencies it is built from.
package z4

import c5.d_2

class u_2(
    @JvmField val a: d_2,
    @JvmField val b: d_2,
    @JvmField val c: d_2,
    @JvmField val d: d_2,
    @JvmField val e: v_2,
    @JvmField val f: x_2,
    @JvmField val g: o1.c_2,
)
