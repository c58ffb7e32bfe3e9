package reader;

import android.widget.Toast;

import com.normeno.app.comic.ReadingActivity;

import normeno.boitoi.R;

/**
 * A protected comic opened without a signed-in user: say so and close the reader.
 */
public final class SignInRequiredRunnable implements Runnable {
    public final ReadingActivity activity;

    public SignInRequiredRunnable(ReadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Toast.makeText(activity, R.string.failed_to_open_login, Toast.LENGTH_LONG).show();
        activity.finish();
    }
}
