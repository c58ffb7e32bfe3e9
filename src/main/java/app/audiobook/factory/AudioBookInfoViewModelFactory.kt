/*
 * Supplies the ViewModelProvider with an AudioBookViewModel built from the activity's application,
 * isStream flag and bookId. Those values are read at the moment create is called. Any other
 * requested class is rejected with IllegalArgumentException.
 */
package app.audiobook.factory

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.normeno.app.audio_book.view.AudioBookActivity
import app.audiobook.viewmodel.AudioBookViewModel

/**
 * Builds AudioBookViewModel for the activity's book and stream mode.
 */
class AudioBookInfoViewModelFactory(val activity: AudioBookActivity) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return if (modelClass == AudioBookViewModel::class.java) {
            val application: Application? = activity.application
            val viewModel = if (application != null) {
                // The stream mode and book id must already be set on the activity before the
                // provider first requests this ViewModel.
                AudioBookViewModel(application, activity.isStream, activity.bookId)
            } else {
                null
            }
            viewModel as T
        } else {
            throw IllegalArgumentException("Factory cannot make ViewModel of type ${modelClass.simpleName}")
        }
    }
}
