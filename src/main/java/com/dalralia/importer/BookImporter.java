/*
 * Prepares a downloaded book file for the library and records it in ReaderDatabase. storeBook
 * renames the file with a position-and-time suffix. It saves a shrunken cover through
 * saveCoverImage when the cover bytes exist and are small enough, optionally copies the file into
 * a per-category folder, and then inserts the book or merges it into an existing streaming or
 * downloaded record, deleting superseded files. The OfflineBook passed in is changed along the
 * way, so its filePath and displayName describe the stored copy and saved cover.
 */
package com.dalralia.importer;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import com.normeno.app.epub.util.AppUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

import app.book.OfflineBook;

import app.common.AppConstants;

import org.readium.sdk.android.launcher.ReaderDatabase;

import logging.Logger;

public class BookImporter {

    public ReaderDatabase database;
    /**
     * When true, storeBook copies the renamed file into storageDir/<category name> and points the
     * book at that copy.
     */
    public boolean organizeByCategory;
    public String storageDir;

    public BookImporter(ReaderDatabase database, boolean aByCategory, String pathToStore) {

        this.database = database;
        this.organizeByCategory = aByCategory;
        this.storageDir = pathToStore;

    }

    /**
     * Returns false for every input without consulting the database.
     */
    public boolean hasBook(String isbn) {
        return false;
    }

    /**
     * Decodes the cover at half resolution (inSampleSize 2), stretches it to exactly 200×250
     * without keeping the aspect ratio, and writes it as JPEG quality 100 to coverImagePath.
     * Returns that path on success, or null when the data is null, cannot be decoded, or the write
     * throws.
     */
    public final String saveCoverImage(byte[] coverImageData, String coverImagePath) {

        if (coverImageData == null) {
            return null;
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 2;
        Bitmap bitmap = BitmapFactory.decodeByteArray(coverImageData, 0, coverImageData.length, options);
        if (bitmap == null) {
            return null;
        }

        int height = bitmap.getHeight();
        int width = bitmap.getWidth();

        int newWidth = 200;
        int newHeight = 250;

        // Example: an 800×1000 source decodes as 400×500, giving scales 0.5 and 0.5; a 400×400
        // source decodes as 200×200 and is scaled 1.0 by 1.25.
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;

        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);

        // "RECREATE" THE NEW BITMAP
        Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        bitmap.recycle();

        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        resizedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);

        File f = new File(coverImagePath);
        try {
            FileOutputStream fo = new FileOutputStream(f);
            fo.write(stream.toByteArray());
            fo.flush();
            fo.close();

        } catch (Exception e) {
            Logger.e(e, "Import : Image saving exception");
            coverImagePath = null;
        }

