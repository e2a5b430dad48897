// Stand-in for okio's internal EocdRecord (a zip's end-of-central-directory record): entry count a, central directory offset b, comment length c.
package androidx.appcompat.app

class o0_2(@JvmField val a: Long, @JvmField val b: Long, @JvmField val c: Int)
