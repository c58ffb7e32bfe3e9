// Stand-in for clearcut's obfuscated FieldType.Collection (how a field holds its values).
package com.google.android.gms.internal.clearcut;

public enum o_2 {
    SCALAR, VECTOR, PACKED_VECTOR, MAP
}
