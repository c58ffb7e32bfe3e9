package org.readium.sdk.android.launcher.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HTMLUtil {

    private static final Pattern HEAD_START = Pattern.compile("<head(\\s[^>]*)?>", Pattern.CASE_INSENSITIVE);

    /**
     * Inserts the markup right after the opening head tag; a document without one is returned as is.
     */
    public static String htmlByInjectingIntoHead(String html, String inject) {
        Matcher matcher = HEAD_START.matcher(html);
        if (!matcher.find()) {
            return html;
        }
        return html.substring(0, matcher.end()) + inject + html.substring(matcher.end());
    }
}
