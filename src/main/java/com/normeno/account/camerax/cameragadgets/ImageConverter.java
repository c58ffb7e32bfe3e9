package com.normeno.account.camerax.cameragadgets;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import androidx.camera.core.ImageProxy;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Turns a JPEG capture into upright JPEG bytes, rotated by the capture's rotation and mirrored for
 * the front lens.
 */
public final class ImageConverter {
    public static final ImageConverter INSTANCE = new ImageConverter();

    private ImageConverter() {
    }

    public final JpegImage toJpeg(ImageProxy image, int rotationDegrees, boolean mirror) throws IOException {
        ByteBuffer buffer = image.getPlanes()[0].getBuffer();
        buffer.rewind();
        byte[] bytes = new byte[buffer.remaining()];
        buffer.get(bytes);
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        if (bitmap == null) {
            throw new IOException("capture is not a JPEG image");
        }
        if (rotationDegrees == 0 && !mirror) {
            return new JpegImage(bytes, bitmap.getWidth(), bitmap.getHeight());
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(rotationDegrees);
        if (mirror) {
            matrix.postScale(-1f, 1f);
        }
        Bitmap upright = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        upright.compress(Bitmap.CompressFormat.JPEG, 95, out);
        return new JpegImage(out.toByteArray(), upright.getWidth(), upright.getHeight());
    }

    public static final class JpegImage {
        private final byte[] data;
        private final int width;
        private final int height;

        public JpegImage(byte[] data, int width, int height) {
            this.data = data;
            this.width = width;
            this.height = height;
        }

        public final byte[] getData() {
            return data;
        }

        public final int getWidth() {
            return width;
        }

        public final int getHeight() {
            return height;
        }
    }
}
