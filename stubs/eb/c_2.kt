// Stand-in for a generated dependency-injection factory's dependency set: the seven providers a to g that build a z4.u_2.
package eb

class c_2(
    @JvmField val a: Any?,
    @JvmField val b: Any?,
    @JvmField val c: Any?,
    @JvmField val d: Any?,
    @JvmField val e: Any?,
    @JvmField val f: Any?,
    @JvmField val g: Any?,
)
