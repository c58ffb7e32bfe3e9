/*
 * Reacts to Play Core install-state updates for an in-app update and reflects them in the home
 * banner. While downloading it refreshes the progress text. Once the download finishes it hides
 * the banner and asks the AppUpdateManager to complete the update. After installation it
 * unregisters itself.
 */
package ui;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;

public class InstallStateListener implements InstallStateUpdatedListener {
    public final HomeFragment owner;
    public final AppUpdateManager updateManager;

    public InstallStateListener(HomeFragment owner, AppUpdateManager updateManager) {
        this.owner = owner;
        this.updateManager = updateManager;
    }

    @Override
    public void onStateUpdate(InstallState installState) {
        // 2 is InstallStatus.DOWNLOADING.
        if (installState.installStatus() == 2) {
            owner.homeAdapter.bannerHolder.updateInAppProgressText();
        } else if (installState.installStatus() == 11) {
            owner.homeAdapter.bannerHolder.showOrHideRootView(false);
            if (this.updateManager != null) {
                updateManager.completeUpdate();
            }
        } else if (installState.installStatus() == 4 && this.updateManager != null) {
            AppUpdateManager appUpdateManager = this.updateManager;
            appUpdateManager.unregisterListener(this);
        }
    }
}
