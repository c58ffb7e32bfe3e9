// Stand-in for the Mobile Ads SDK's obfuscated registrar handed to profile targets.
package com.google.android.gms.internal.ads;

public class r4_2 {
}
