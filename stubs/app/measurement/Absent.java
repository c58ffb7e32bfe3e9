// Stand-in for the measurement copy of Guava's Absent: the empty Optional.
package app.measurement;

public final class Absent extends Optional {
    public static final Absent INSTANCE = new Absent();

    private Absent() {}

    @Override
    public Object get() {
        throw new IllegalStateException("Optional.get() cannot be called on an absent value");
    }

    @Override
    public boolean isPresent() {
        return false;
    }
}
