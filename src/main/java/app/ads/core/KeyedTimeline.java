/*
 * Exposes a key object together with the MediaTimeline that goes with it.
 */
package app.ads.core;

public interface KeyedTimeline {
    Object getValue();

    MediaTimeline getTimeline();
}
