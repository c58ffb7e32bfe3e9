package ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import backend.BackendServer;
import normeno.boitoi.R;

/**
 * Sharing a review as a quote image (J28): the sheet shows the backgrounds the server offers, and
 * Share hands the rendered image to the system's share chooser.
 */
@RunWith(RobolectricTestRunner.class)
public class QuoteShareTest {

    private BackendServer server;

    @Before
    public void startServer() throws Exception {
        server = BackendServer.start(0, "stubs/backend/seed.json");
        System.setProperty("boitoi.api.url", "http://127.0.0.1:" + server.port() + "/");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void reviewQuoteShowsTheBackgroundsAndSharesTheImage() throws Exception {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        AppCompatActivity activity = controller.setup().get();
        QuoteShareFragment sheet = QuoteShareFragment.Companion.getInstance(
                "A river remembers every stone.", "The River Road", "Reader One", true, "Anika Rahman", "");
        sheet.show(activity.getSupportFragmentManager(), "createQuotePage");
        shadowOf(Looper.getMainLooper()).idle();

        // The three seeded backgrounds arrive from another thread.
        for (int i = 0; i < 100 && sheet.binding.btnDownload.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(3, sheet.binding.rvCarousel.getAdapter().getItemCount());

        // The captured quote goes to the media store, then to the chooser.
        sheet.binding.btnShareNow.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/*", share.getType());
    }
}
