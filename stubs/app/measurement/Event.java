// Stand-in for the measurement script runtime's value type: every value can be copied and read as text. The
// script interpreter itself is not part of the app.
package app.measurement;

public interface Event {
    Event UNDEFINED = new Constant("undefined");
    Event NULL = new Constant("null");
    Event EMPTY_STRING = new FileHelper("");

    Event zzd();

    String zzi();

    /** The runtime's undefined and null values. */
    final class Constant implements Event {
        private final String name;

        private Constant(String name) {
            this.name = name;
        }

        @Override
        public Event zzd() {
            return this;
        }

        @Override
        public String zzi() {
            return name;
        }
    }
}
