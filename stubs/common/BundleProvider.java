// Stand-in for the Mobile Ads SDK's source of the signal bundle of a request.
package common;

import app.ads.core.SignalBundle;

public interface BundleProvider {
    SignalBundle getSignalBundle();
}
