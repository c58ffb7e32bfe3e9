/*
 * Records a bound media player service on the hosting activity. On connect it casts the binder to
 * MediaPlayerService.ServiceBinder, stores the service and sets serviceBound. On disconnect it
 * changes only the flag and leaves the stored service reference as it was.
 */
package ui;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.normeno.app.audio_book.helper.MediaPlayerService;
import com.normeno.app.epub.ui.AppMainActivity;

public class MediaServiceConnection implements ServiceConnection {
    public final AppMainActivity activity;

    public MediaServiceConnection(AppMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        MediaPlayerService.ServiceBinder binder = (MediaPlayerService.ServiceBinder) service;
        //get service
        activity.mediaPlayerService = binder.getService();
        activity.serviceBound = true;
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        activity.serviceBound = false;
    }
}
