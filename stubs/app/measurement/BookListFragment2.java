// Stand-in for the measurement copy of protobuf's Internal.EnumVerifier: tells whether a number is a known value.
package app.measurement;

public interface BookListFragment2 {
    boolean isInRange(int number);
}
