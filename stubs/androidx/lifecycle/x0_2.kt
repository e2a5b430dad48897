// Stand-in for an obfuscated lifecycle view-model factory: creates the requested view model through its no-argument constructor.
package androidx.lifecycle

class x0_2 : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T = modelClass.getDeclaredConstructor().newInstance()
}
