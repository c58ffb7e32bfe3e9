// Stand-in for a measurement flag interface (one boolean flag) that SyntheticDataFlag implements.
package app.measurement;

public interface BooleanFlagSource {
    boolean isEnabled();
}
