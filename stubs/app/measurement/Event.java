// Stand-in for the measurement script runtime's value type: every value can be copied and read as text. The
// script interpreter itself is not part of the app.
package app.measurement;

public interface Event {
    Event UNDEFINED = new FileHelper("undefined");
    Event NULL = new FileHelper("null");
    Event EMPTY_STRING = new FileHelper("");

    Event zzd();

    String zzi();
}
