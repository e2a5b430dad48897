/*
 * Holds only a factory: the constructor is private, and fragmentActionRalneVio returns directions
 * that carry the action id alone, with no arguments, for a NavController to navigate with.
 */
package com.velladex.arruler.tapemeasure.ralnevio.view.feature.main.fragment

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.velladex.arruler.tapemeasure.ralnevio.R

/** The actions leaving RalneVioFragment in the home graph (res/xml/nav_main.xml). */
class RalneVioFragmentDirections private constructor() {
    companion object {
        /** To RalneVioActivity. */
        @JvmStatic
        fun fragmentActionRalneVio(): NavDirections = ActionOnlyNavDirections(R.id.fragment_action_ralne_vio)
    }
}
