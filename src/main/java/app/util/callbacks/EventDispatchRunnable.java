package app.util.callbacks;

import android.graphics.Bitmap;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;

import app.book.OfflineBook;
import app.converter.ModelConverter;
import app.model.BookInfo;
import app.repository.SecurityDataRepository;

import com.normeno.app.comic.ReadingActivity;
import com.normeno.app.epub.model.EachNotDownloadedBookInBookShelf;
import com.normeno.app.epub.ui.AppMainActivity;
import com.normeno.app.epub.ui.custom.MultiTapDetector;

import events.ListenerHub;
import kotlin.jvm.functions.Function2;
import logging.Logger;
import ui.AppMainTask;
import ui.HomeFragment.ContinueReadingReceiver;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * One Runnable for several unrelated callbacks; kind picks the branch in run(), and receiver,
 * index and value mean different things in each branch.
 */
public final class EventDispatchRunnable implements Runnable {
    public final int kind;
    public final Object receiver;
    public final int index;
    public final Object value;

    public EventDispatchRunnable(androidx.camera.camera2.internal.compat.a_2.b_2 target, CameraCaptureSession payload, int bookId) {
        this.kind = 0;
        this.receiver = target;
        this.value = payload;
        this.index = bookId;
    }

    public EventDispatchRunnable(androidx.camera.camera2.internal.compat.d_2.b_2 target, CameraDevice payload, int bookId) {
        this.kind = 1;
        this.receiver = target;
        this.value = payload;
        this.index = bookId;
    }

    public EventDispatchRunnable(CopyOnWriteArraySet target, int bookId, ListenerHub.ListenerEvent payload) {
        this.kind = 2;
        this.receiver = target;
        this.index = bookId;
        this.value = payload;
    }

    public EventDispatchRunnable(ReadingActivity target, int bookId, Bitmap payload) {
        this.kind = 3;
        this.receiver = target;
        this.index = bookId;
        this.value = payload;
    }

    public EventDispatchRunnable(SecurityDataRepository target, String payload, int bookId) {
        this.kind = 4;
        this.receiver = target;
        this.value = payload;
        this.index = bookId;
    }

    public EventDispatchRunnable(AppMainActivity target, int bookId, List payload) {
        this.kind = 5;
        this.receiver = target;
        this.index = bookId;
        this.value = payload;
    }

    public EventDispatchRunnable(ContinueReadingReceiver target, int bookId, ArrayList payload) {
        this.kind = 6;
        this.receiver = target;
        this.index = bookId;
        this.value = payload;
    }

    /**
     * Here receiver holds the callback and value the detector, the reverse of the other
     * constructors; run() casts them in that order.
     */
    public EventDispatchRunnable(Function2 payload, int bookId, MultiTapDetector target) {
        this.kind = 7;
        this.receiver = payload;
        this.index = bookId;
        this.value = target;
    }

