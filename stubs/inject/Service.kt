// Stand-in for a service that a dependency-injection provider builds: it keeps the seven dependencies (slots a to g) it is built from.
package inject

class Service(
    @JvmField val a: Dependency,
    @JvmField val b: Dependency,
    @JvmField val c: Dependency,
    @JvmField val d: Dependency,
    @JvmField val e: DependencyE,
    @JvmField val f: DependencyF,
    @JvmField val g: DependencyG,
)
