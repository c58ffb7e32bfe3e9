// Stand-in for clearcut's obfuscated WireFormat.JavaType (the Java type a field value is held in).
package com.google.android.gms.internal.clearcut;

public enum k0_2 {
    INT, LONG, FLOAT, DOUBLE, BOOLEAN, STRING, BYTE_STRING, ENUM, MESSAGE
}
