// Stand-in for a holder of three values whose role is set by kind: kind 15 is InputContentInfoCompat's base implementation (content URI, description, link URI); flags are unused.
package util

class ValueHolder(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    /** The role this holder was built for. */
    @JvmField val kind: Int,
    flags: Int,
)
