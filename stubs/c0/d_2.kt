// Stand-in for CameraX's FutureCallback under its obfuscated name: the real interface (onSuccess, onFailure).
package c0

typealias d_2 = androidx.camera.core.impl.utils.futures.FutureCallback<Any?>
