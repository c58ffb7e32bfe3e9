package com.normeno.account.utilities;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

public class FileProgressRequestBody extends RequestBody {

    public File file;
    public ProgressListener listener;

    public int progressId;

    public FileProgressRequestBody(File file, ProgressListener listener,int progressId) {
        this.file = file;
        this.listener = listener;
        this.progressId = progressId;
    }

    @Override
    public long contentLength() throws IOException {
        return file.length();
    }

    @Override
    public MediaType contentType() {
        return MediaType.parse("image/*");
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        long fileLength = file.length();
        final byte[] buffer = new byte[2048];
        final FileInputStream in = new FileInputStream(file);
        try {
            // progress callbacks are delivered on the main thread
            Handler handler = new Handler(Looper.getMainLooper());
            long uploadedSoFar = 0L;
            int read;
            while ((read = in.read(buffer)) != -1) {
                // The update is posted before this chunk is counted, so it reports bytes already
                // sent: a 6144-byte file yields 0, 2048 and 4096, that is 0, 33 and 66 percent.
                handler.post(new ProgressUpdater(uploadedSoFar, fileLength,progressId));
                uploadedSoFar += read;
                sink.write(buffer, 0, read);
            }
        } finally {
            in.close();
        }
    }

    public interface ProgressListener {
        void onProgressUpdate(int progressId, int percent);
    }

    public class ProgressUpdater implements Runnable {
        public long bytesWritten;
        public long totalBytes;

        public int progressId;

        public ProgressUpdater(long bytesWritten, long totalBytes,int progressId) {
            this.bytesWritten = bytesWritten;
            this.totalBytes = totalBytes;
            this.progressId = progressId;
        }

        @Override
        public void run() {
            // Multiplying by 100 before the long division keeps small fractions from truncating to
            // zero: 1024 of 4096 gives 102400 / 4096 = 25.
            listener.onProgressUpdate(progressId,(int)(100 * bytesWritten / totalBytes));
        }
    }
}
