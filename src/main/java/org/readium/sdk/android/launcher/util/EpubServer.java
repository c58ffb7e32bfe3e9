/*
 * Runs a small HTTP server that answers one request per connection with a resource from the opened
 * book package. startServer binds the socket and starts a daemon thread that accepts connections
 * one at a time and passes each to serve. stop closes the socket, which ends the accept loop.
 * serve strips the query and fragment, decodes the path, reads the whole entry and picks a MIME
 * type. It then lets the optional DataPreProcessor replace the bytes before respond writes the
 * headers and body.
 */
package org.readium.sdk.android.launcher.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.readium.sdk.android.ManifestItem;
import org.readium.sdk.android.Package;
import org.readium.sdk.android.ResourceInputStream;

/**
 * Serves the files of an opened book on 127.0.0.1 to the reader's WebView. HTML documents pass
 * through the DataPreProcessor before they are sent.
 */
public class EpubServer {

    /**
     * The constructor takes its own host and port, so these statics are only values that callers
     * may pass in; HTTP_PORT can be reassigned.
     */
    public static final String HTTP_HOST = "127.0.0.1";
    public static int HTTP_PORT = 8080;

    /**
     * Keyed by lowercase extension without the dot, and consulted before the manifest media type,
     * so an entry here overrides the package's own type.
     */
    public static final Map<String, String> MIME_TYPES = new HashMap<>();

    static {
        MIME_TYPES.put("html", "text/html");
        MIME_TYPES.put("htm", "text/html");
        MIME_TYPES.put("xhtml", "application/xhtml+xml");
        MIME_TYPES.put("xml", "application/xml");
        MIME_TYPES.put("ncx", "application/x-dtbncx+xml");
        MIME_TYPES.put("opf", "application/oebps-package+xml");
        MIME_TYPES.put("css", "text/css");
        MIME_TYPES.put("js", "text/javascript");
        MIME_TYPES.put("txt", "text/plain");
        MIME_TYPES.put("jpg", "image/jpeg");
        MIME_TYPES.put("jpeg", "image/jpeg");
        MIME_TYPES.put("png", "image/png");
        MIME_TYPES.put("gif", "image/gif");
        MIME_TYPES.put("svg", "image/svg+xml");
        MIME_TYPES.put("webp", "image/webp");
        MIME_TYPES.put("ttf", "application/x-font-truetype");
        MIME_TYPES.put("otf", "application/vnd.ms-opentype");
        MIME_TYPES.put("woff", "application/font-woff");
        MIME_TYPES.put("mp3", "audio/mpeg");
        MIME_TYPES.put("mp4", "video/mp4");
        MIME_TYPES.put("smil", "application/smil+xml");
    }

    /**
     * Receives the full bytes, the resolved MIME type, the decoded relative path and the manifest
     * item, which may be null. Returning null keeps the original bytes.
     */
    public interface DataPreProcessor {
        byte[] handle(byte[] resource, String mimeType, String path, ManifestItem item);
    }

    private final String host;
    private final int port;
    private final Package mPackage;
    private final boolean quiet;
    private final DataPreProcessor dataPreProcessor;
    private ServerSocket serverSocket;

    public EpubServer(String host, int port, Package pckg, boolean quiet, DataPreProcessor dataPreProcessor) {
        this.host = host;
        this.port = port;
        this.mPackage = pckg;
        this.quiet = quiet;
        this.dataPreProcessor = dataPreProcessor;
    }

    public void startServer() {
        try {
            // If binding fails, serverSocket stays null and stop() does nothing.
            serverSocket = new ServerSocket(port, 16, InetAddress.getByName(host));
        } catch (IOException e) {
            if (!quiet) e.printStackTrace();
            return;
        }
        Thread thread = new Thread(() -> {
            // Connections are served one after another. try-with-resources closes each socket
            // after its response, and an IOException from serve closes the connection with no
            // response. Stack traces print only when not quiet and the socket is still open, so
            // shutting down through stop() prints nothing.
            while (!serverSocket.isClosed()) {
                try (Socket socket = serverSocket.accept()) {
                    serve(socket);
                } catch (IOException e) {
                    if (!quiet && !serverSocket.isClosed()) e.printStackTrace();
                }
            }
        }, "EpubServer");
        thread.setDaemon(true);
        thread.start();
    }

    public void stop() {
        if (serverSocket != null) {
            try {
                serverSocket.close();
            } catch (IOException ignored) {
            }
        }
    }

    private void serve(Socket socket) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.ISO_8859_1));
        String requestLine = reader.readLine();
        String line;
        // Headers are read up to the blank line and discarded, so Range and similar headers have
        // no effect and the whole entry is always sent.
        while ((line = reader.readLine()) != null && !line.isEmpty()) {
            // headers are not used
        }
        OutputStream out = socket.getOutputStream();
        // The request line is split on spaces and the method is not checked: "GET /a.css HTTP/1.1"
        // gives the path "/a.css".
        String[] parts = requestLine == null ? new String[0] : requestLine.split(" ");
        if (parts.length < 2) {
            respond(out, "400 Bad Request", "text/plain", new byte[0]);
            return;
        }
        String path = parts[1];
        // Worked example: "/OEBPS/ch%201.xhtml?x=1#p" loses "?x=1#p", decodes to "/OEBPS/ch
        // 1.xhtml", and the leading slashes are removed to give "OEBPS/ch 1.xhtml". URLDecoder
        // also turns '+' into a space.
        int cut = path.indexOf('?');
        path = cut >= 0 ? path.substring(0, cut) : path;
        cut = path.indexOf('#');
        path = cut >= 0 ? path.substring(0, cut) : path;
        path = URLDecoder.decode(path, "UTF-8");
        while (path.startsWith("/")) path = path.substring(1);

        ResourceInputStream in = mPackage.getResourceAtRelativePath(path);
        if (in == null) {
            respond(out, "404 Not Found", "text/plain", new byte[0]);
            return;
        }
        // The whole entry is buffered in memory, and Content-Length is taken from that array.
        byte[] data = in.readDataFull();
        if (data == null) throw new IOException("entry not readable: " + path);
        ManifestItem item = mPackage.getManifestItem(path);
        String mimeType = null;
        int dot = path.lastIndexOf('.');
        // The extension after the last dot is lowercased, so "Text/CH1.XHTML" maps to
        // application/xhtml+xml.
        if (dot >= 0) mimeType = MIME_TYPES.get(path.substring(dot + 1).toLowerCase());
        if (mimeType == null && item != null) mimeType = item.getMediaType();
        if (mimeType == null) mimeType = "application/octet-stream";
        if (dataPreProcessor != null) {
            byte[] processed = dataPreProcessor.handle(data, mimeType, path, item);
            if (processed != null) data = processed;
        }
        respond(out, "200 OK", mimeType, data);
    }

    /**
     * "Connection: close" matches the accept loop, which closes every socket after a single
     * response.
     */
    private static void respond(OutputStream out, String status, String mimeType, byte[] body) throws IOException {
        String head = "HTTP/1.1 " + status + "\r\n"
                + "Content-Type: " + mimeType + "\r\n"
                + "Content-Length: " + body.length + "\r\n"
                + "Connection: close\r\n\r\n";
        out.write(head.getBytes(StandardCharsets.ISO_8859_1));
        out.write(body);
        out.flush();
    }
}
