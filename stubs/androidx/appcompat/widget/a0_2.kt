// Stand-in for an R8-merged holder whose field b is the LiveData it observes.
package androidx.appcompat.widget

class a0_2(@JvmField val b: Any?)
