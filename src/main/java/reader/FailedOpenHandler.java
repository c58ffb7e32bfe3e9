/*
 * Handles a failed book open on the handler's thread. A message with what 0 removes the activity's
 * book from the library and deletes its security data, shows a failure toast, sends a local
 * BOOK_CHANGED broadcast so other screens can refresh, and finishes the activity. Messages with
 * any other what are ignored.
 */
package reader;

import android.os.Handler;
import android.os.Message;

import com.normeno.app.comic.ReadingActivity;

import broadcast.BroadcastSender;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import normeno.boitoi.R;

import ui.ToastHelper;

public class FailedOpenHandler extends Handler {
	public final ReadingActivity activity;

	public FailedOpenHandler(final ReadingActivity readingActivity) {
		// The no-argument Handler constructor binds to the Looper of the constructing thread.
		super();
		this.activity = readingActivity;
	}


	/**
	 * Message 0 means the book could not be opened.
	 */
	@Override
	public void handleMessage(final Message message) {
		if (message.what == 0) {

			this.activity.database.deleteBookFromLibrary(this.activity
					.book);
			this.activity.viewModel
					.deleteBookSecurityData(this.activity.book.bookId);

            ToastHelper.showCustomToastMessage(activity,
                    activity.getResources().getString(R.string.failed_to_open_book),
                    1).show();


			// broadcast the book change
			BroadcastSender.send("com.dalralia.reader.action.BOOK_CHANGED", LocalBroadcastManager
					.getInstance(this.activity.getApplicationContext()));

			// Finishing last lets the toast and broadcast use the activity's resources and context
			// first.
			this.activity.finish();
		}
	}
}
