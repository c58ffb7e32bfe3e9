// Stand-in for the Mobile Ads SDK's obfuscated adapter initialization callback (binder-backed).
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public interface na_2 {
    void zzf(String errorMessage) throws RemoteException;
}
