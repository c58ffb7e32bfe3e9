package background;

import android.util.Pair;

import com.normeno.app.epub.util.AppUtils;

import ui.DeviceRegistrationTask;
import ui.HelpAndFeedbackFragment;

/**
 * Registers this device again from the help screen when the device quota was exceeded. It runs
 * off the main thread: the device data is read here and handed to DeviceRegistrationTask, whose
 * callback hides the progress bar and reports the result. showIfQuotaExist is true after the
 * phone-state permission was granted (the IMEI path), so the DeviceData JSON is not re-read then.
 */
public final class DeviceLimitTask implements Runnable {
    public final HelpAndFeedbackFragment fragment;
    public final boolean showIfQuotaExist;
    public final String[] errorMsgHolder;

    public DeviceLimitTask(HelpAndFeedbackFragment fragment, boolean showIfQuotaExist, String[] errorMsgHolder) {
        this.fragment = fragment;
        this.showIfQuotaExist = showIfQuotaExist;
        this.errorMsgHolder = errorMsgHolder;
    }

    @Override
    public void run() {
        Pair<String, Integer> pair = AppUtils.populateDeviceData(fragment.fragmentActivity);
        new DeviceRegistrationTask(showIfQuotaExist, errorMsgHolder, fragment, pair).run();
    }
}
