/*
 * Holds two fixed, public lists of names: six entity names and five table names. Each list is
 * filled once by a double-brace ArrayList initializer when the class loads.
 */
package app.converter;

import java.util.ArrayList;
import java.util.List;

public class DatabaseNames {

    public static final List<String> entityNames = new ArrayList<String>(){{
        add("Book");
        add("bookmark");
        add("highlight");
        add("BookReadingTime");
        add("dayReadingTime");
        add("NotDownloadedBookInBookShelf");
    }};

    public static final List<String> tableNames = new ArrayList<String>(){{
        add("table_audio_book");
        add("table_audio_book_chapter");
        add("table_heard_audio_books");
        add("table_story_draft");
        add("table_unpublished_short_story");
    }};
}
