package kotlin.jvm.internal;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

/** Small screen helpers used by the camera ruler, the preview and the splash/intro flow. */
public final class a0_2 {
    private a0_2() {
    }

    /** Whether the screen of {@code context} is in landscape orientation. */
    public static boolean g(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /** Opens {@code activityClass} from {@code context}. */
    public static void h(Context context, Class<?> activityClass) {
        Intent intent = new Intent(context, activityClass);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
