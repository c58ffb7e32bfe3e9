// Stand-in for the Mobile Ads SDK's obfuscated ad session.
package com.google.android.gms.internal.ads;

public class xj_2 {
}
