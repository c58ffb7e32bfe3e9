// Stand-in for the Mobile Ads SDK's obfuscated builder-constructor marker (never dereferenced).
package com.google.android.gms.internal.ads;

public final class tr {
}
