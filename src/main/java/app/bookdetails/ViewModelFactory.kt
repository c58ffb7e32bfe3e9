/*
 * Builds the one ViewModel that book-details rows need, passing the application of the holder's
 * activity.
 */
package app.bookdetails

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.audiobook.viewmodel.AudioBookInsertToLocalDbViewModel
import com.normeno.app.epub.ui.AppMainActivity

class ViewModelFactory(private val viewHolder: BookDetailsViewHolder2) : ViewModelProvider.Factory  {
    override fun <T : ViewModel> create(modelClass: java.lang.Class<T>): T {
        // The unchecked cast holds because modelClass was just checked against that class. Any
        // other class throws, and a context that is not an AppMainActivity fails the cast.
        if (modelClass == AudioBookInsertToLocalDbViewModel::class.java) {
            @Suppress("UNCHECKED_CAST")
            return AudioBookInsertToLocalDbViewModel(
                (viewHolder.context as AppMainActivity).application) as T
        }
        throw IllegalArgumentException("Factory cannot make ViewModel of type ${modelClass.simpleName}")
    }
}
