// Stand-in for kotlin's TypeReference: a type named by its Java class; a(convertPrimitiveToWrapper) renders its name ("?" when nullable).
package kotlin.jvm.internal;

import java.lang.invoke.MethodType;

public final class c0_2 {
    private final Class<?> classifier;
    private final boolean markedNullable;

    public c0_2(Class<?> classifier, boolean markedNullable) {
        this.classifier = classifier;
        this.markedNullable = markedNullable;
    }

    /** The type's name; a primitive is named by its wrapper class when asked to. */
    public String a(boolean convertPrimitiveToWrapper) {
        Class<?> shown = convertPrimitiveToWrapper && classifier.isPrimitive()
                ? MethodType.methodType(classifier).wrap().returnType()
                : classifier;
        return shown.getName() + (markedNullable ? "?" : "");
    }

    @Override
    public String toString() {
        return a(false);
    }
}
