// Stand-in for the Mobile Ads SDK's obfuscated parcelable stats entry (type, code, text, value).
package com.google.android.gms.internal.ads;

public final class j5_2 {
    public final int type;
    public final int code;
    public final String text;
    public final long value;

    public j5_2(int type, int code, String text, long value) {
        this.type = type;
        this.code = code;
        this.text = text;
        this.value = value;
    }
}
