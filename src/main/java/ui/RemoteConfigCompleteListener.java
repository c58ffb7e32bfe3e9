/*
 * Completion listener for a remote config fetch that posts the outcome into a LiveData, working in
 * one of two modes. Mode 0 turns the long value enable_recharge_card into a Boolean, and posts
 * false when the task fails. Any other mode parses the string rewards as JSON into an
 * ApiUserRewardModel. It posts null when the task fails or the string is empty.
 */
package ui;

import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import com.normeno.app.epub.model.api.ApiUserRewardModel;

import logging.Logger;
import com.google.android.gms.tasks.OnCompleteListener;

public final class RemoteConfigCompleteListener implements OnCompleteListener {
    /**
     * 0 selects the recharge flag, and every other value selects the rewards parse.
     */
    public final int mode;
    public final FirebaseRemoteConfig remoteConfig;
    /**
     * Left untyped, so it carries a Boolean in mode 0 and an ApiUserRewardModel or null otherwise.
     */
    public final MutableLiveData liveData;

    public RemoteConfigCompleteListener(FirebaseRemoteConfig remoteConfig, MutableLiveData liveData, int mode) {
        this.mode = mode;
        this.remoteConfig = remoteConfig;
        this.liveData = liveData;
    }

    @Override
    public final void onComplete(Task task) {
        switch (this.mode) {
            case 0: {
                FirebaseRemoteConfig config = this.remoteConfig;
                MutableLiveData data = this.liveData;
                // postValue hands the value over to the main thread, so observers receive it there
                // whichever thread completes the task.
                if (task.isSuccessful()) {
                    boolean enabled = true;
                    // Only exactly 0 disables the option. Any other value, such as 1 or 2, enables
                    // it.
                    if (config.getLong("enable_recharge_card") == 0) {
                        enabled = false;
                    }
                    data.postValue(Boolean.valueOf(enabled));
                    Logger.d("Success to fetch recharge card options from firebase, task is successful");
                    return;
                }
                data.postValue(Boolean.FALSE);
                Logger.e("Failed to fetch recharge card options from firebase, task is not successful");
                return;
            }
            default: {
                FirebaseRemoteConfig config = this.remoteConfig;
                MutableLiveData data = this.liveData;
                if (task.isSuccessful()) {
                    String string = config.getString("rewards");
                    // An empty string posts null, the same as a failed task, so observers see one
                    // result for both cases.
                    if (!string.equals("")) {
                        // Gson maps the JSON fields onto the model. Malformed JSON makes fromJson
                        // throw, and nothing here catches it.
                        data.postValue((ApiUserRewardModel) new Gson().fromJson(string, ApiUserRewardModel.class));
                        Logger.i("Fetched ApiUserRewardModel from firebase successfully");
                        return;
                    }
                    data.postValue(null);
                    Logger.e("Failed to fetch ApiUserRewardModel from firebase, Data is empty.");
                    return;
                }
                data.postValue(null);
                Logger.e("Failed to fetch ApiUserRewardModel from firebase, task is not successful");
                return;
            }
        }
    }
}
