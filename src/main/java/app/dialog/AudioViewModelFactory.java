/*
 * Creates only AudioBookInsertToLocalDbViewModel, built from the given activity's Application; a
 * request for any other class throws IllegalArgumentException.
 */
package app.dialog;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.normeno.app.epub.ui.AppMainActivity;

import app.audiobook.viewmodel.AudioBookInsertToLocalDbViewModel;

public class AudioViewModelFactory implements ViewModelProvider.Factory {

    public final AppMainActivity activity;

    public AudioViewModelFactory(AppMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // The check compares exact classes, so a subclass of the view model is refused too.
        if (modelClass != AudioBookInsertToLocalDbViewModel.class)
            throw new IllegalArgumentException("Factory cannot make ViewModel of type ${modelClass.simpleName}");
        else {
            return (T) new AudioBookInsertToLocalDbViewModel(activity.getApplication());
        }
    }
}
