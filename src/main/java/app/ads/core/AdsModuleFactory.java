/*
 * Builds a new AdsModule on every get() call from twelve injected providers. The context, config
 * and session providers are cast to ContextModule, ConfigModule and SessionModule and read through
 * their accessors rather than get(), so those exact types must be bound. The executor argument is
 * AdExecutors.DEFAULT after a non-null check, and a fresh CallbackRegistry is created on each
 * call.
 */
package app.ads.core;

import android.content.Context;
import android.view.View;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

public final class AdsModuleFactory
  implements InstanceFactory
{
  public final InstanceProvider<Executor> backgroundExecutor;
  public final InstanceProvider<Context> context;
  public final InstanceProvider<EventCollector> collector;
  public final InstanceProvider<Result> config;
  public final InstanceProvider<EventTracker> tracker;
  public final InstanceProvider<View> view;
  public final InstanceProvider<com.google.android.gms.internal.ads.ik_2> infoProvider;
  public final InstanceProvider<ScheduledExecutorService> scheduler;
  public final InstanceProvider<Executor> mainExecutor;
  public final InstanceProvider<RequestRegistry> registry;
  public final InstanceProvider<CallbackRegistry> callbacks;
  public final InstanceProvider<com.google.android.gms.internal.ads.xj_2> session;
  
  public AdsModuleFactory(InstanceProvider<Context> paramContext, InstanceProvider<Executor> paramMainExecutor, InstanceProvider<Executor> paramBackgroundExecutor, InstanceProvider<ScheduledExecutorService> paramScheduler, InstanceProvider<Result> paramConfig, InstanceProvider<com.google.android.gms.internal.ads.xj_2> paramSession, InstanceProvider<EventCollector> paramCollector, InstanceProvider<EventTracker> paramTracker, InstanceProvider<View> paramView, InstanceProvider<com.google.android.gms.internal.ads.ik_2> paramInfoProvider, InstanceProvider<RequestRegistry> paramRegistry, InstanceProvider<CallbackRegistry> paramCallbacks)
  {
    this.context = paramContext;
    this.mainExecutor = paramMainExecutor;
    this.backgroundExecutor = paramBackgroundExecutor;
    this.scheduler = paramScheduler;
    this.config = paramConfig;
    this.session = paramSession;
    this.collector = paramCollector;
    this.tracker = paramTracker;
    this.view = paramView;
    this.infoProvider = paramInfoProvider;
    this.registry = paramRegistry;
    this.callbacks = paramCallbacks;
  }
  
  @Override
  public final Object get()
  {
    // Any other InstanceProvider type bound here causes a ClassCastException when get() runs.
    Context localContext = ((ContextModule)this.context).context();
    ObservableExecutor localExecutor = AdExecutors.DEFAULT;
    Checks.checkNotNull(localExecutor);
    // The background executor, scheduler, collector, tracker, view, info and registry providers
    // are each resolved once per call. The final constructor argument is always null.
    return new AdsModule(localContext, localExecutor, this.backgroundExecutor.get(), this.scheduler.get(), ((ConfigModule)this.config).config(), ((SessionModule)this.session).session(), this.collector.get(), this.tracker.get(), this.view.get(), this.infoProvider.get(), this.registry.get(), new CallbackRegistry(), null);
  }
}
