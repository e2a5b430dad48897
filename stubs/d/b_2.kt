// Stand-in for AndroidX's ActivityResult: result code a and data intent b.
package d

import android.content.Intent

class b_2(@JvmField val a: Int, @JvmField val b: Intent?)
