// Stand-in for measurement's obfuscated i_2: holds the event data (d) the script runtime's callables read.
package com.google.android.gms.internal.measurement;

public final class i_2 {
    public Object d;

    public i_2(Object d) {
        this.d = d;
    }
}
