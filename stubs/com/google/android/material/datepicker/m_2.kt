// Stand-in for a material date-picker piece whose click runs b(): the creator supplies the action.
package com.google.android.material.datepicker

fun interface m_2 {
    fun b()
}
