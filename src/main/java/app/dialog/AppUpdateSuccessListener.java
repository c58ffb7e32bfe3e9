/*
 * Receives the AppUpdateInfo from Play's update-info task and acts according to which constructor
 * built it. Mode 0 holds an Activity and a request code, and it starts the update flow through
 * AppUpdateHelper. Mode 1 holds a FlexibleUpdateListener and a minimum staleness in days, and it
 * only reports to that listener. Fields are reused across modes, so target and requestCode mean
 * different things in each.
 */
package app.dialog;

import android.app.Activity;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;

import app.dialog.AppUpdateHelper.FlexibleUpdateListener;

import kotlin.jvm.internal.Intrinsics;

import logging.Logger;

import normeno.boitoi.R;

import com.google.android.gms.tasks.OnSuccessListener;

public final class AppUpdateSuccessListener implements OnSuccessListener {
    /**
     * Set to 0 by the activity constructor and 1 by the listener constructor; onSuccess switches
     * on it, and any value other than 0 takes the listener branch.
     */
    public final int type;
    public final int updateType;
    /**
     * Activity request code in mode 0; minimum staleness in days in mode 1.
     */
    public final int requestCode;
    /**
     * Activity in mode 0, FlexibleUpdateListener in mode 1; onSuccess casts it back to the
     * matching type.
     */
    public final Object target;
    public final AppUpdateManager appUpdateManager;

    public AppUpdateSuccessListener(int appUpdateType, AppUpdateManager appUpdateManager, Activity activity,
                             int requestCode) {
        this.type = 0;
        updateType = appUpdateType;
        this.appUpdateManager = appUpdateManager;
        target = activity;
        this.requestCode = requestCode;
    }

    public AppUpdateSuccessListener(int appUpdateType, int stalenessDays, FlexibleUpdateListener flexibleInAppUpdateListener, AppUpdateManager appUpdateManager) {
        this.type = 1;
        updateType = appUpdateType;
        requestCode = stalenessDays;
        target = flexibleInAppUpdateListener;
        this.appUpdateManager = appUpdateManager;
    }

    @Override
    public final void onSuccess(Object obj) {
        switch (this.type) {
            case 0: {
                int appUpdateType = this.updateType;
                AppUpdateManager appUpdateManager = this.appUpdateManager;
                Activity activity = (Activity) this.target;
                int requestCode = this.requestCode;

                AppUpdateInfo appUpdateInfo = (AppUpdateInfo) obj;
                Intrinsics.checkNotNullParameter(appUpdateManager, "$this_apply");
                Intrinsics.checkNotNullParameter(activity, "$activity");
                Logger.i("appUpdateInfo: %s", appUpdateInfo.toString());
                // Goes on only when updateAvailability() is 2 and the requested update type is
                // allowed; otherwise it returns without starting a flow or telling anyone.
                if (appUpdateInfo.updateAvailability() != 2 || !appUpdateInfo.isUpdateTypeAllowed(appUpdateType)) {
                    activity.getString(R.string.something_wrong_try_again_later);
                    return;
                }
                AppUpdateHelper appUpdateHelper = AppUpdateHelper.instance;
                Intrinsics.checkNotNullExpressionValue(appUpdateInfo, "appUpdateInfo");
                appUpdateHelper.startInAppUpdate(appUpdateManager, appUpdateInfo, appUpdateType, activity, requestCode);
                return;
            }
            default: {
                int appUpdateType = this.updateType;
                int stalenessDays = this.requestCode;
                FlexibleUpdateListener listener = (FlexibleUpdateListener) this.target;
                AppUpdateManager appUpdateManager = this.appUpdateManager;

                AppUpdateInfo appUpdateInfo = (AppUpdateInfo) obj;
                Intrinsics.checkNotNullParameter(listener, "$flexibleInAppUpdateListener");
                Intrinsics.checkNotNullParameter(appUpdateManager, "$this_apply");
                // Same availability test as mode 0, but a failed test is reported to the listener
                // instead of ignored.
                if (appUpdateInfo.updateAvailability() != 2 || !appUpdateInfo.isUpdateTypeAllowed(appUpdateType)) {
                    listener.onNoUpdateAvailable("No update available!");
                    return;
                }
                Number clientVersionStalenessDays = appUpdateInfo.clientVersionStalenessDays();
                // A missing staleness value counts as 0 days. Example: with stalenessDays 3, a
                // reported 2 days gives "No update available!", while 3 or more days goes on to
                // onUpdateAvail. With stalenessDays 0 this check passes for any value of 0 or
                // more.
                if ((clientVersionStalenessDays != null ? clientVersionStalenessDays : 0).intValue() < stalenessDays) {
                    listener.onNoUpdateAvailable("No update available!");
                    return;
                }
                Intrinsics.checkNotNullExpressionValue(appUpdateInfo, "appUpdateInfo");
                listener.onUpdateAvail(appUpdateManager, appUpdateInfo, appUpdateType);
                return;
            }
        }
    }
}
