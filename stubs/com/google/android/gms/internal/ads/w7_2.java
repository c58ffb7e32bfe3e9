// Stand-in for the Mobile Ads SDK's obfuscated response object returned by ng_2.
package com.google.android.gms.internal.ads;

public class w7_2 {
}
