/*
 * A Callable that, on each call, wraps the current d of its i_2 in a new CallResult, so d is read
 * when call runs and not at construction.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.i_2;

import java.util.concurrent.Callable;

public final class ResultCallable implements Callable {
    public final i_2 source;

    public ResultCallable(i_2 source) {
        this.source = source;
    }

    @Override
    public final Object call() {
        return new CallResult(this.source.d);
    }
}
