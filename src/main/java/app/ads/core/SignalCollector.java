/*
 * When collection finishes, the provider's current bundle is stored under the request id, but only
 * if the storeSignalsEnabled flag is on. The holder is then completed in either case. A failure
 * callback does nothing, so the holder is not completed on that path.
 */
package app.ads.core;

import android.content.Context;

import common.BundleProvider;
import core.ServiceLocator;

/**
 * Stores the bundle of the collected signals when the flag is enabled, then notifies the holder.
 */
public final class SignalCollector implements SignalListener {
    public final AdapterHolder callback;
    public final Context context;
    public final Settings2 settings;

    public final BundleProvider bundleProvider;
    public final RequestInfo requestInfo;

    public SignalCollector(Context context,
            RequestInfo requestInfo,
            Settings2 settings,
            BundleProvider bundleProvider,
            AdapterHolder callback) {
        this.context = context;
        this.requestInfo = requestInfo;
        this.settings = settings;
        this.bundleProvider = bundleProvider;
        this.callback = callback;
    }

    @Override
    public final void onSignalsCollected(Request request) {
        if (ConfigRegistry.instance().getValue(ConfigFlags.storeSignalsEnabled).booleanValue()) {
            SignalBundle bundle = bundleProvider.getSignalBundle();

            // The bundle is read just before storing, so it reflects the provider's state at the
            // moment signals were reported.
            ServiceLocator.getSignalStore().store(context, settings, requestInfo.requestId, bundle);
        }
        // This sits outside the flag check, so a disabled flag still completes the holder.
        callback.complete();
    }

    @Override
    public final void onFailure(Result result) {
    }
}
