package com.google.android.gms.internal.fitness;

enum zzge
{

    SCALAR(false),

    VECTOR(true),

    PACKED_VECTOR(true),

    /**
     * Maps are marked not repeated, unlike vectors and packed vectors.
     */
    MAP(false);

    // Whether the field holds repeated values.
    private final boolean OooO00o;

    private zzge(boolean repeated)
    {
        this.OooO00o = repeated;
    }
}
