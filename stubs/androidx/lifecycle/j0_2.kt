// Stand-in for lifecycle's MutableLiveData under an obfuscated name: g = removeObserver, d = observeForever (the real LiveData does the work).
package androidx.lifecycle

open class j0_2 : MutableLiveData<Any?>() {
    fun g(observer: Observer<Any?>) = removeObserver(observer)
    fun d(observer: Observer<Any?>) = observeForever(observer)
}
