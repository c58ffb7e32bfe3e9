// Stand-in for AndroidAsync's TransformFuture (com.koushikdutta.async.future.TransformFuture): completes from another future's result.
package futures;

public abstract class TransformResultFuture<T, F> extends SettableResultFuture<T> {

    void onCompleted(Exception e, F value) {
        if (e != null) {
            setComplete(e);
            return;
        }
        try {
            transform(value);
        } catch (Exception ex) {
            setComplete(ex);
        }
    }

    public abstract void transform(F result) throws Exception;
}
