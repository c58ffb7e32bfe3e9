// Stand-in for the Mobile Ads SDK's obfuscated deferred action; a(target) runs it.
package com.google.android.gms.internal.ads;

public interface zf_2 extends Runnable {
    static void a(zf_2 target) {
        target.run();
    }
}
