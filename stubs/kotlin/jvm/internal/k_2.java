// Stand-in for profileinstaller's logging diagnostics callback (ProfileInstaller.LOG_DIAGNOSTICS), R8-merged into this package: b is the shared instance; e() and g(code, data) write to Logcat.
package kotlin.jvm.internal;

import android.util.Log;

public final class k_2 implements i1.p_2 {
    public static final k_2 b = new k_2();

    private static final String TAG = "ProfileInstaller";

    @Override
    public void e() {
        Log.d(TAG, "Diagnostic received");
    }

    @Override
    public void g(int code, Object data) {
        Log.d(TAG, "Install result " + code + (data != null ? ": " + data : ""));
    }
}
