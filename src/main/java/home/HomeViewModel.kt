package home

import androidx.lifecycle.ViewModel

/** MainActivity's view model: the home screen keeps no state beyond its fragments. */
class HomeViewModel : ViewModel()
