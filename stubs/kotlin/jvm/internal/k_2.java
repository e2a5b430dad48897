// Stand-in for profileinstaller's logging diagnostics callback (ProfileInstaller.LOG_DIAGNOSTICS), R8-merged into this package: b is the shared instance; e() and g(code, data) (i1.p_2's calls, not implemented here: a kotlin.* class is loaded outside Robolectric's sandbox and must link no app type) write to the platform log through java.util.logging (Android routes it to Logcat; kotlin.* classes must not link android classes, see a0_2).
package kotlin.jvm.internal;

import java.util.logging.Logger;

public final class k_2 {
    public static final k_2 b = new k_2();

    private static final Logger LOG = Logger.getLogger("ProfileInstaller");

    public void e() {
        LOG.info("Diagnostic received");
    }

    public void g(int code, Object data) {
        LOG.info("Install result " + code + (data != null ? ": " + data : ""));
    }
}
