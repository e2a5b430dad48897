// Stand-in for an obfuscated lambda class: kind 2 creates the gallery's LoadingDialog (GalleryFragment.loadingDialog).
package com.ironsource.mediationsdk

import app.dialogs.LoadingDialog

class c0_2(val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        2 -> LoadingDialog()
        else -> throw IllegalArgumentException("c0_2: unknown kind $kind")
    }
}
