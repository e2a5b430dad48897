// Stand-in for kotlin.reflect.KVariance: INVARIANT, IN, OUT (in that order).
package nf

enum class r_2 { INVARIANT, IN, OUT }
