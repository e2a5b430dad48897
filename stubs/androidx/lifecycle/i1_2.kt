// Stand-in for lifecycle's ViewModelStoreOwner under its obfuscated name: the real interface.
package androidx.lifecycle

typealias i1_2 = ViewModelStoreOwner
