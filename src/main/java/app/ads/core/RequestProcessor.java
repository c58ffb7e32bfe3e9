/*
 * Contract for turning a Request into a future that completes with a Result.
 */
package app.ads.core;

public interface RequestProcessor {
    ListenableFuture<Result> process(Request request);
}
