// Stand-in for the measurement script runtime's number value (null when unset).
package app.measurement;

public final class NumberValue implements Event {
    public final Double value;

    public NumberValue(Double value) {
        this.value = value;
    }

    @Override
    public Event zzd() {
        return new NumberValue(value);
    }

    @Override
    public String zzi() {
        return String.valueOf(value);
    }
}
