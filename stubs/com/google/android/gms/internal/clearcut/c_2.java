// Stand-in for clearcut's obfuscated marker passed to the list-field schemas (never dereferenced).
package com.google.android.gms.internal.clearcut;

public final class c_2 {
}
