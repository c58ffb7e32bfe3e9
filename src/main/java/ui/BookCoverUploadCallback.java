/*
 * Receives the outcome of a FileUploadTask for a short-story cover and turns a success into a
 * request to the owner fragment's view model. On success it wraps the file in a multipart part
 * named "cover_upload", builds the title and type parameters, and observes the returned LiveData
 * through an ObserverDispatcher that wraps this callback. On failure it hides the loading view and
 * shows an error toast.
 */
package ui;

import java.io.File;
import java.util.HashMap;

import normeno.boitoi.R;

import com.normeno.account.utilities.FileProgressRequestBody;

import app.auth.repo.AxisFormatters;

import app.observers.ObserverDispatcher;

import upload.FileUploadTask;

import okhttp3.MultipartBody;

public class BookCoverUploadCallback implements FileUploadTask.UploadListener {
    public final ShortStoryCategoryFragment owner;

    public BookCoverUploadCallback(ShortStoryCategoryFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure() {
        owner.hideLoading();
        ToastHelper.showCustomToastMessage(owner.activity,
                owner.getResources().getString(R.string.something_error_and_try_again), 1).show();
    }

    @Override
    public void onSuccess(File compressedFile) {
        FileProgressRequestBody image = new FileProgressRequestBody(compressedFile, AxisFormatters.typeFive, 0);
        MultipartBody requestBody = new MultipartBody.Builder().addFormDataPart("cover_upload", compressedFile.getName(), image).build();
        HashMap<String, String> params = new HashMap<>();
        if (owner.bookName != null) {
            // Titles longer than 200 characters are cut to 197 characters plus "...". A
            // 250-character name becomes exactly 200 characters, while a 200-character name is
            // sent unchanged. A null name is sent as an empty string.
            if (owner.bookName.length() > 200)
                params.put("title", owner.bookName.substring(0, 197) + "...");
            else {
                params.put("title", owner.bookName);
            }
        } else
            params.put("title", "");
        params.put("type", String.valueOf(4));
        // Only the first part of the built body, the cover file, is passed on, together with the
        // flag true and the fragment's bookId.
        owner.viewModel.startAShortStoryBook(params, requestBody.parts().get(0), true, owner.bookId)
                .observe(owner, new ObserverDispatcher(this));
    }
}
