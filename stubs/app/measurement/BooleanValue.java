// Stand-in for the measurement script runtime's boolean value (null when unset).
package app.measurement;

public final class BooleanValue implements Event {
    public final Boolean value;

    public BooleanValue(Boolean value) {
        this.value = value;
    }

    @Override
    public Event zzd() {
        return new BooleanValue(value);
    }

    @Override
    public String zzi() {
        return String.valueOf(value);
    }
}
