package broadcast;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Sends an intent carrying only the action, inside this process.
 */
public final class BroadcastSender {

    private BroadcastSender() {
    }

    public static void send(String action, LocalBroadcastManager broadcastManager) {
        broadcastManager.sendBroadcast(new Intent(action));
    }
}
