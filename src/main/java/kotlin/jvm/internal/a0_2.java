package kotlin.jvm.internal;

/**
 * Small screen helpers used by the camera ruler, the preview and the splash/intro flow.
 * The framework is reached through the context's own class loader: hosts such as Robolectric share
 * {@code kotlin.*} classes from their parent loader, where the app's android classes are not linked.
 */
public final class a0_2 {
    private a0_2() {
    }

    /** Whether the screen of {@code context} is in landscape orientation (Configuration.ORIENTATION_LANDSCAPE). */
    public static boolean g(Object context) {
        try {
            Object resources = context.getClass().getMethod("getResources").invoke(context);
            Object configuration = resources.getClass().getMethod("getConfiguration").invoke(resources);
            return configuration.getClass().getField("orientation").getInt(configuration) == 2;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Opens {@code activityClass} from {@code context}; from a non-activity context in a new task. */
    public static void h(Object context, Class<?> activityClass) {
        try {
            ClassLoader loader = context.getClass().getClassLoader();
            Class<?> intentClass = Class.forName("android.content.Intent", true, loader);
            Class<?> contextClass = Class.forName("android.content.Context", true, loader);
            Object intent = intentClass.getConstructor(contextClass, Class.class).newInstance(context, activityClass);
            if (!Class.forName("android.app.Activity", true, loader).isInstance(context)) {
                intentClass.getMethod("addFlags", int.class).invoke(intent, 0x10000000); // FLAG_ACTIVITY_NEW_TASK
            }
            contextClass.getMethod("startActivity", intentClass).invoke(context, intent);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
