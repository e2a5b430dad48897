// Stand-in for kotlin's Ref.ObjectRef: one mutable slot (a) shared between a lambda and its caller.
package kotlin.jvm.internal;

public final class x_2 {
    public Object a;
}
