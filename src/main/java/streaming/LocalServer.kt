/*
 * startServer binds a socket with backlog 8 and runs a daemon thread that accepts one connection
 * at a time, serves it and closes it. stop closes the socket, which ends the loop, and clears the
 * field. serve keeps only the Range header, maps the decoded path to a file and streams the
 * requested byte span. writeHead supplies the status and length headers for that span.
 */
package streaming

import android.content.Context
import timber.log.Timber
import java.io.File
import java.io.IOException
import java.io.OutputStream
import java.io.RandomAccessFile
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.net.URLDecoder

/**
 * Serves downloaded (still encrypted) audio files on the local host, so the player reads them
 * through the same decrypting HTTP data source as streamed ones. The request path is the file's
 * absolute path; Range requests are answered with 206.
 */
class LocalServer(private val host: String, private val port: Int, private val context: Context) {

    private var serverSocket: ServerSocket? = null

    fun startServer() {
        val socket = try {
            ServerSocket(port, 8, InetAddress.getByName(host))
        } catch (e: IOException) {
            Timber.e(e, "local server could not start")
            return
        }
        // The field is set only after binding succeeds, so stop() is a no-op after a failed start.
        // The loop holds the local reference, so clearing the field in stop() does not affect it.
        serverSocket = socket
        Thread({
            while (!socket.isClosed) {
                try {
                    socket.accept().use { serve(it) }
                } catch (e: IOException) {
                    if (!socket.isClosed) Timber.e(e, "local server request failed")
                }
            }
        }, "LocalServer").apply { isDaemon = true }.start()
    }

    fun stop() {
        try {
            serverSocket?.close()
        } catch (e: IOException) {
            Timber.e(e)
        }
        serverSocket = null
    }

    private fun serve(socket: Socket) {
        val reader = socket.getInputStream().bufferedReader(Charsets.ISO_8859_1)
        // A connection that sends no request line is closed without any response.
        val requestLine = reader.readLine() ?: return
        var range: String? = null
        while (true) {
            val line = reader.readLine() ?: break
            if (line.isEmpty()) break
            if (line.startsWith("Range:", ignoreCase = true)) range = line.substring(6).trim()
        }
        val out = socket.getOutputStream()
        val rawPath = requestLine.split(" ").getOrNull(1) ?: "/"
        // Leading slashes collapse to one, so "//data/a.mp3" becomes the absolute path
        // "/data/a.mp3".
        val file = File(URLDecoder.decode(rawPath, "UTF-8").replace(Regex("^/+"), "/"))
        if (!file.isFile) {
            writeHead(out, "404 Not Found", 0, null)
            return
        }
        val length = file.length()
        var start = 0L
        var end = length - 1
        // For a file of length 1000, "bytes=100-" gives start 100, end 999 and count 900, while
        // "bytes=100-5000" caps end at 999. Only the part before the first '-' and the part after
        // it are read.
        if (range != null && range.startsWith("bytes=")) {
            val parts = range.removePrefix("bytes=").split("-")
            start = parts[0].toLongOrNull() ?: 0L
            if (parts.size > 1 && parts[1].isNotEmpty()) end = minOf(parts[1].toLong(), length - 1)
        }
        // A start past the end gives count 0, which is sent as a 206 with an empty body.
        val count = if (start > end) 0L else end - start + 1
        writeHead(
            out, if (range != null) "206 Partial Content" else "200 OK", count,
            if (range != null) "bytes $start-$end/$length" else null
        )
        RandomAccessFile(file, "r").use { raf ->
            raf.seek(start)
            val buffer = ByteArray(8192)
            var remaining = count
            // Copies in 8 KB chunks capped at the remaining count, and stops early if the file
            // ends sooner than Content-Length promised.
            while (remaining > 0) {
                val read = raf.read(buffer, 0, minOf(buffer.size.toLong(), remaining).toInt())
                if (read == -1) break
                out.write(buffer, 0, read)
                remaining -= read
            }
        }
        out.flush()
    }

    /**
     * Every response, including a 404, carries Content-Type application/octet-stream and
     * advertises "Accept-Ranges: bytes".
     */
    private fun writeHead(out: OutputStream, status: String, length: Long, contentRange: String?) {
        val head = StringBuilder("HTTP/1.1 $status\r\n")
            .append("Content-Type: application/octet-stream\r\n")
            .append("Content-Length: $length\r\n")
            .append("Accept-Ranges: bytes\r\n")
        if (contentRange != null) head.append("Content-Range: $contentRange\r\n")
        head.append("Connection: close\r\n\r\n")
        out.write(head.toString().toByteArray(Charsets.ISO_8859_1))
    }
}
