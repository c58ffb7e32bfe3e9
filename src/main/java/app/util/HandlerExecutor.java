package app.util;

import android.os.Handler;

import java.util.concurrent.Executor;

import yl.h_2;

/**
 * Has no execute of its own, so subclasses decide how runnables reach the handler.
 */
public class HandlerExecutor
        implements Executor {
    public final Handler handler;

    public final Handler getHandler() {
        return handler;
    }

    public HandlerExecutor(Handler handler) {
        h_2.checkNotNullParameter(handler, "handler");
        this.handler = handler;
    }
}
