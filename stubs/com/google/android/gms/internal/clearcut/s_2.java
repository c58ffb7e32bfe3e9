// Stand-in for clearcut's obfuscated MessageLite (a protobuf message).
package com.google.android.gms.internal.clearcut;

public interface s_2 {
}
