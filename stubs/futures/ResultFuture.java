// Stand-in for AndroidAsync's Future (com.koushikdutta.async.future.Future): a result that arrives later.
package futures;

public interface ResultFuture<T> extends java.util.concurrent.Future<T> {
    <R> ResultFuture<R> then(TransformResultFuture<R, T> transform);
}
