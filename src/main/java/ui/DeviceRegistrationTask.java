/*
 * Sends device data through UserSessionManager to register a device without login, and hands the
 * reply to a DeviceRegistrationCallback built from the same fragment, flag and pair.
 * deviceDataPrev is a one-slot array that the task writes into, so the caller holding it sees the
 * value that was sent.
 */
package ui;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Pair;

import com.normeno.app.epub.security.DeviceData;

import kotlin.jvm.internal.Intrinsics;
import app.session.UserSessionManager;

public final class DeviceRegistrationTask implements Runnable {
    public final boolean skipRefresh;
    public final String[] deviceDataPrev;
    public final HelpAndFeedbackFragment fragment;
    public final Pair pair;

    public DeviceRegistrationTask(boolean skipRefresh, String[] deviceDataPrev, HelpAndFeedbackFragment fragment, Pair pair) {
        this.skipRefresh = skipRefresh;
        this.deviceDataPrev = deviceDataPrev;
        this.fragment = fragment;
        this.pair = pair;
    }

    @Override
    public final void run() {
        Intrinsics.checkNotNullParameter(deviceDataPrev, "$deviceDataPrev");
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // When skipRefresh is true, whatever deviceDataPrev[0] already holds is sent unchanged.
        if (!skipRefresh) {
            Activity activity = fragment.fragmentActivity;
            if (activity == null) {
                // This throws when the fragment's activity is unset, so activity is never null
                // below.
                Intrinsics.throwUninitializedPropertyAccessException("fragmentActivity");
                activity = null;
            }
            deviceDataPrev[0] = DeviceData.getInstance(activity.getApplicationContext()).getJsonString();
            // nothing new to send when the current device data matches the stored one
            if (!TextUtils.isEmpty(deviceDataPrev[0]) && !TextUtils.isEmpty((CharSequence) pair.first) && Intrinsics.areEqual(pair.first, deviceDataPrev[0])) {
                // A null first argument then goes out, while pair.first is still passed as the
                // second argument.
                deviceDataPrev[0] = null;
            }
        }
        UserSessionManager.getInstance().saveUserInfoForDeviceRegistrationWithoutLogin(deviceDataPrev[0], (String) pair.first, new DeviceRegistrationCallback(fragment, skipRefresh, pair));
    }
}
