// Stand-in for the Mobile Ads SDK's OnInitializationCompleteListener.
package listeners;

import com.google.android.gms.ads.initialization.InitializationStatus;

public interface InitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}
