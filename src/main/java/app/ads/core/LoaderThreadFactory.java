/*
 * Creates one new unstarted thread per runnable, every one carrying the same fixed name.
 */
package app.ads.core;

import java.util.concurrent.ThreadFactory;

public final class LoaderThreadFactory implements ThreadFactory {
  @Override
  public final Thread newThread(Runnable runnable) {
    return new Thread(runnable, "ExoPlayer:Loader:ProgressiveMediaPeriod");
  }
}
