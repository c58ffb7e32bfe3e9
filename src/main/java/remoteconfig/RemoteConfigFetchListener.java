package remoteconfig;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.normeno.app.epub.ui.AppMainActivity;

import java.util.ArrayList;
import java.util.List;

import app.session.UserSessionManager;
import logging.Logger;

/**
 * After the remote config fetch, stores the comma-separated package names of the sibling apps
 * that share the sign-in (key sso_app_list) and the fetch time, so the list is fetched again only
 * after 15 days.
 */
public final class RemoteConfigFetchListener implements OnCompleteListener {
    private final AppMainActivity activity;
    private final FirebaseRemoteConfig remoteConfig;
    private final long fetchTime;

    public RemoteConfigFetchListener(AppMainActivity activity, FirebaseRemoteConfig remoteConfig, long fetchTime) {
        this.activity = activity;
        this.remoteConfig = remoteConfig;
        this.fetchTime = fetchTime;
    }

    @Override
    public void onComplete(Task task) {
        if (!task.isSuccessful()) {
            Logger.e("SSO app list fetch failed");
            return;
        }
        remoteConfig.activate();
        List<String> apps = new ArrayList<>();
        for (String app : remoteConfig.getString("sso_app_list").split(",")) {
            if (!app.trim().isEmpty()) {
                apps.add(app.trim());
            }
        }
        UserSessionManager.getInstance().saveSSOAppList(apps);
        activity.appSettings.setTimeForFetchingSSOApps(fetchTime);
    }
}
