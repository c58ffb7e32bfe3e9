// Stand-in for clearcut's obfuscated marker passed to the byte-array copier (never dereferenced).
package com.google.android.gms.internal.clearcut;

public final class g_2 {
}
