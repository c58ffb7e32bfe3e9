/*
 * Holds an offline book record that extends the shelf model. loadFromEpubInfo fills it from parsed
 * EPUB metadata and keys it with a SHA-256 hex id built from title, subtitle, source tag and file
 * path. loadFromEpubInfo assigns title, subtitle and filePath before it calls getUniqueIdentifier,
 * so the id depends on that order. sourceTag is not set there, so it adds to the id only if it was
 * set beforehand. Fields are filled from the EpubInfo properties chosen in loadFromEpubInfo, not
 * from properties with matching names.
 */
package app.book;

import android.text.TextUtils;

import com.normeno.app.epub.model.GenericBookShelfModel;

import com.dalralia.importer.EpubInfo;

import app.common.AppConstants;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import logging.Logger;

public class OfflineBook extends GenericBookShelfModel {

    /**
     * A fixed serial version keeps serialized instances compatible across builds as long as the
     * field layout stays compatible.
     */
    private static final long serialVersionUID = 8130306903525248807L;
    public String authorName;
    public byte[] coverImageData;
    public int pages;
    public String publisher;
    public int readingProgress;
    public String uniqueIdentifier;
    public String coverPath;
    public String filePath;
    public String fileUrl;
    public String categories;
    public String isbn;
    public String subtitle;
    public String title;
    public String bookId;
    public String displayName;
    public int status;
    public boolean isSynced;
    public String description;
    public int lastOpenedPosition;
    public boolean isPreview;
    public String publisherName;
    public String author;
    public String language;
    public boolean isPurchased;
    public boolean isSample;
    public String sourceTag;
    public int totalPages;
    public int rating;
    public int downloadState;
    public int downloadProgress;
    public boolean isLocked;
    public long fileSize;
    public long addedTimestamp = 0;
    public int version = 0;
    public int bookVersion;
    public boolean isHidden = false;
    public boolean isVisible = true;
    public int readCount = 0;
    public long lastReadTime = 0;
    public boolean isFavorite = false;
    public boolean isArchived = false;
    public int lastPageIndex = -1;

    public OfflineBook() {
    }

    public String getCatName() {
        // Returns the first comma-separated category, trimmed, so "Fiction, Drama" gives
        // "Fiction". Null or empty categories give "Others".
        if (categories != null && categories.length() > 0) return categories.split(",")[0].trim();
        else return "Others";
    }

    public byte[] getCoverImageData() {
        return coverImageData;
    }

    public String getFileMainName() {
        String name = filePath.replaceFirst(".*/", "");
        return name;
    }

    public String getUniqueIdentifier() {
        String unhashedUniqueId = "";
        // Title and subtitle are joined with "$$$", and a null value becomes the text "null".
        // sourceTag and filePath are then appended with no separator, and only when they are
        // non-empty.
        unhashedUniqueId = this.title + "$$$" + this.subtitle;
        if (!TextUtils.isEmpty(sourceTag)) unhashedUniqueId += sourceTag;
        if (!TextUtils.isEmpty(filePath)) unhashedUniqueId += filePath;

        Logger.d("Import Task : UNI: " + unhashedUniqueId);
        byte[] array = null;

        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            array = md.digest(unhashedUniqueId.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // includes setting the sign to positive (1)
        BigInteger bi = new BigInteger(1, array);
        // format the BigInteger to a zero-padded, lowercase hex-encoded string
        String hashedUniqueId = String.format("%0" +
                (array.length << 1) + "x", bi);
        return hashedUniqueId;
    }

    public void loadFromEpubInfo(EpubInfo info) {
        title = info.title;
        subtitle = info.author;
        isbn = info.publisher;
        categories = info.subject;
        filePath = info.epubPath;
        fileUrl = info.language;
        publisher = info.fontPath;
        authorName = info.description;
        // Each load stamps the current time, so reloading the same file moves addedTimestamp
        // forward.
        addedTimestamp = System.currentTimeMillis();
        // This must stay after the title, subtitle and filePath assignments above, because the
        // hash reads those fields.
        uniqueIdentifier = getUniqueIdentifier();
        language = info.date;
        author = info.revision;
        publisherName = info.mediaType;
        isPreview = info.preview;
        // bookId is only taken over when it is still empty
        if (TextUtils.isEmpty(bookId) && !TextUtils.isEmpty(bookId = info.bookId)) {
            // AppConstants.searchQuery is a shared static that is reused here as a log buffer, so
            // this overwrites any value another caller put there.
            AppConstants.searchQuery = "ReaderLog: ";
            AppConstants.searchQuery += " , can not set bookId. Because 'bookId' was not parsed from zip file for this offline book.";
            Logger.i(AppConstants.searchQuery);
        }
        try {
            coverImageData = info.getCoverImageData();
        } catch (Exception e) {
            Logger.d("LibraryBook : coverImage couldn't get");
        }
        isSample = info.secure;
        isPurchased = info.remote;
    }
}
