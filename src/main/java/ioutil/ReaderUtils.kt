/*
 * Drains a Reader into any Writer, or into a String through readText, which reuses copyTo.
 */
package ioutil

import java.io.Reader
import java.io.StringWriter
import java.io.Writer

fun Reader.copyTo(out: Writer, bufferSize: Int = DEFAULT_BUFFER_SIZE): Long {
    var bytesCopied: Long = 0
    val buffer = CharArray(bufferSize)
    var bytes = read(buffer)
    while (bytes >= 0) {
        out.write(buffer, 0, bytes)
        // The running total counts characters, not bytes.
        bytesCopied += bytes
        bytes = read(buffer)
    }
    return bytesCopied
}

fun Reader.readText(): String {
    val buffer = StringWriter()
    copyTo(buffer)
    return buffer.toString()
}
