/*
 * Registers a receiver on the app's LocalBroadcastManager for the book-changed action, sends
 * through BookChangeBroadcaster and checks that exactly one delivery arrives.
 * LocalBroadcastManager delivers through a main-thread Handler, so the main looper has to be idled
 * before the count is read.
 */
package broadcast;

import static org.junit.Assert.assertEquals;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BookChangeBroadcasterTest {

    @Test
    public void bookChangeReachesTheShelfReceiverInsideTheApp() {
        Context context = RuntimeEnvironment.getApplication();
        final List<String> received = new ArrayList<>();
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                received.add(intent.getAction());
            }
        }, new IntentFilter("com.dalralia.reader.action.BOOK_CHANGED"));

        BookChangeBroadcaster.sendBookChangedBroadcast(context);
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        // One entry shows the action was sent once and matched the filter.
        assertEquals(1, received.size());
    }
}
