/*
 * Saves a book's key data in the ReaderViewModel along with the media-DRM preference, and sets a
 * free-book reward of 50 when the price is 0.
 */
package app.bookdetails

import androidx.fragment.app.FragmentActivity
import ui.AppPreferences
import ui.ReaderViewModel
import timber.log.Timber

suspend fun BookDetailsViewHolder2.SecurityDataCoroutine(
    mainViewModel: ReaderViewModel,
    bookId: String,
    bookKeyData: String,
    viewHolder: BookDetailsViewHolder2,
    bookPrice: Int
) {
    mainViewModel.setSecurityDataByBookId(bookId, bookKeyData, AppPreferences((viewHolder.context as FragmentActivity).applicationContext).useMediaDRM())
    Timber.e("bookId: %s", bookId)
    if (bookPrice == 0) {
        val settings = AppPreferences((viewHolder.context as FragmentActivity).applicationContext)
        settings.setFreeBookReward(50)
    }
}
