/*
 * Reacts to an emitted count of home content items. When the count is zero and the activity has no
 * home content yet, it schedules AppMainTask 6 on the activity's handler after 3000 ms. Otherwise
 * it stores the timestamp given at construction as the last home content update time.
 */
package ui;

import androidx.lifecycle.Observer;

import com.normeno.app.epub.ui.AppMainActivity;

import logging.Logger;

public final class HomeContentObserver implements Observer {
    @Override
    public final void onChanged(Object value) {
        Integer size = (Integer) value;
        if (size == 0 && activity.isHomeContentNull) {
            activity.handler.postDelayed(new AppMainTask(activity, 6), 3000L);
        } else {
            // Store the time of this home content update.
            activity.appSettings.setLastHomeContentUpdateTime(timestamp);
            Logger.d("Last home content update time stamp has exceeded. So fetched home data again from remote.");
        }
    }

    public HomeContentObserver(AppMainActivity activity, long timestamp) {
        super();
        this.activity = activity;
        this.timestamp = timestamp;
    }

    public final long timestamp;
    public final AppMainActivity activity;
}
