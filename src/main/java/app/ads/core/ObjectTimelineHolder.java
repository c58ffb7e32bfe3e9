/*
 * Pairs a fixed key with a MediaTimeline. The key is final but timeline is a public mutable field,
 * so getTimeline returns whatever was assigned last.
 */
package app.ads.core;

public final class ObjectTimelineHolder implements KeyedTimeline {
    public final Object key;
    public MediaTimeline timeline;

    public ObjectTimelineHolder(Object key, MediaTimeline timeline) {
        this.key = key;
        this.timeline = timeline;
    }

    @Override
    public final Object getValue() {
        return key;
    }

    @Override
    public final MediaTimeline getTimeline() {
        return timeline;
    }
}
