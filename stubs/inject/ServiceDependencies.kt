// Stand-in for a generated dependency-injection factory's dependency set: the seven values a to g that build an inject.Service.
package inject

class ServiceDependencies(
    @JvmField val a: Any?,
    @JvmField val b: Any?,
    @JvmField val c: Any?,
    @JvmField val d: Any?,
    @JvmField val e: Any?,
    @JvmField val f: Any?,
    @JvmField val g: Any?,
)
