package app.api;

/**
 * Values the view model shares with its observers for store requests.
 */
public final class AppConstants {

    /**
     * Path after an author or publisher id that lists their books page by page.
     */
    public static final String moreBooksPath = "/books/";

    /**
     * Outcome of turning reward points into credit when the server refuses: MODE_FIRST when the
     * user has too few points, MODE_SECOND for any other error.
     */
    public static final class ConversionMode {
        public static final Integer MODE_FIRST = 1;
        public static final Integer MODE_SECOND = 2;

        private ConversionMode() {
        }
    }

    private AppConstants() {
    }
}
