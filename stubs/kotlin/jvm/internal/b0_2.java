// Stand-in for the when-mapping kotlin generates for a switch over nf.r_2 (KVariance): INVARIANT -> 1, IN -> 2, OUT -> 3.
package kotlin.jvm.internal;

import nf.r_2;

public final class b0_2 {
    public static final int[] $SwitchMap$nf$r_2 = new int[r_2.values().length];

    static {
        $SwitchMap$nf$r_2[r_2.INVARIANT.ordinal()] = 1;
        $SwitchMap$nf$r_2[r_2.IN.ordinal()] = 2;
        $SwitchMap$nf$r_2[r_2.OUT.ordinal()] = 3;
    }
}
