package upload;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Prepares an image file for upload: scales it down to at most MAX_SIDE pixels on its longer side
 * and writes it as a JPEG next to the original. The listener gets the compressed file on the UI
 * thread, or onFailure when the image cannot be read or written.
 */
public class FileUploadTask extends AsyncTask<Void, Void, File> {
    public static final int MAX_SIDE = 1024;
    public static final int JPEG_QUALITY = 80;

    public interface UploadListener {
        void onSuccess(File compressedFile);

        void onFailure();
    }

    private final File file;
    public final UploadListener callback;
    /** Set once the task ends: the compressed file, or failed when there is none. */
    public File compressedFile;
    public boolean failed;

    public FileUploadTask(File file, UploadListener callback) {
        this.file = file;
        this.callback = callback;
    }

    @Override
    protected File doInBackground(Void... voids) {
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getAbsolutePath(), bounds);
            int sampleSize = 1;
            while (Math.max(bounds.outWidth, bounds.outHeight) / sampleSize > MAX_SIDE) {
                sampleSize *= 2;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sampleSize;
            Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
            if (bitmap == null) {
                return null;
            }
            File compressed = new File(file.getParentFile(), "upload_" + file.getName().replaceAll("\\.[^.]*$", "") + ".jpg");
            try (FileOutputStream out = new FileOutputStream(compressed)) {
                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out)) {
                    return null;
                }
            }
            return compressed;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(File compressedFile) {
        this.compressedFile = compressedFile;
        this.failed = compressedFile == null;
        if (compressedFile != null) {
            callback.onSuccess(compressedFile);
        } else {
            callback.onFailure();
        }
    }
}
