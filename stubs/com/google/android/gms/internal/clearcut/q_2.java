// Stand-in for clearcut's obfuscated JavaType of the schema runtime (VOID first, so STRING is ordinal 6).
package com.google.android.gms.internal.clearcut;

public enum q_2 {
    VOID, INT, LONG, FLOAT, DOUBLE, BOOLEAN, STRING, BYTE_STRING, ENUM, MESSAGE
}
