// Stand-in for measurement's obfuscated MessageSetSchema: the schema of a message set.
package com.google.android.gms.internal.measurement;

import app.measurement.SchemaHelper;

public final class w1_2 implements x1_2 {
    public final b2_2 unknownFields;
    public final SchemaHelper extensions;
    public final u1_2 defaultInstance;

    public w1_2(b2_2 unknownFields, SchemaHelper extensions, u1_2 defaultInstance) {
        this.unknownFields = unknownFields;
        this.extensions = extensions;
        this.defaultInstance = defaultInstance;
    }
}
