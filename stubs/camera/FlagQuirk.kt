// Stand-in for a camera2 device quirk that is present or absent and carries no value.
package camera

import androidx.camera.core.impl.Quirk

class FlagQuirk : Quirk
