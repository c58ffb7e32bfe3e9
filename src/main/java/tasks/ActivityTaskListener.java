package tasks;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.normeno.app.epub.ui.AppMainActivity;

import logging.Logger;

/**
 * Two results the main screen waits for: the remote config fetched and activated at start (the
 * local payment switch is read from it), and the dynamic link behind a launch url (the linked page
 * opens; without one the url itself is opened).
 */
public final class ActivityTaskListener implements OnCompleteListener, OnSuccessListener {
    private final AppMainActivity activity;
    private final FirebaseRemoteConfig remoteConfig;
    private final String dataString;

    public ActivityTaskListener(AppMainActivity activity, FirebaseRemoteConfig remoteConfig) {
        this.activity = activity;
        this.remoteConfig = remoteConfig;
        this.dataString = null;
    }

    public ActivityTaskListener(AppMainActivity activity, String dataString) {
        this.activity = activity;
        this.remoteConfig = null;
        this.dataString = dataString;
    }

    @Override
    public void onComplete(Task task) {
        if (!task.isSuccessful()) {
            Logger.e("Remote config fetch failed");
            return;
        }
        activity.appSettings.setLocalPaymentEnabledInRC(remoteConfig.getBoolean("local_payment_enabled"));
    }

    @Override
    public void onSuccess(Object obj) {
        PendingDynamicLinkData linkData = (PendingDynamicLinkData) obj;
        if (linkData != null && linkData.getLink() != null) {
            activity.openPageFromLink(linkData.getLink().toString());
        } else {
            activity.openPageFromLink(dataString);
        }
    }
}
