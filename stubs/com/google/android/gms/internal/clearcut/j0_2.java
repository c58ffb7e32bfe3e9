// Stand-in for clearcut's obfuscated WireFormat.FieldType (the protobuf field types).
package com.google.android.gms.internal.clearcut;

public enum j0_2 {
    DOUBLE, FLOAT, INT64, UINT64, INT32, FIXED64, FIXED32, BOOL, STRING, GROUP, MESSAGE, BYTES, UINT32, ENUM,
    SFIXED32, SFIXED64, SINT32, SINT64
}
