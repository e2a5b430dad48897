// Stand-in for profileinstaller's logging diagnostics callback (ProfileInstaller.LOG_DIAGNOSTICS, not public): writes each diagnostic and install result to Logcat.
package support

import android.util.Log
import androidx.profileinstaller.ProfileInstaller

object DiagnosticsLog : ProfileInstaller.DiagnosticsCallback {
    override fun onDiagnosticReceived(code: Int, data: Any?) {
        // Logs only the raw number, where profileinstaller's own callback logs a readable name for
        // each known code.
        Log.d("ProfileInstaller", "Diagnostic received " + code + (if (data != null) ": $data" else ""))
    }

    override fun onResultReceived(code: Int, data: Any?) {
        Log.d("ProfileInstaller", "Install result " + code + (if (data != null) ": $data" else ""))
    }
}
