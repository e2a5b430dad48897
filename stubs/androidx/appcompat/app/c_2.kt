// Stand-in for an R8-merged AndroidX holder of three values: built from a ViewModelStoreOwner and a factory it is a ViewModelProvider (q(class, key) = the real provider's get(key, class)); built from a content URI, description and link URI it is InputContentInfoCompat's base implementation (a, b, c).
package androidx.appcompat.app

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class c_2(
    @JvmField val a: Any?,
    @JvmField val b: Any?,
    @JvmField val c: Any?,
    /** The merged kind this holder was built as. */
    @JvmField val kind: Int,
    flags: Int,
) {
    constructor(owner: ViewModelStoreOwner, factory: ViewModelProvider.Factory) : this(owner, factory, null, 0, 0)

    /** The view model of [modelClass] stored under [key] in the owner's store, created by the factory when absent. */
    @Suppress("UNCHECKED_CAST")
    fun q(modelClass: Class<*>, key: String): ViewModel =
        ViewModelProvider(a as ViewModelStoreOwner, b as ViewModelProvider.Factory).get(key, modelClass as Class<ViewModel>)
}
