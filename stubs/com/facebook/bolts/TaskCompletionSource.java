// Stand-in for the Facebook SDK's bolts TaskCompletionSource (the Facebook SDK is not served on Maven
// Central): the producer side of a task, completed once with a result, an error or a cancellation.
package com.facebook.bolts;

public class TaskCompletionSource<T> {
    private boolean completed;
    private boolean cancelled;
    private T result;
    private Exception error;

    public synchronized boolean trySetCancelled() {
        if (completed) {
            return false;
        }
        completed = true;
        cancelled = true;
        return true;
    }

    public synchronized boolean trySetResult(T value) {
        if (completed) {
            return false;
        }
        completed = true;
        result = value;
        return true;
    }

    public synchronized boolean trySetError(Exception exception) {
        if (completed) {
            return false;
        }
        completed = true;
        error = exception;
        return true;
    }

    public void setCancelled() {
        if (!trySetCancelled()) {
            throw new IllegalStateException("Cannot cancel a completed task.");
        }
    }

    public void setResult(T value) {
        if (!trySetResult(value)) {
            throw new IllegalStateException("Cannot set the result of a completed task.");
        }
    }

    public void setError(Exception exception) {
        if (!trySetError(exception)) {
            throw new IllegalStateException("Cannot set the error on a completed task.");
        }
    }
}
