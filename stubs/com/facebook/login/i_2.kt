// Stand-in for a Facebook login screen piece whose button click runs e(): the creator supplies the action.
package com.facebook.login

fun interface i_2 {
    fun e()
}
