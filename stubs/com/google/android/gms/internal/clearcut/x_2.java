// Stand-in for clearcut's obfuscated Schema (per-message-type serialization logic).
package com.google.android.gms.internal.clearcut;

public interface x_2<T> {
}
