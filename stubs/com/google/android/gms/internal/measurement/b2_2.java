// Stand-in for measurement's obfuscated UnknownFieldSchema (lite or full unknown-field handling).
package com.google.android.gms.internal.measurement;

public final class b2_2 {
    public final boolean lite;

    b2_2(boolean lite) {
        this.lite = lite;
    }
}
