// Stand-in for a Vungle ad request (ad payload): a type only (no ad SDK here).
package le

open class f0_2
