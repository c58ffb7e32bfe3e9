/*
 * Serves an HTTP resource to ExoPlayer through OkHttp and can decrypt it with AES in CTR mode as
 * it is read. open builds a request whose Range header comes from the DataSpec and executes it.
 * When encrypted, it wraps the body in a decrypting stream. It also records how many bytes to
 * discard (rangeStart) and how many to deliver (bytesRemaining). read first discards up to
 * rangeStart, then returns at most bytesRemaining bytes. close reports the end of the transfer and
 * releases the response, and open must be called before read. Each open resets the counters, and a
 * 4096-byte skip buffer is shared by all instances through an atomic reference.
 */
package com.normeno.app.audio_book.helper

import android.net.Uri
import android.util.Log
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.upstream.DataSourceException
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.upstream.TransferListener
import com.google.android.exoplayer2.util.Assertions
import logging.Logger
import okhttp3.CacheControl
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import util.AesCtrHelper
import com.google.android.exoplayer2.util.Predicate
import java.io.EOFException
import java.io.IOException
import java.io.InputStream
import java.io.InterruptedIOException
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.util.concurrent.atomic.AtomicReference
import javax.crypto.Cipher
import javax.crypto.CipherInputStream
import javax.crypto.NoSuchPaddingException
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * When encrypted is false, the key and IV are not used and bytes come straight from the response
 * body.
 */
