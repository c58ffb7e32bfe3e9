/*
 * Executor that runs each submitted task later on the Android main thread by posting it to a
 * main-Looper Handler.
 */
package app.util;

import android.os.Handler;
import android.os.Looper;

import kotlin.jvm.internal.Intrinsics;

public final class MainThreadExecutor
        extends HandlerExecutor {
    @Override
    public void execute(Runnable runnable) {
        Intrinsics.checkNotNullParameter(runnable, "runnable");
        getHandler().post(runnable);
    }

    public MainThreadExecutor() {
        super(new Handler(Looper.getMainLooper()));
    }
}
