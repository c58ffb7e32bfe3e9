// Stand-in for measurement's InvalidProtocolBufferException (obfuscated zzkj).
package com.google.android.gms.internal.measurement;

import java.io.IOException;

public class zzkj extends IOException {
    public zzkj(String message) {
        super(message);
    }
}
