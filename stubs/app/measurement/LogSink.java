// Stand-in for the measurement script runtime's log receiver that internal.logger writes to.
package app.measurement;

public interface LogSink {
}
