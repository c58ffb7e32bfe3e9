/*
 * Lists the header-carrying frame kinds: three SPDY kinds and HTTP/2 HEADERS.
 */
package app.net.frame;

public enum FrameType {
    SPDY_SYN_STREAM,
    SPDY_REPLY,
    SPDY_HEADERS,
    HTTP_20_HEADERS
}
