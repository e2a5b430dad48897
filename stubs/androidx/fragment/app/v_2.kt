// Stand-in for an R8-merged exception class thrown where a `when` matches no branch: kotlin's NoWhenBranchMatchedException ([a] picks the merged kind).
package androidx.fragment.app

class v_2(@JvmField val a: Int) : NoWhenBranchMatchedException()
