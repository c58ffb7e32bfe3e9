// Stand-in for the Mobile Ads SDK's obfuscated GMSG handler: takes the parsed params, the param list and the name.
package com.google.android.gms.internal.ads;

import java.util.List;
import java.util.Map;

public interface xf_2 {
    void d(Map params, List list, String name);
}