    @Override
    public final void run() {
        boolean flag = true;
        switch (this.kind) {
            case 0: {
                androidx.camera.camera2.internal.compat.a_2.b_2 wrapper = (androidx.camera.camera2.internal.compat.a_2.b_2) this.receiver;
                Object session = this.value;
                int sequenceId = this.index;
                wrapper.a.onCaptureSequenceAborted((CameraCaptureSession) session, sequenceId);
                return;
            }
            case 1: {
                androidx.camera.camera2.internal.compat.d_2.b_2 wrapper = (androidx.camera.camera2.internal.compat.d_2.b_2) this.receiver;
                Object device = this.value;
                int error = this.index;
                wrapper.a.onError((CameraDevice) device, error);
                return;
            }
            case 2: {
                CopyOnWriteArraySet listeners = (CopyOnWriteArraySet) this.receiver;
                int eventFlag = this.index;
                Object event = this.value;
                Iterator<ListenerHub.Listener> iterator = listeners.iterator();
                // Copy-on-write iteration works on a snapshot, so listeners added or removed
                // during dispatch do not disturb this pass.
                for (; iterator.hasNext(); iterator.next().invoke(eventFlag, (ListenerHub.ListenerEvent) event));
                return;
            }
            case 3: {
                ReadingActivity activity = (ReadingActivity) this.receiver;
                int progress = this.index;
                Object snapshot = this.value;
                // Progress is set on every call; the snapshot is only shown and the pending
                // bringSnapshotToFront callback dropped when curlPaged is set.
                activity.progressSeekBar.setProgress(progress);
                if (activity.curlPaged) {
                    activity.curlSnapshot.setImageBitmap((Bitmap) snapshot);
                    activity.curlSnapshot.bringToFront();
                    activity.handler.removeCallbacks(activity.bringSnapshotToFront);
                    return;
                }
                return;
            }
            case 4: {
                SecurityDataRepository repository = (SecurityDataRepository) this.receiver;
                Object key = this.value;
                int dataId = this.index;
                repository.securityDataDao.deleteSecurityData((String) key, dataId);
                return;
            }
            case 5: {
                AppMainActivity activity = (AppMainActivity) this.receiver;
                int count = this.index;
                Object books = this.value;
                // With a count of zero or less the list is left unread, but the main-activity task
                // below still runs with that count.
                if (count > 0) {
                    ArrayList<BookInfo> regularBooks = new ArrayList();
                    ArrayList<BookInfo> shortStories = new ArrayList();
                    Iterator<BookInfo> iterator = ((List) books).iterator();
                    while (iterator.hasNext()) {
                        BookInfo book = iterator.next();
                        if (book == null) continue;
                        // type 4 is a short story, type 3 is skipped
                        int type = book.getType();
                        // Books of type 4 go only to the short-story list and books of type 3 to
                        // neither; every other non-null book is a regular book.
                        int expectedType = 4;
                        boolean matches = type == expectedType ? flag : false;
                        if (matches) {
                            shortStories.add(book);
                            continue;
                        }
                        type = book.getType();
                        expectedType = 3;
                        matches = type == expectedType ? flag : false;
                        if (matches) continue;
                        regularBooks.add(book);
                    }
                    List<EachNotDownloadedBookInBookShelf> notDownloadedBooks = ModelConverter.convertBookDetailListToEachNotDownloadedBookInBookShelfList(regularBooks);
                    activity.homeViewModel.insertListOnNotDownloadedBookInBookShelf(notDownloadedBooks);
                    // Short stories are inserted one at a time, unlike regular books, which are
                    // inserted as a single list.
                    if (shortStories.size() > 0) {
                        List<OfflineBook> shortStoryBooks = ModelConverter.convertBookDetailListToShortStoryBookInBookShelfList(shortStories);
                        Iterator<OfflineBook> shortStoryIterator = shortStoryBooks.iterator();
                        while (shortStoryIterator.hasNext()) {
                            OfflineBook shortStoryBook = shortStoryIterator.next();
                            activity.homeViewModel.insertShortStoryBook(shortStoryBook);
                        }
                    }
                }
                // Posted to the UI thread because this runnable may run off it.
                activity.runOnUiThread(new AppMainTask(activity, count));
                return;
            }
            case 6: {
                ContinueReadingReceiver bookReceiver = (ContinueReadingReceiver) this.receiver;
                int size = this.index;
                Object books = this.value;
                Logger.i("bookChangedAction size: %s", new Object[]{size});
                bookReceiver.getOwner().continueReadingHolder.updateData((ArrayList) books);
                // An empty list hides the container; any other size shows it and hides the
                // placeholder if visible. Both paths set the notify count to 4.
                if (size == 0) {
                    bookReceiver.getOwner().continueReadingLayout.setVisibility(8);
                    ((AppMainActivity) bookReceiver.getOwner().activity).setCountForNotifyDataSetChanged(4);
                    Logger.d((String)"notify view pager for deletion last item in home continue reading");
                    return;
                }
                if (bookReceiver.getOwner().shimmerContinueReading.getVisibility() == 0) {
                    bookReceiver.getOwner().shimmerContinueReading.setVisibility(8);
                }
                bookReceiver.getOwner().continueReadingLayout.setVisibility(0);
                ((AppMainActivity) bookReceiver.getOwner().activity).setCountForNotifyDataSetChanged(4);
                Logger.d((String)"notify view pager for first item insertion/deletion in home continue reading");
                return;
            }
            default: {
                Function2 callback = (Function2) this.receiver;
                int taps = this.index;
                Object detector = this.value;
                Integer tapArgument = taps;
                // isFinalTap is true only when taps equals the detector's tapCount, e.g. taps 2
                // with tapCount 2.
                Boolean isFinalTap = taps == ((MultiTapDetector) detector).tapCount ? flag : false;
                callback.invoke(tapArgument, isFinalTap);
            }
        }
    }
}
