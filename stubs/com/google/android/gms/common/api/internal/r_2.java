// Stand-in for play-services-base's API call base (obfuscated r_2): a call of one type.
package com.google.android.gms.common.api.internal;

public abstract class r_2 {
    public final int a;

    public r_2(int type) {
        this.a = type;
    }
}
