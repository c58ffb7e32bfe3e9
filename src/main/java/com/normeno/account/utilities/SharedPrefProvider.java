/*
 * Serves one signed-in account's data from app shared preferences to other components through the
 * ContentProvider interface. query reads the stored fields, decrypting the SSO token through
 * RsaKeyStore, and returns them as a single-row MatrixCursor whose column names are the storage
 * keys. insert does the reverse: it encrypts the token into the same preferences, copies the other
 * fields from the ContentValues and stamps a LOG_IN_TIME. It reports success or failure by
 * appending /true or /false to the caller's URI.
 */
package com.normeno.account.utilities;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import app.security.RsaKeyStore;

public class SharedPrefProvider extends ContentProvider {

    /**
     * Default for string fields whose key is absent from the preferences.
     */
    private final String NO_VALUE = "";
    /**
     * These constants are both preference keys and cursor column names, so renaming one changes
     * what callers must read and write.
     */
    private final static String SSO_TOKEN = "SSO_TOKEN";
    private final static String APP_NAME = "APP_NAME";
    private final static String PHONE_NUMBER = "PHONE_NUMBER";
    private final static String USER_NAME = "USER_NAME";
    private final static String USER_ID = "USER_ID";
    private final static String USER_IMAGE = "USER_IMAGE";
    private final static String USER_EMAIL = "USER_EMAIL";
    private final static String USER_GENDER = "USER_GENDER";
    private final static String HAS_PWD = "HAS_PWD";

    @Override
    public boolean onCreate() {
        return false;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {

        String ssoToken = NO_VALUE;
        String phoneNumber = NO_VALUE;
        String userName = NO_VALUE;
        String appName = NO_VALUE;

        Context ctx = null;

        try {
            ctx = getContext();
        } catch (Exception e) {
            e.printStackTrace();
        }

        RsaKeyStore rsaKeyStore = new RsaKeyStore(ctx);
        // Mode 0 is Context.MODE_PRIVATE; insert opens the same file name, so the two must stay
        // identical.
        SharedPreferences sharedPreferences = ctx.getSharedPreferences("ACCKIT_LIBRARY_040147", 0);

            // The token is stored encrypted under SSO_TOKEN, so it is read through RsaKeyStore
            // rather than getString.
            ssoToken = rsaKeyStore.rsaDecrypt(SSO_TOKEN, sharedPreferences);

        phoneNumber = sharedPreferences.getString(PHONE_NUMBER, NO_VALUE);
        userName = sharedPreferences.getString(USER_NAME, NO_VALUE);
        appName = sharedPreferences.getString(APP_NAME, NO_VALUE);
        int userId = 0;
        String userImage = NO_VALUE;
        String userEmail = NO_VALUE;
        int gender = -1;
        boolean hasPwd = false;

        // Each typed read is wrapped on its own because getInt, getString and getBoolean throw
        // ClassCastException when the key holds another type; a failed read keeps the default set
        // above and does not stop the others.
        try {
            userId = sharedPreferences.getInt(USER_ID, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            userImage = sharedPreferences.getString(USER_IMAGE, NO_VALUE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            userEmail = sharedPreferences.getString(USER_EMAIL, NO_VALUE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            gender = sharedPreferences.getInt(USER_GENDER, -1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            hasPwd = sharedPreferences.getBoolean(HAS_PWD, false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Column order here must match the value order in addRow below.
        String columns[] = new String[]{SSO_TOKEN,PHONE_NUMBER, USER_NAME, APP_NAME, USER_ID, USER_IMAGE, USER_EMAIL,USER_GENDER,HAS_PWD};
        MatrixCursor cursor = new MatrixCursor(columns);
        // HAS_PWD is exposed as 1/0
        cursor.addRow(new Object[]{ssoToken, phoneNumber, userName, appName, userId, userImage,userEmail,gender,hasPwd ? 1 : 0});

        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        try {
            Context ctx = getContext();

            RsaKeyStore rsaKeyStore = new RsaKeyStore(ctx);

            SharedPreferences sharedPreferences = ctx.getSharedPreferences("ACCKIT_LIBRARY_040147", 0);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            rsaKeyStore.rsaEncrypt(SSO_TOKEN, sharedPreferences, values.getAsString(SSO_TOKEN));
            editor.putString(PHONE_NUMBER, values.getAsString(PHONE_NUMBER));
            editor.putString(USER_NAME, values.getAsString(USER_NAME));
            editor.putString(APP_NAME, values.getAsString(APP_NAME));
            // LOG_IN_TIME is written on every insert but is not returned by query.
            editor.putLong("LOG_IN_TIME",System.currentTimeMillis());

            // getAsInteger and getAsBoolean return null for a missing or unconvertible value, and
            // unboxing that null throws; the catch then skips only that key, leaving any earlier
            // stored value in place.
            try {
                editor.putInt(USER_ID, values.getAsInteger(USER_ID));
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                editor.putString(USER_IMAGE, values.getAsString(USER_IMAGE));
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                editor.putString(USER_EMAIL, values.getAsString(USER_EMAIL));
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                editor.putInt(USER_GENDER, values.getAsInteger(USER_GENDER));
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                editor.putBoolean(HAS_PWD, values.getAsBoolean(HAS_PWD));
            } catch (Exception e) {
                e.printStackTrace();
            }

            // apply commits in the background, so the /true result means the edits were queued,
            // not that they reached disk.
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();

            // Any exception before apply, such as a null context or values, lands here and the
            // editor's changes are not applied.
            Uri failed = Uri.parse(uri.toString() + "/false");
            return failed;
        }

        Uri success = Uri.parse(uri.toString() + "/true");
        return success;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection,
                      String[] selectionArgs) {
        return 0;
    }

}
