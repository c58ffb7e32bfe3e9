/*
 * Abstract Executor base that holds a non-null Android Handler; subclasses use it to decide where
 * submitted tasks run.
 */
package app.util;

import android.os.Handler;

import java.util.concurrent.Executor;

import kotlin.jvm.internal.Intrinsics;

public abstract class HandlerExecutor
        implements Executor {
    public final Handler handler;

    public final Handler getHandler() {
        return handler;
    }

    public HandlerExecutor(Handler handler) {
        Intrinsics.checkNotNullParameter(handler, "handler");
        this.handler = handler;
    }
}
