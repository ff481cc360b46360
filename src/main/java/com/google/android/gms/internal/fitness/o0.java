/*
 * Holds two arrays indexed by enum ordinal, one for zzgq and one for zzge. Each maps three chosen
 * constants to case numbers 1 to 3 and leaves every other slot at 0, and both arrays are filled
 * once in the static initializer.
 */
package com.google.android.gms.internal.fitness;

// Ordinal lookup tables for switches over zzgq and zzge.
abstract class o0 {
    static final int[] $SwitchMap$com$google$android$gms$internal$fitness$zzgq = new int[zzgq.values().length];
    static final int[] $SwitchMap$com$google$android$gms$internal$fitness$zzge;

    static {
        // Each write has its own try, so a NoSuchFieldError for one constant leaves only that slot
        // at 0. For example, MESSAGE still maps to 2 even if BYTE_STRING fails.
        try {
            $SwitchMap$com$google$android$gms$internal$fitness$zzgq[zzgq.BYTE_STRING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$internal$fitness$zzgq[zzgq.MESSAGE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$internal$fitness$zzgq[zzgq.STRING.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        // Sized from zzge.values() so every ordinal has a slot; here MAP gives 1, VECTOR gives 2
        // and SCALAR gives 3.
        $SwitchMap$com$google$android$gms$internal$fitness$zzge = new int[zzge.values().length];
        try {
            $SwitchMap$com$google$android$gms$internal$fitness$zzge[zzge.MAP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$internal$fitness$zzge[zzge.VECTOR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$internal$fitness$zzge[zzge.SCALAR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }

    o0() {
    }
}
