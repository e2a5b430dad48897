package app.ui

import androidx.lifecycle.ViewModel

/** View model of the screens that keep no state of their own in one. */
class SplashViewModel : ViewModel()
