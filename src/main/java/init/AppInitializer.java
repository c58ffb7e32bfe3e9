package init;

import android.app.Application;

import androidx.work.Configuration;
import androidx.work.WorkManager;

/**
 * Starts WorkManager when its start-up provider has not (the provider runs from the manifest on a
 * device, not in every host), so the scheduling in ReaderApplication.onCreate finds it ready.
 */
public final class AppInitializer {

    public AppInitializer(Application application) {
        try {
            WorkManager.getInstance(application);
        } catch (IllegalStateException notInitialized) {
            WorkManager.initialize(application, new Configuration.Builder().build());
        }
    }
}
