// Stand-in for CameraX's TargetConfig option keys under obfuscated names: N7 = OPTION_TARGET_CLASS, M7 = OPTION_TARGET_NAME (the real keys).
package d0

import androidx.camera.core.impl.Config
import androidx.camera.core.internal.TargetConfig

object k_2 {
    @JvmField
    val N7: Config.Option<Class<*>> = TargetConfig.OPTION_TARGET_CLASS

    @JvmField
    val M7: Config.Option<String> = TargetConfig.OPTION_TARGET_NAME
}
