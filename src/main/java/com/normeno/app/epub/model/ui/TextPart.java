package com.normeno.app.epub.model.ui;

/**
 * A span range [start, end) of the editor text, kept while a style span is removed so the parts
 * outside the edited range can be styled again.
 */
public class TextPart {

    private final int start;
    private final int end;

    public TextPart(int start, int end) {
        this.start = start;
        this.end = end;
    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }

    public boolean isValid() {
        return start >= 0 && end >= 0 && start < end;
    }
}
