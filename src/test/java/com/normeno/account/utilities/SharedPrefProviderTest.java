/*
 * Inserts a full user row through SharedPrefProvider and reads it back through query on the same
 * URI. It then opens the SharedPreferences file the provider writes to and checks that an SSO
 * token entry exists there but does not contain the plain text. Since query returns the plain
 * token while the file lacks it, the provider turns the stored form back into text when it reads.
 */
package com.normeno.account.utilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The signed-in user shared with the other apps through the account content provider: what goes
 * in comes back, and the SSO token is not stored in the clear.
 */
@RunWith(RobolectricTestRunner.class)
public class SharedPrefProviderTest {

    @Test
    public void storedUserComesBackWithTheTokenEncryptedAtRest() {
        // setupContentProvider creates the provider and runs its onCreate, so insert and query can
        // be called on it directly.
        SharedPrefProvider provider = Robolectric.setupContentProvider(SharedPrefProvider.class);
        ContentValues values = new ContentValues();
        values.put("SSO_TOKEN", "sso-token-123");
        values.put("PHONE_NUMBER", "+8801700000001");
        values.put("USER_NAME", "Rina");
        values.put("APP_NAME", "Boitoi");
        values.put("USER_ID", 1);
        values.put("HAS_PWD", true);
        provider.insert(Uri.parse("content://normeno.boitoi/sharedpref"), values);

        Cursor cursor = provider.query(Uri.parse("content://normeno.boitoi/sharedpref"), null, null, null, null);
        assertNotNull(cursor);
        cursor.moveToFirst();
        assertEquals("sso-token-123", cursor.getString(cursor.getColumnIndex("SSO_TOKEN")));
        assertEquals("+8801700000001", cursor.getString(cursor.getColumnIndex("PHONE_NUMBER")));
        assertEquals("Rina", cursor.getString(cursor.getColumnIndex("USER_NAME")));
        assertEquals(1, cursor.getInt(cursor.getColumnIndex("USER_ID")));

        Context context = RuntimeEnvironment.getApplication();
        // Mode 0 is MODE_PRIVATE.
        String atRest = context.getSharedPreferences("ACCKIT_LIBRARY_040147", 0).getString("SSO_TOKEN", null);
        assertNotNull(atRest);
        // Only containment is checked, so any stored form that lacks the plain token passes.
        assertFalse(atRest.contains("sso-token-123"));
    }
}
