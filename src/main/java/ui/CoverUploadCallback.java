/*
 * Handles the result of a cover file upload for a StoryEditorFragment. On success it wraps the
 * file as a multipart part named "cover_upload", builds form metadata with the host's title and a
 * type of "4", and passes them with the host's bookId to the view model's startAShortStoryBook.
 * The returned result is observed by a PublishResultObserver bound to the host's lifecycle. On
 * failure it hides the host's loader and shows an error toast.
 */
package ui;

import androidx.fragment.app.FragmentActivity;

import upload.FileUploadTask.UploadListener;
import kotlin.Unit;
import okhttp3.MultipartBody;
import com.normeno.account.utilities.FileProgressRequestBody;
import app.auth.repo.AxisFormatters;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import normeno.boitoi.R;

public final class CoverUploadCallback implements UploadListener {
    public final StoryEditorFragment host;

    public CoverUploadCallback(StoryEditorFragment storyEditorFragment) {
        this.host = storyEditorFragment;
    }

    @Override
    public void onSuccess(File file) {
        Intrinsics.checkNotNullParameter(file, "output");
        FileProgressRequestBody imageRequestBody = new FileProgressRequestBody(file, AxisFormatters.typeSix, 0);
        MultipartBody.Builder builder = new MultipartBody.Builder();
        // A one-part multipart body is built only to take its single part at index 0.
        Object parts = builder.addFormDataPart("cover_upload", file.getName(), imageRequestBody).build().parts().get(0);
        Map metadata = new HashMap<>();
        String title = this.host.bookTitle;
        // This stays null only when the title is null, which then makes the title empty.
        Unit optionalValue = null;
        if (title != null) {
            // Titles longer than 200 characters are cut to 197 and end with "..."
            if (title.length() > 200) {
                // 197 characters plus "..." cap the title at 200, so a 250-character title is sent
                // as 197 characters followed by "...".
                String truncated = title.substring(0, 197);
                Intrinsics.checkNotNullExpressionValue(truncated, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                metadata.put("title", truncated + "...");
            } else {
                metadata.put("title", title);
            }
            optionalValue = Unit.INSTANCE;
        }
        if (optionalValue == null) {
            metadata.put("title", "");
        }

        metadata.put("type", "4");

        ReaderViewModel viewModel = this.host.mainViewModel;
        // If mainViewModel was never set, the Intrinsics call throws, so the null assignment is
        // never reached.
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mainViewModel");
            viewModel = null;
        }
        // The host is the lifecycle owner, so the observer stops receiving results once the
        // fragment's lifecycle ends.
        viewModel.startAShortStoryBook(metadata, (MultipartBody.Part) parts, true, this.host.bookId).observe(this.host, new PublishResultObserver(this.host, 3));
    }

    @Override
    public void onFailure() {
        this.host.hideLoader();
        FragmentActivity fragmentActivity = this.host.fragmentActivity;
        // Like mainViewModel, an unset fragmentActivity throws here before the toast.
        if (fragmentActivity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fragmentActivity");
            fragmentActivity = null;
        }
        ToastMessageUtil.showToastFromResource(this.host.getContext(), R.string.something_error_and_try_again, fragmentActivity, 1);
    }
}
