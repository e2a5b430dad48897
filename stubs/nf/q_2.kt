// Stand-in for kotlin.reflect.KTypeProjection: variance a (null for the star projection) and type b.
package nf

class q_2(@JvmField val a: r_2?, @JvmField val b: Any?)
