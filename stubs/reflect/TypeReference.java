// Stand-in for kotlin's TypeReference (its asString is private there): a KType named by its Java class; asString(convertPrimitiveToWrapper) renders its name ("?" when nullable).
package reflect;

import java.lang.annotation.Annotation;
import java.lang.invoke.MethodType;
import java.util.Collections;
import java.util.List;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClassifier;
import kotlin.reflect.KType;
import kotlin.reflect.KTypeProjection;

public final class TypeReference implements KType {
    private final Class<?> classifier;
    private final boolean markedNullable;

    public TypeReference(Class<?> classifier, boolean markedNullable) {
        this.classifier = classifier;
        this.markedNullable = markedNullable;
    }

    /** The type's name; a primitive is named by its wrapper class when asked to. */
    public String asString(boolean convertPrimitiveToWrapper) {
        Class<?> shown = convertPrimitiveToWrapper && classifier.isPrimitive()
                ? MethodType.methodType(classifier).wrap().returnType()
                : classifier;
        return shown.getName() + (markedNullable ? "?" : "");
    }

    @Override
    public KClassifier getClassifier() {
        return JvmClassMappingKt.getKotlinClass(classifier);
    }

    @Override
    public List<KTypeProjection> getArguments() {
        // Always empty, so asString never renders type arguments, which Kotlin's own TypeReference
        // appends in angle brackets after the class name.
        return Collections.emptyList();
    }

    @Override
    public boolean isMarkedNullable() {
        return markedNullable;
    }

    @Override
    public List<Annotation> getAnnotations() {
        return Collections.emptyList();
    }

    @Override
    public String toString() {
        return asString(false);
    }
}
