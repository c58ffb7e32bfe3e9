// Stand-in for the measurement script runtime's string value.
package app.measurement;

public final class FileHelper implements Event {
    public final String value;

    public FileHelper(String value) {
        this.value = value == null ? "" : value;
    }

    @Override
    public Event zzd() {
        return new FileHelper(value);
    }

    @Override
    public String zzi() {
        return value;
    }
}
