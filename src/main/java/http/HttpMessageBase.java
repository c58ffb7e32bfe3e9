/*
 * Basic HTTP message that stores a body array and keeps its headers in a case-insensitive sorted
 * map, so lookups ignore case and names iterate in sorted order.
 */
package http;

import java.util.Collections;
import java.util.Iterator;
import java.util.TreeMap;

public class HttpMessageBase implements HttpContentWriter {
    public byte[] content;
    /**
     * With CASE_INSENSITIVE_ORDER, putting "Content-Type" and then "content-type" replaces one
     * entry instead of adding a second.
     */
    public TreeMap<String, String> headers = new TreeMap(String.CASE_INSENSITIVE_ORDER);

    public HttpMessageBase() {}

    @Override
    public byte[] getContent() {
        return content;
    }

    @Override
    public String getFieldValue(String field) {
        String value = headers.get(field);
        // An absent header reads as an empty string; hasFieldValue tells an absent header from an
        // empty one.
        return value == null ? "" : value;
    }

    @Override
    public boolean hasFieldValue(String field) {
        return headers.containsKey(field);
    }

    @Override
    public Iterator<String> iterateHttpFields() {
        // The wrapper stops callers from removing headers through the iterator.
        return Collections.unmodifiableSet(headers.keySet()).iterator();
    }

    public void put(String field, String value) {
        headers.put(field, value);
    }

    @Override
    public void setContent(byte[] content) {
        this.content = content;
    }
}
