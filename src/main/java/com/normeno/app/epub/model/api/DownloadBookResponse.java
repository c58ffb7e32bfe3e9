/*
 * Holds the server's reply to a book download request as four strings: key, query string, revision
 * and url. Gson fills them from the matching JSON keys, and callers read or replace them through
 * plain accessors.
 */
package com.normeno.app.epub.model.api;

import com.google.gson.annotations.SerializedName;

public class DownloadBookResponse {
    @SerializedName("key")
    private String key;

    /**
     * The JSON key is all lowercase "querystring", and the annotation binds it to the camel-case
     * field.
     */
    @SerializedName("querystring")
    private String queryString;

    @SerializedName("revision")
    private String revision;

    @SerializedName("url")
    private String url;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getQueryString() {
        return queryString;
    }

    public void setQueryString(String queryString) {
        this.queryString = queryString;
    }

    public String getRevision() {
        return revision;
    }

    public void setRevision(String revision) {
        this.revision = revision;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
