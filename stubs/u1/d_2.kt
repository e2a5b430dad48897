// Stand-in for AndroidX core's InputContentInfoCompat API 25 implementation: a is the platform InputContentInfo (content URI, description, optional link URI).
package u1

import android.content.ClipDescription
import android.net.Uri
import android.view.inputmethod.InputContentInfo

class d_2(contentUri: Uri, description: ClipDescription, linkUri: Uri?) {
    @JvmField
    val a: InputContentInfo = InputContentInfo(contentUri, description, linkUri)
}
