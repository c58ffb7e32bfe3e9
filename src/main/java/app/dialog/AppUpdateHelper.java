/*
 * Checks Google Play for an app update and either starts the update flow or reports to a listener.
 * Both check methods create an AppUpdateManager, request update info asynchronously, and leave the
 * decision to an AppUpdateSuccessListener. The immediate path ends in startInAppUpdate, while the
 * flexible path only notifies the FlexibleUpdateListener. startFlexibleInAppUpdate is a separate
 * entry that starts the flow and reports whether it started.
 */
package app.dialog;

import android.app.Activity;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;

import kotlin.jvm.internal.Intrinsics;

import app.auth.repo.AxisFormatters;

import logging.Logger;

public final class AppUpdateHelper {

    /**
     * Shared instance through which AppUpdateSuccessListener reaches the non-static
     * startInAppUpdate.
     */
    public static final AppUpdateHelper instance = new AppUpdateHelper();

    /**
     * Returns at once, and any update flow starts later in the success callback. No failure
     * listener is attached here, so a failed info request produces no callback.
     */
    public static final void checkAndUpdateAppIfUpdateAvailable(final Activity activity, int appUpdateType, final int appUpdateReqCode) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        final AppUpdateManager create = AppUpdateManagerFactory.create(activity);
        create.getAppUpdateInfo().addOnSuccessListener(new AppUpdateSuccessListener(
                appUpdateType,
                create,
                activity,
                appUpdateReqCode
        ));
    }

    public static final void checkIfFlexibleAppUpdateAvailable(final Activity activity, int appUpdateType, int stalenessDays, FlexibleUpdateListener listener) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(listener, "flexibleInAppUpdateListener");
        final AppUpdateManager create = AppUpdateManagerFactory.create(activity);
        // This constructor variant, taking stalenessDays and the listener, selects the
        // listener-notifying branch of AppUpdateSuccessListener; failures go to
        // AxisFormatters.typeSeven.
        create.getAppUpdateInfo().addOnSuccessListener(new AppUpdateSuccessListener(
                appUpdateType,
                stalenessDays,
                listener,
                create
        )).addOnFailureListener(AxisFormatters.typeSeven);

    }

    public final void startInAppUpdate(AppUpdateManager appUpdateManager, AppUpdateInfo appUpdateInfo, int appUpdateType, Activity activity, int appUpdateReqCode) {
        Intrinsics.checkNotNullParameter(appUpdateManager, "appUpdateManager");
        Intrinsics.checkNotNullParameter(appUpdateInfo, "appUpdateInfo");
        Intrinsics.checkNotNullParameter(activity, "activity");

        Logger.i("appUpdateInfo: " + appUpdateInfo + " appUpdateType: " + appUpdateType + ", activity: " + activity + ", appUpdateReqCode: " + appUpdateReqCode);
        // An exception from starting the flow is only printed, so callers get no signal that the
        // flow did not start.
        try {
            appUpdateManager.startUpdateFlowForResult(appUpdateInfo, appUpdateType, activity, appUpdateReqCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static final void startFlexibleInAppUpdate(AppUpdateManager appUpdateManager, AppUpdateInfo appUpdateInfo, int appUpdateType, Activity activity, int appUpdateReqCode, FlexibleUpdateListener flexibleInAppUpdateListener) {
        Intrinsics.checkNotNullParameter(appUpdateManager, "appUpdateManager");
        Intrinsics.checkNotNullParameter(appUpdateInfo, "appUpdateInfo");
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(flexibleInAppUpdateListener, "flexibleInAppUpdateListener");
        // onUpdateStart(true) is called only after startUpdateFlowForResult returns without
        // throwing; an exception reports false instead.
        try {
            appUpdateManager.startUpdateFlowForResult(appUpdateInfo, appUpdateType, activity, appUpdateReqCode);
            flexibleInAppUpdateListener.onUpdateStart(true);
        } catch (Exception e) {
            e.printStackTrace();
            flexibleInAppUpdateListener.onUpdateStart(false);
        }
    }

    /**
     * Callbacks for the flexible check. onUpdateAvail carries what is needed to start the flow,
     * onNoUpdateAvailable carries a message, and onUpdateStart reports the outcome of
     * startFlexibleInAppUpdate.
     */
    public interface FlexibleUpdateListener {
        void onUpdateAvail(AppUpdateManager appUpdateManager, AppUpdateInfo appUpdateInfo, int appUpdateType);
        void onUpdateStart(boolean updateStarted);
        void onNoUpdateAvailable(String message);
    }
}
