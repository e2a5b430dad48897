// Stand-in for lifecycle's SavedStateHandlesVM (not in lifecycle 2.4): the view model kept under "androidx.lifecycle.internal.SavedStateHandlesVM" in a store; no member of it is called here.
package viewmodel

import androidx.lifecycle.ViewModel

class SavedStateHandlesVM : ViewModel()
