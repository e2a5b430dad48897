// Stand-in for an obfuscated camera2 device quirk (present or absent, no value).
package t

import androidx.camera.core.impl.Quirk

class g_2 : Quirk
