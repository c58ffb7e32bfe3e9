// Stand-in for clearcut's obfuscated ExtensionSchema (extension handling of a protobuf runtime).
package com.google.android.gms.internal.clearcut;

public abstract class k_2<T> {
}
