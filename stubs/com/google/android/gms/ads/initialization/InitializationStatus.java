// Stand-in for the Mobile Ads SDK's InitializationStatus (adapter states after initialization).
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