class EncryptedHttpDataSource(
    client: OkHttpClient?,
    userAgent: String?,
    private val contentTypeFilter: Predicate<String>?,
    private val transferListener: TransferListener?,
    private val encrypted: Boolean,
    private val cacheControl: CacheControl?,
    private var secretKey: SecretKeySpec?,
    private var ivSpec: IvParameterSpec?,
    private val useLocalProxy: Boolean
) :
    HttpDataSource {
    private val client: OkHttpClient
    private val userAgent: String
    private val requestHeaders: HashMap<String, String>
    /**
     * Kept after open so read and close can pass it to the listener and to read exceptions.
     */
    private var dataSpec: DataSpec? = null
    private var response: Response? = null
    private var cipherStream: CipherInputStream? = null
    private var responseStream: InputStream? = null
    /**
     * Guards close, so the listener's end callback and closeResponse run once per successful open.
     */
    private var opened = false
    /**
     * Number of leading bytes to discard before data is returned; nonzero only when the server
     * ignored the Range header.
     */
    private var rangeStart: Long = 0
    private var bytesRead: Long = 0
    private var bytesSkipped: Long = 0
    /**
     * Total bytes expected from the start of the data, not a countdown; readFromStream compares it
     * against bytesRead. It stays C.LENGTH_UNSET when neither the DataSpec nor the response gives
     * a length.
     */
    private var bytesRemaining: Long = 0
    private var cipher: Cipher? = null

    init {
        // Assertions.checkNotNull throws if no client is given, and checkNotEmpty rejects a null
        // or empty user agent.
        this.client = Assertions.checkNotNull(client)
        this.userAgent = Assertions.checkNotEmpty(userAgent)
        this.requestHeaders = HashMap<String, String>()
    }

    override fun getUri(): Uri? {
        // Gives the URL of the request that produced the current response, so it is null before
        // open and after closeResponse.
        return if (response == null) {
            null
        } else Uri.parse(response!!.request.url.toString())
    }

    override fun getResponseHeaders(): Map<String, List<String>> {
        return if (response == null) {
            emptyMap()
        } else response!!.headers.toMultimap()
    }

    @Throws(HttpDataSource.HttpDataSourceException::class)
    override fun open(dataSpec: DataSpec): Long {
        Log.i("OkHttpDataSource", "open dataSpec: " + dataSpec.length + " / " + dataSpec.position)
        this.dataSpec = dataSpec
        Logger.i("dataSpec: $dataSpec")
        // Counters restart for every open, but bytesRemaining is only set further down, after the
        // response arrives.
        bytesRead = 0
        bytesSkipped = 0
        val request: Request
        request = try {
            buildRequest(dataSpec)
        } catch (e: Exception) {
            e.printStackTrace()
            return 0
        }

        try {
            response = client.newCall(request).execute()
        } catch (e: IOException) {
            // Handle the disconnect here
            Logger.e("Reconnecting....")
            try {
                // On a failed call, it waits 8 seconds, closes, and opens again with the same
                // DataSpec. When that nested call returns, this call continues with the response
                // the nested call stored, so the setup below runs a second time.
                Thread.sleep(8000)
            } catch (ex: Exception) {
            }
            close()
            open(dataSpec)
            Log.i("OkHttpDataSource", "Reconnected successfully!")
        }

        try {
            responseStream = response!!.body!!.byteStream()

            if (encrypted) {
                // A new Cipher is made on each open. CTR mode needs no padding, so the decrypted
                // bytes line up one for one with the body bytes.
                cipher = Cipher.getInstance("AES/CTR/NoPadding")
                cipher?.init(Cipher.DECRYPT_MODE, secretKey, ivSpec)

                cipherStream =
                    DecryptingInputStream(
                        responseStream,
                        cipher
                    )
                // The stream above wraps this same Cipher object, so whatever state jumpToOffset
                // leaves in it governs the bytes decrypted by later reads.
                AesCtrHelper.jumpToOffset(cipher, secretKey, ivSpec, dataSpec.position)
            }
        } catch (e: NoSuchPaddingException) {
            e.printStackTrace()
        } catch (e: InvalidAlgorithmParameterException) {
            e.printStackTrace()
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        } catch (e: InvalidKeyException) {
            e.printStackTrace()
        }

        // Check for a valid response code.
        val responseCode = response!!.code
        if (!response!!.isSuccessful) {
            val headers = response!!.headers.toMultimap()
            closeResponse()
            val exception = HttpDataSource.InvalidResponseCodeException(
                responseCode,
                headers,
                dataSpec
            )
            // For 416 (Range Not Satisfiable), a DataSourceException is attached as the cause.
            if (responseCode == 416) {
                exception.initCause(DataSourceException(0))
            }
            try {
                // The exception is thrown and caught right here, so it is only printed.
                throw exception
            } catch (e: HttpDataSource.InvalidResponseCodeException) {
                e.printStackTrace()
            }
        }

        // Check for a valid content type.
        val mediaType = response!!.body!!.contentType()
        val contentType = mediaType?.toString()
        if (contentTypeFilter != null && !contentTypeFilter.evaluate(contentType)) {
            Log.d("OkHttpDataSource", "Closing connect")
            closeResponse()
            try {
                throw HttpDataSource.InvalidContentTypeException(
                    contentType!!,
                    dataSpec
                )
            } catch (e: HttpDataSource.InvalidContentTypeException) {
                e.printStackTrace()
            }
        }

        // If we requested a range starting from a non-zero position and received a 200 rather than a
        // 206, then the server does not support partial requests. We'll need to manually skip to the
        // requested position.
        rangeStart = if (responseCode == 200 && dataSpec.position != 0L)
            dataSpec.position else 0

        // Determine the length of the data to be read, after skipping.
        val contentLength = response!!.body!!.contentLength()
        Logger.i("contentLength: $contentLength")
        bytesRemaining = dataSpec.length

        // Without an explicit length in the DataSpec, derive it from the content length if known.
        if (bytesRemaining == C.LENGTH_UNSET.toLong()) {
            if (contentLength != -1L) {
                // Example: contentLength 1000 with rangeStart 500 gives 500 bytes to deliver. For
                // a 206 reply, rangeStart is 0, so the full content length is used.
                bytesRemaining = contentLength - rangeStart
            }
        }
        opened = true
        // Every call to onTransferStart and onBytesTransferred passes true, which marks the
        // transfer as a network transfer.
        transferListener?.onTransferStart(this, dataSpec, true)
        return bytesRemaining
    }

    @Throws(HttpDataSource.HttpDataSourceException::class)
    override fun read(buffer: ByteArray, offset: Int, readLength: Int): Int {
        return try {
            // The skip runs on every read but returns at once once bytesSkipped equals rangeStart.
            // Any IOException from either step becomes a TYPE_READ HttpDataSourceException.
            skipToRangeStart()
            readFromStream(buffer, offset, readLength)
        } catch (e: IOException) {
            val exception =
                HttpDataSource.HttpDataSourceException(
                    dataSpec!!,
                    HttpDataSource.HttpDataSourceException.TYPE_READ
                )
            throw exception
        }
    }

    @Throws(HttpDataSource.HttpDataSourceException::class)
    override fun close() {
        if (opened) {
            opened = false
            transferListener?.onTransferEnd(this, dataSpec!!, true)
            closeResponse()
        }
    }

    /**
     * Used in place of a plain CipherInputStream whenever encrypted is true.
     */
    class DecryptingInputStream(
        encryptedInputStream: InputStream?,
        cipher: Cipher?
    ) : CipherInputStream(encryptedInputStream, cipher) {
        // Reports what the underlying stream has available, not the decrypted buffer.
        @Throws(IOException::class)
        override fun available(): Int {
            return `in`.available()
        }
    }

    /**
     * Skips to the position specified by [rangeStart].
     *
     * @throws IOException If an error occurs skipping to the specified position.
     */
    @Throws(IOException::class)
    private fun skipToRangeStart() {
        if (bytesSkipped == rangeStart) {
            return
        }
        val stream: InputStream?
        stream = if (encrypted) {
            cipherStream
        } else {
            responseStream
        }

        // getAndSet(null) takes the shared buffer out, so two concurrent skips never write into
        // the same array. If the skip throws, the buffer is not put back and the next skip
        // allocates a new one.
        var skipBuffer: ByteArray? = recycledBuffer.getAndSet(null)
        if (skipBuffer == null) {
            skipBuffer = ByteArray(4096)
        }
        while (bytesSkipped != rangeStart) {
            // The skip goes in chunks no larger than the buffer. Example: rangeStart 10000 reads
            // 4096, 4096, then 1808.
            val readLength = (rangeStart - bytesSkipped).coerceAtMost(skipBuffer.size.toLong()).toInt()
            val read = stream!!.read(skipBuffer, 0, readLength)
            if (Thread.interrupted()) {
                throw InterruptedIOException()
            }
            if (read == -1) {
                // The body ending before rangeStart is reached means the requested position is
                // past the data.
                throw EOFException()
            }
            bytesSkipped += read.toLong()
            // Skipped bytes are reported to the listener even though they are not returned to the
            // caller.
            transferListener?.onBytesTransferred(this, dataSpec!!, true, read)
        }

        // Return the buffer for reuse.
        recycledBuffer.set(skipBuffer)
    }

    /**
     * Attempts to read `readLength` bytes from the response stream.
     *
     *
     * Does not attempt to skip any bytes, nor does it attempt to open the source if it's not
     * already open.
     *
     * @param buffer      The buffer into which the read data should be stored.
     * @param offset      The start offset into `buffer` at which data should be written.
     * @param readLength  The maximum number of bytes to read.
     * @return The number of bytes read, or [C.RESULT_END_OF_INPUT] if the end of the
     * stream has been reached or nothing is left to read.
     * @throws IOException If an error occurs reading from the stream.
     */
    @Throws(IOException::class)
    private fun readFromStream(
        buffer: ByteArray,
        offset: Int,
        readLength: Int
    ): Int {
        val stream =
            if (encrypted) cipherStream else responseStream
        var bytesToRead = readLength
        if (bytesRemaining != C.LENGTH_UNSET.toLong()) {
            // Caps the read at what is left. Example: bytesRemaining 500, bytesRead 480 and
            // readLength 4096 give 20. Once the two are equal, the next call returns end of input
            // without touching the stream.
            bytesToRead = bytesToRead.toLong().coerceAtMost(bytesRemaining - bytesRead).toInt()
        }
        if (bytesToRead == 0) {
            return C.RESULT_END_OF_INPUT
        }
        val read =
            stream!!.read(buffer, offset, bytesToRead)
        if (read == -1) {
            // End of stream is only an error when a known length has not been fully delivered.
            // With an unset length, any end is accepted.
            if (bytesRemaining != C.LENGTH_UNSET.toLong()
                && bytesRemaining != bytesRead
            ) {
                // The server closed the connection having not sent sufficient data.
                throw EOFException()
            }
            return C.RESULT_END_OF_INPUT
        }
        bytesRead += read.toLong()
        transferListener?.onBytesTransferred(this, dataSpec!!, true, read)
        return read
    }

    private fun closeResponse() {
        // Requires a current response, since body and response are dereferenced with !!.
        val responseBody = response!!.body!!
        responseBody.close()
        response = null
        responseStream = null
    }

    private fun buildRequest(dataSpec: DataSpec): Request {
        val position = dataSpec.position
        val length = dataSpec.length
        val allowGzip = dataSpec.isFlagSet(
            DataSpec.FLAG_ALLOW_GZIP
        )
        var audioUrl: HttpUrl?
        audioUrl = if (!useLocalProxy) {
            dataSpec.uri.toString().toHttpUrlOrNull()
        } else {
            ("http://127.0.0.1:44570/" + dataSpec.uri.toString()).toHttpUrlOrNull()
        }
        Logger.i("audioUrl: $audioUrl")
        val builder: Request.Builder = Request.Builder().url(audioUrl!!)

        cacheControl?.let { builder.cacheControl(it) }

        synchronized(requestHeaders) {
            for ((key, value) in requestHeaders) {
                builder.addHeader(key, value)
            }
        }

        // Position 0 with unset length needs no Range header. Examples: position 100 with unset
        // length gives "bytes=100-", and position 100 with length 50 gives "bytes=100-149",
        // because the end of the range is inclusive.
        if (!(position == 0L && length == -1L)) {
            var rangeRequest = "bytes=$position-"
            if (length != -1L) {
                rangeRequest += position + length - 1
            }
            builder.addHeader("Range", rangeRequest)
        }
        builder.addHeader("User-Agent", userAgent)
        if (!allowGzip) {
            // Asking for identity encoding keeps the body uncompressed, so the positions, lengths
            // and decryption offsets count bytes as the server stores them.
            builder.addHeader("Accept-Encoding", "identity")
        }
        dataSpec.httpBody?.let {
            // If the DataSpec carries a body, the request becomes a POST with no media type.
            builder.post(RequestBody.create(null, it))
        }
        return builder.build()
    }

    override fun addTransferListener(transferListener: TransferListener) {
    }

    companion object {
        /**
         * Held in the companion object, so one buffer is reused across all instances instead of
         * one per data source.
         */
        private val recycledBuffer = AtomicReference<ByteArray>()
    }
}
