/*
 * Queues each Android activity lifecycle callback on the analytics executor's task executor
 * instead of handling it on the calling thread. The created and save-state callbacks use
 * ActivityCreatedTask. The other five pass an ActivityLifecycleDispatcher a code: started 0,
 * resumed 1, paused 2, stopped 3, destroyed 4. Saving instance state is the only callback that
 * waits: it blocks on a BundleFuture and copies any returned values into the outgoing bundle.
 */
package app.measurement;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public final class ActivityLifecycleListener implements Application.ActivityLifecycleCallbacks {
  public final AnalyticsExecutor executor;

  @Override
  public final void onActivityCreated(Activity activity, Bundle bundle) {
    executor.taskExecutor.execute(new ActivityCreatedTask(this, bundle, activity));
  }

  @Override
  public final void onActivityDestroyed(Activity activity) {
    executor.taskExecutor.execute(new ActivityLifecycleDispatcher(this, activity, 4));
  }

  @Override
  public final void onActivityPaused(Activity activity) {
    executor.taskExecutor.execute(new ActivityLifecycleDispatcher(this, activity, 2));
  }

  @Override
  public final void onActivityResumed(Activity activity) {
    executor.taskExecutor.execute(new ActivityLifecycleDispatcher(this, activity, 1));
  }

  @Override
  public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    BundleFuture bundleFuture = new BundleFuture();
    executor.taskExecutor.execute(new ActivityCreatedTask(this, activity, bundleFuture));
    // Waits at most 50 ms for the state to be produced on the worker.
    Bundle bundle2 = bundleFuture.get(50L);
    // When no bundle comes back, nothing is added to the saved state.
    if (bundle2 != null) {
      bundle.putAll(bundle2);
    }
  }

  @Override
  public final void onActivityStarted(Activity activity) {
    executor.taskExecutor.execute(new ActivityLifecycleDispatcher(this, activity, 0));
  }

  @Override
  public final void onActivityStopped(Activity activity) {
    executor.taskExecutor.execute(new ActivityLifecycleDispatcher(this, activity, 3));
  }

  public ActivityLifecycleListener(AnalyticsExecutor analyticsExecutor) {
    executor = analyticsExecutor;
  }
}
