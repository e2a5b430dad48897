// Stand-in for camera2's capture-session callback holder: state is the session state callback it reports to.
package camera

import android.hardware.camera2.CameraCaptureSession

class CameraSessionHolder(@JvmField val state: CameraCaptureSession.StateCallback)
