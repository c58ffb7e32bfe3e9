/*
 * Receives the results of a flexible in-app update check and passes them to the home screen. When
 * an update is available, it stores the update manager, the update info and the update type on the
 * host fragment. It then reveals the adapter's update banner and registers an install-state
 * listener. Start events are ignored, and a missing update is only logged.
 */
package ui;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;

import app.adapters.HomeContentAdapter;
import app.bookdetails.AppUpdateViewHolder;
import app.dialog.AppUpdateHelper;
import timber.log.Timber;

public class AppUpdateListener implements AppUpdateHelper.FlexibleUpdateListener {
    public final HomeFragment host;

    public AppUpdateListener(HomeFragment host) {
        this.host = host;
    }

    @Override
    public void onUpdateAvail(AppUpdateManager appUpdateManager, AppUpdateInfo info, int updateType) {
        // These values are stored before the null checks below, so the host keeps the update
        // details even when no adapter or banner exists yet.
        host.appUpdateManager = appUpdateManager;
        host.appUpdateInfo = info;
        host.appUpdateType = updateType;
        final HomeContentAdapter adapter = host.homeAdapter;
        if (adapter != null) {
            final AppUpdateViewHolder vh = adapter.bannerHolder;
            if (vh != null) {
                vh.showOrHideRootView(true);
                final InstallStateListener stateListener = new InstallStateListener(host, appUpdateManager);
                // The install listener is registered only when both the adapter and its banner
                // holder are present, so no install progress is tracked without a banner.
                if (appUpdateManager != null) appUpdateManager.registerListener(stateListener);
            }
        }
    }

    @Override
    public void onUpdateStart(boolean updateInfoNeedsConfirm) {

    }

    @Override
    public void onNoUpdateAvailable(String message) {
        Timber.e("AppUpdate fail message: %s", message);
    }
}
