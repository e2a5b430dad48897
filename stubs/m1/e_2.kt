// Stand-in for AndroidX core's FontsContractCompat.FontInfo: weight c and italic flag d.
package m1

class e_2(@JvmField val c: Int, @JvmField val d: Boolean)
