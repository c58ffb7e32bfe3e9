/*
 * Stores and reads per-book key data and a media DRM flag for the current user through
 * SecurityDataDao. Saving builds a BookKeyRecord and inserts it with replace. Reading takes the
 * first matching row from a Cursor and returns both values as a Pair, and deletion hands its work
 * to a background runnable. The user id comes from UserSessionManager on each call, so rows belong
 * to whoever is logged in at that moment.
 */
package app.repository;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.util.Pair;

import app.api.EpubApiService;
import app.util.callbacks.EventDispatchRunnable;
import com.normeno.app.epub.ReaderApplication;
import com.normeno.app.epub.db.RidmeDatabase;

import app.dao.SecurityDataDao;

import app.model.BookKeyRecord;

import app.session.UserSessionManager;

public class SecurityDataRepository {

    public static volatile SecurityDataRepository instance;

    public Context context;

    public EpubApiService apiService;

    public SecurityDataDao securityDataDao;

    public SecurityDataRepository(Context context) {
        this.context = context;
        if (apiService == null) {
            apiService = ((ReaderApplication) context.getApplicationContext()).getApiService();
        }

        if (securityDataDao == null) {
            securityDataDao = RidmeDatabase.getDatabase(this.context).securityDataDao();
        }
    }


    public static SecurityDataRepository getInstance(Context context) {
        if (instance == null) {
            synchronized (SecurityDataRepository.class) {
                if (instance == null) { // second check
                    instance = new SecurityDataRepository(context);
                }
            }
        }

        return instance;
    }

    /**
     * Returns at once. The EventDispatchRunnable receives this repository, the book id and the
     * user id captured now, and runs on AsyncTask's shared executor.
     */
    public void deleteBookSecurityData(String bookId) {
        int userId = UserSessionManager.getInstance().getUserID();
        Runnable deleteRunnable = new EventDispatchRunnable(this, bookId, userId);
        AsyncTask.execute(deleteRunnable);
    }


    /**
     * Returns null when there is no cursor or no matching row. Each column is read in its own try,
     * so a failed read of one falls back to "" or 0 without losing the other.
     */
    public Pair<String, Integer> getSecurityDataOfABookByBookId(String bookId) {
        String bookKeyData = "";
        int useMediaDrm = 0;

        int userId = UserSessionManager.getInstance().getUserID();
        Cursor cur = securityDataDao.getBookKeyDataByBookId(bookId, userId);
        if (cur != null && cur.moveToFirst()) {
            try {
                bookKeyData = cur.getString(cur.getColumnIndex("book_key_data"));
            } catch (Exception ex) {
                bookKeyData = "";
                ex.printStackTrace();
            }

            try {
                useMediaDrm = cur.getInt(cur.getColumnIndex("use_media_drm"));
            } catch (Exception ex) {
                useMediaDrm = 0;
                ex.printStackTrace();
            }

            cur.close();

            return new Pair<>(bookKeyData, useMediaDrm);
        }

        return null;
    }

    public long setSecurityDataOfABookByBookId(String bookId, String bookKeyData, int useMediaDrm) {
        BookKeyRecord bookKeyRecord = new BookKeyRecord();
        bookKeyRecord.setBookId(bookId);
        bookKeyRecord.setBookKeyData(bookKeyData);
        bookKeyRecord.setUserId(UserSessionManager.getInstance().getUserID());
        bookKeyRecord.setMediaDRM(useMediaDrm);

        // The replace insert means saving again overwrites the row it conflicts with instead of
        // failing, and the method returns the DAO's long result.
        return securityDataDao.insertWithReplace(bookKeyRecord);
    }
}
