package api;

/**
 * Marks a screen that ReaderApplication holds while it is shown, to tell it about the connection.
 */
public interface InternetConnectionListener {
}
