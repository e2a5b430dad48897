// Stand-in for a Facebook login screen piece whose button click runs onClick(): the creator supplies the action.
package com.facebook.login

fun interface LoginClickAction {
    fun onClick()
}
