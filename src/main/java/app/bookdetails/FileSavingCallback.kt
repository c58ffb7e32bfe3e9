/*
 * Handles the result of saving a downloaded book file for a BookDetailsViewHolder2. On failure it
 * logs the error, clears the holder's opening flag, restores the loader or preview text and
 * deletes the book's download entries off the calling thread. On success it looks up the saved
 * download; books whose type is not 1 go to ImportActivity with a file URI and extras, and type 1
 * goes to insertAudioBookIntoAudioBookDb. Both paths code the book the same way: 0 for a remote
 * full book, 2 for a preview, 1 otherwise.
 */
package app.bookdetails

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import com.dalralia.importer.ImportActivity
import com.normeno.app.epub.model.api.download.DownloadTaskInfo
import com.normeno.app.epub.model.api.download.FileSavingTaskCallback
import com.normeno.app.epub.ui.AppMainActivity
import app.common.AppConstants
import app.dialog.BookUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.readium.sdk.android.launcher.ReaderDatabase
import timber.log.Timber
import java.io.File

internal class FileSavingCallback(
    private val savingLocationRelative: String,
    private val savingLocation: String,
    private val context: Context,
    private val bookId: Int,
    private val viewHolder: BookDetailsViewHolder2,
    private val downloadTaskInfo: DownloadTaskInfo,
    private val bookTitle: String
) : FileSavingTaskCallback {
    /**
     * The error text is logged and also stored in AppConstants.searchQuery. DeferredActionRunnable
     * with code 0 is posted to the UI thread, which needs the context to be an AppMainActivity.
     */
    override fun fileSavingFailed(ex: Any) {
        AppConstants.searchQuery = "$ex"
        Timber.e("$ex")
        (context as AppMainActivity)
            .runOnUiThread(DeferredActionRunnable(context, 0))
        // reset the book opening state
        if (viewHolder.isRemoteBook) viewHolder.isStreamBookOpening = false else if (viewHolder.isPreviewBook) viewHolder.isPreviewBookOpening = false
        // update the UI after failing to open the full or sample book
        if (viewHolder.isRemoteBook) {
            viewHolder.setVisibilityOfLoader()
        } else if (viewHolder.isPreviewBook) {
            viewHolder.setTextOnTvPreviewAfterFailedToOpen()
        }
        // delete the download entries left for this book
        val full_book = viewHolder.isRemoteBook
        val sample_book = viewHolder.isPreviewBook
        // Remote wins if both flags are set; this matches the mapping in fileSavingSuccess.
        val bookType = if (full_book) 0 else if (sample_book) 2 else 1
        // This scope is not tied to the holder's lifecycle, so the delete still runs after the
        // screen is gone.
        CoroutineScope(Dispatchers.IO).launch {
            viewHolder.DeleteDownloadsCoroutine(bookType)
        }
    }

    override fun fileSavingSuccess(ex: Any) {
        Timber.e("savingLocationRelative: %s", savingLocationRelative)
        Timber.e("savingLocation: %s", savingLocation)
        // If there is no download row for this bookId, there is nothing to import.
        // DelayedViewUpdater with code 5 is posted to the UI thread and the method stops.
        val info = ReaderDatabase.getInstance(context)
            .getDownloadInfo(bookId.toLong())
        if (info == null) {
            Timber.e("Book info is null after file saved for stream book. So returning from fileSavingSuccess()...")
            (context as AppMainActivity)
                .runOnUiThread(
                    DelayedViewUpdater(
                        viewHolder,
                        5
                    )
                )
            return
        }
        if (viewHolder.bookDetails?.type != 1) {
            val importIntent = Intent(
                context,
                ImportActivity::class.java
            )
            val mBookId = info.bookId.toString()
            val bookURL = info.url.toString()
            val bookType =
                if (viewHolder.isRemoteBook) 0 else if (viewHolder.isPreviewBook) 2 else 1
            // The opening flag is raised before launch, the opposite of the reset in
            // fileSavingFailed.
            if (viewHolder.isRemoteBook) viewHolder.isStreamBookOpening =
                true else if (viewHolder.isPreviewBook) viewHolder.isPreviewBookOpening = true
            importIntent.putExtra("normeno_bookId_of_downloaded_book", mBookId)
            importIntent.putExtra("DOWNLOADED_BOOKS_URL_KEY", bookURL)
            importIntent.putExtra("is_downloaded_book", bookType)
            importIntent.putExtra("DOWNLOADED_BOOKS_COVER", viewHolder.coverPath)
            importIntent.putExtra(
                "book_open_fragment_key_in_import_activity",
                "book_open_from_book_details_value"
            )
            // Only preview launches carry a price: a whole number worked out from the book's price
            // and discount strings.
            if (viewHolder.isPreviewBook) {
                importIntent.putExtra(
                    "preview_book_price_inside_import_activity",
                    BookUtils.giveNewPriceAfterDiscountInIntegar(
                        viewHolder.bookDetails?.price.toString(),
                        viewHolder.bookDetails?.discount.toString()
                    )
                )
            }
            val filePath = downloadTaskInfo.savingLocation

            val file = File(filePath)
            val fileUriString = Uri.fromFile(file).toString()
            Timber.i("fileUriString : $fileUriString")
            val uri = Uri.parse(fileUriString)
            importIntent.data = uri
            // A remote full book starts straight from the context. A preview starts for result
            // with request code 51, so the outcome returns to the hosting activity. Any other book
            // starts with FLAG_ACTIVITY_NEW_TASK.
            if (viewHolder.isRemoteBook) {
                context.startActivity(importIntent)
                importIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            } else if (viewHolder.isPreviewBook) {
                (context as AppCompatActivity)
                    .startActivityForResult(
                        importIntent,
                        51
                    )
            } else {
                importIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(importIntent)
            }
        } else {
            viewHolder.insertAudioBookIntoAudioBookDb(savingLocation, bookTitle)
        }
    }
}
