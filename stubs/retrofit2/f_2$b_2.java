// Stand-in for retrofit's obfuscated ExecutorCallbackCall (package-private in the served retrofit, so
// the code cannot name it): a call whose work is done by the delegate r.
package retrofit2;

import java.io.IOException;

import okhttp3.Request;
import okio.Timeout;

public final class f_2$b_2<T> implements Call<T> {
    public final Call<T> r;

    public f_2$b_2(Call<T> delegate) {
        this.r = delegate;
    }

    @Override
    public Response<T> execute() throws IOException {
        return r.execute();
    }

    @Override
    public void enqueue(Callback<T> callback) {
        r.enqueue(callback);
    }

    @Override
    public boolean isExecuted() {
        return r.isExecuted();
    }

    @Override
    public void cancel() {
        r.cancel();
    }

    @Override
    public boolean isCanceled() {
        return r.isCanceled();
    }

    @Override
    public Call<T> clone() {
        return new f_2$b_2<>(r.clone());
    }

    @Override
    public Request request() {
        return r.request();
    }

    @Override
    public Timeout timeout() {
        return r.timeout();
    }
}