        return coverImagePath;
    }

    /**
     * Returns whatever insertBook or updateLibraryBookInDb returns for the chosen case; cover
     * failures are only logged, while the category copy can throw IOException.
     */
    public long storeBook(OfflineBook book, String theImagePath) throws IOException {

        long outlet;
        String fileName;

        String filePath = book.filePath;

        File originalFile = new File(filePath);

        String newFilePath;
        // filePath must contain a dot: with none, lastIndexOf gives -1 and substring throws. The
        // extension keeps its leading dot, e.g. ".epub".
        String extension = filePath.substring(filePath.lastIndexOf("."));
        String name = book.filePath.replace(extension, "");

        StringBuilder filePathStringBuilder = new StringBuilder();
        filePathStringBuilder.append(name);
        filePathStringBuilder.append("");
        filePathStringBuilder.append(book.lastOpenedPosition);
        filePathStringBuilder.append("_");
        // Example: /books/title.epub with lastOpenedPosition 3 becomes /books/title3_<current
        // millis>.epub, so repeated downloads of the same book get distinct names.
        filePathStringBuilder.append(System.currentTimeMillis());
        filePathStringBuilder.append(extension);

        fileName = filePathStringBuilder.toString();
        Logger.i("fileName: %s", fileName);

        newFilePath = filePath.replace(filePath, fileName);

        File updatedFile = new File(newFilePath);
        // The book takes the new name even when renameTo fails, so later steps and the database
        // refer to the renamed path.
        book.filePath = fileName;
        if (originalFile.renameTo(updatedFile)) {
            Logger.i("File renamed after download: %s", updatedFile.getName());
        } else {
            Logger.w("Couldn't rename file");
        }

        String imagePathResult = null;

        try {
            // 5242880 bytes is 5 MiB; larger or null covers are skipped and the reason is written
            // to the shared AppConstants.searchQuery and logged as a warning.
            if (book.getCoverImageData() != null && book.getCoverImageData().length <= 5242880L) {
                imagePathResult = saveCoverImage(book.getCoverImageData(), theImagePath);
            } else {

                AppConstants.searchQuery = "";
                if (book.getCoverImageData() == null) {
                    AppConstants.searchQuery += "book.getCoverImageData() == null";
                } else {
                    AppConstants.searchQuery += "book.getCoverImageData().length > MAX_COVER_SIZE";
                    AppConstants.searchQuery += " , where , book.getCoverImageData().length : " + String.valueOf(book.getCoverImageData().length);
                    AppConstants.searchQuery += " , and ,  MAX_COVER_SIZE : " + String.valueOf(5242880L);
                }

                Logger.w(AppConstants.searchQuery);
            }
        } catch (Exception e) {
            Logger.e(e);
            e.printStackTrace();
        }

        // FILE NAME VERIFICATION
        String bookTitle = book.title;
        if (bookTitle == null || bookTitle.trim().length() == 0) {
            bookTitle = book.getFileMainName();
        }

        if (organizeByCategory) {

            String categoryTitle = book.getCatName();
            File src = new File(fileName);
            String categoryFolderPath = storageDir + "/" + categoryTitle;
            File dest = new File(categoryFolderPath);
            dest.mkdirs();
            String fileNameInDest = src.getName();
            // characters replaced with '_' in the stored file name
            char[] fileNameExclusions = {};
            for (char toRemoveFromFileName : fileNameExclusions) {
                fileNameInDest = fileNameInDest.replace(toRemoveFromFileName, '_');
            }

            File newFile = new File(dest, fileNameInDest.trim());

            // When the destination equals the source no copy is made; otherwise the renamed file
            // stays in place and the category folder gets a byte-for-byte copy.
            if (!src.equals(newFile)) {

                Logger.d("FILECOPY: : Copying to file: " + newFile.getAbsolutePath());
                newFile.createNewFile();
                FileChannel fIn = null;
                FileChannel fOut = null;
                try {
                    fIn = new FileInputStream(src).getChannel();
                    fOut = new FileOutputStream(newFile).getChannel();
                    long size = fIn.size();
                    fOut.transferFrom(fIn, 0, size);
                } finally {
                    if (fIn != null) {
                        fIn.close();
                    }
                    if (fOut != null) {
                        fOut.close();
                    }
                }

                src = newFile;
            }
            book.filePath = src.getAbsolutePath();
        }

        if (imagePathResult != null) {
            // displayName carries the saved cover path and keeps its earlier value when no cover
            // was saved.
            book.displayName = imagePathResult;
        }

        Logger.d("importingbooks : inside store book function");
        // Preview books are always inserted as new rows. Other books are matched by bookId against
        // both streaming and downloaded records to choose insert or update.
        if (book.isPreview) {
            outlet = database.insertBook(book);
        } else {

            OfflineBook streamingBook = database.getStreamingBookById(book.bookId);
            OfflineBook downloadedBook = database.getDownloadedBookById(book.bookId);

            if (streamingBook == null && downloadedBook == null) {
                outlet = database.insertBook(book);
            } else if (streamingBook == null) {
                // An older downloaded file is deleted only when both paths are known and differ,
                // so the freshly stored file is not removed by this step.
                if (downloadedBook.filePath != null && book.filePath != null && !downloadedBook.filePath.equals(book.filePath)) {
                    AppUtils.deleteFile(downloadedBook.filePath);
                }
                outlet = database.updateLibraryBookInDb(downloadedBook, book);
            } else if (downloadedBook == null) {
                // Without a purchase, the streaming copy's file is deleted before its record is
                // updated with the new book.
                if (!book.isPurchased) {
                    AppUtils.deleteFile(streamingBook.filePath);
                }
                outlet = database.updateLibraryBookInDb(streamingBook, book);
            } else {
                if (!book.isPurchased) {
                    AppUtils.deleteFile(streamingBook.filePath);
                }
                if (downloadedBook.filePath != null && book.filePath != null && !downloadedBook.filePath.equals(book.filePath)) {
                    AppUtils.deleteFile(downloadedBook.filePath);
                }
                outlet = database.updateLibraryBookInDb(streamingBook, book);
            }
        }

        return outlet;
    }


}
