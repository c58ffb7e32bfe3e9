// Stand-in for the Mobile Ads SDK's obfuscated info object returned by InfoProvider.
package com.google.android.gms.internal.ads;

public class ik_2 {
}
