// Stand-in for the Mobile Ads SDK's ad module: everything one ad needs, handed in by AdsModuleFactory.
package app.ads.core;

import android.content.Context;
import android.view.View;

import com.google.android.gms.internal.ads.ik_2;
import com.google.android.gms.internal.ads.xj_2;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

public final class AdsModule {
    public final Context context;
    public final ObservableExecutor mainExecutor;
    public final Executor backgroundExecutor;
    public final ScheduledExecutorService scheduler;
    public final Result config;
    public final xj_2 session;
    public final EventCollector collector;
    public final EventTracker tracker;
    public final View view;
    public final ik_2 info;
    public final RequestRegistry registry;
    public final CallbackRegistry callbacks;
    public final Object extra;

    public AdsModule(Context context, ObservableExecutor mainExecutor, Executor backgroundExecutor,
            ScheduledExecutorService scheduler, Result config, xj_2 session, EventCollector collector,
            EventTracker tracker, View view, ik_2 info, RequestRegistry registry, CallbackRegistry callbacks, Object extra) {
        this.context = context;
        this.mainExecutor = mainExecutor;
        this.backgroundExecutor = backgroundExecutor;
        this.scheduler = scheduler;
        this.config = config;
        this.session = session;
        this.collector = collector;
        this.tracker = tracker;
        this.view = view;
        this.info = info;
        this.registry = registry;
        this.callbacks = callbacks;
        this.extra = extra;
    }
}
