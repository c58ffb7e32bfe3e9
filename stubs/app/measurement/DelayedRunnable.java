// Stand-in for the measurement script runtime's return marker: wraps the value a function body returns.
package app.measurement;

public final class DelayedRunnable implements Event {
    public final Event value;

    public DelayedRunnable(Event value) {
        this.value = value;
    }

    public Event unwrap() {
        return value;
    }

    @Override
    public Event zzd() {
        return this;
    }

    @Override
    public String zzi() {
        return value.zzi();
    }
}
