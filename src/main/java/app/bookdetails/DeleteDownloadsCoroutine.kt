/*
 * Deletes every download entry of the given type for the holder's current book from
 * ReaderDatabase; FileSavingCallback runs it on Dispatchers.IO.
 */
package app.bookdetails

import com.normeno.app.epub.ReaderApplication
import org.readium.sdk.android.launcher.ReaderDatabase

suspend fun BookDetailsViewHolder2.DeleteDownloadsCoroutine(bookType: Int) {
    val instance = ReaderDatabase.getInstance(ReaderApplication.getApplicationInstance())
    instance.deleteAllDownloads(bookDetails?.id.toString(), bookType)
}
