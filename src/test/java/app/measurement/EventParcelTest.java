/*
 * Round-trips one EventParcel through an Android Parcel and checks that each field comes back,
 * including a null param and a bundle entry.
 */
package app.measurement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EventParcelTest {

    @Test
    public void eventsSurviveTheirSafeParcelEncoding() {
        Bundle extras = new Bundle();
        extras.putString("book_id", "17");
        EventParcel event = new EventParcel(1000L, 250L, true, "open_book", "app", null, extras, "normeno.boitoi");

        Parcel parcel = Parcel.obtain();
        event.writeToParcel(parcel, 0);
        // Rewinds to the start; without this, reading would begin after the written data.
        parcel.setDataPosition(0);
        EventParcel read = EventParcel.CREATOR.createFromParcel(parcel);
        // Recycled only after createFromParcel has read everything it needs.
        parcel.recycle();

        assertEquals(1000L, read.timestampMicros);
        assertEquals(250L, read.durationMicros);
        assertTrue(read.active);
        assertEquals("open_book", read.name);
        assertEquals("app", read.origin);
        // The null given for param must stay null rather than become an empty value.
        assertNull(read.param);
        assertEquals("17", read.extras.getString("book_id"));
        assertEquals("normeno.boitoi", read.appId);
    }
}
