// Stand-in for the Play Store's IGetInstallReferrerService binder interface as obfuscated in measurement.
package com.google.android.gms.internal.measurement;

import android.os.IInterface;

public interface h_2 extends IInterface {
}
