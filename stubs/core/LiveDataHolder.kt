// Stand-in for a holder of the LiveData it observes (DispatchRunnable mode 4 swaps its observers).
package core

import androidx.lifecycle.MutableLiveData

class LiveDataHolder(@JvmField val liveData: MutableLiveData<Any?>)
