// Stand-in for the Vungle SDK's base ad (no ad ever loads here): holds the listener its notifiers report to.
package com.vungle.ads

open class AdBase {
    @JvmField
    var adListener: BaseAdListener? = null
}
