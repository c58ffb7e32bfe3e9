/*
 * Calls onEvents with the stored PlayerHandle and EventFlags on each listener passed to accept.
 */
package app.ads.core;

public final class ListenerBinder implements TextResourceBinder {
    public final PlayerHandle sink;
    public final EventFlags options;

    public ListenerBinder(PlayerHandle sink, EventFlags options) {
        this.sink = sink;
        this.options = options;
    }

    /**
     * The listener must be a PlaybackAnalyticsListener, or the cast throws.
     */
    @Override
    public final void accept(Object listener) {
        ((PlaybackAnalyticsListener) listener).onEvents(this.sink, this.options);
        int size = this.options.size;
    }
}
