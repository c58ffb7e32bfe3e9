// Stand-in for the Mobile Ads SDK's initialization tracker: the status handed to completion listeners.
package app.ads.core;

import com.google.android.gms.ads.initialization.InitializationStatus;

public class InitializationTracker {
    public InitializationStatus initializationStatus;
}
