package observers;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.analytics.AnalyticsManager;

/**
 * Sends one Firebase analytics event with the fragment's context.
 */
public final class EventLogger {

    public static void logEvent(Fragment fragment, AnalyticsManager.Companion factory, String eventName, Bundle bundle) {
        factory.getInstance(fragment.getContext()).sendFirebaseAnalyticsEvent(eventName, bundle);
    }
}
