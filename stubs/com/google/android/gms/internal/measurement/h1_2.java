// Stand-in for measurement's obfuscated builder-constructor marker (never dereferenced).
package com.google.android.gms.internal.measurement;

public final class h1_2 {
}
