// Stand-in for measurement's obfuscated Schema (how one message type is handled).
package com.google.android.gms.internal.measurement;

public interface x1_2 {
}
