// Stand-in for measurement's obfuscated MessageLite: a message that knows its size and bytes.
package com.google.android.gms.internal.measurement;

import app.measurement.SchemaSource;

public interface u1_2 extends SchemaSource {
    /** Serialized size in bytes. */
    int zzbr();

    /** Serialized form. */
    k1_2 zzbn();
}
