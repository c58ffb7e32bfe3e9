/*
 * Creates a TextParser for the text and runs makeParserAndSetType on it before returning it.
 */
package ui;

import app.search.TextParser;

public final class ParserFactory {
    public static TextParser create(String text) {
        TextParser instance = new TextParser(text);
        instance.makeParserAndSetType();
        return instance;
    }
}
