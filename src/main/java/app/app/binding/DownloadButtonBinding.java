/*
 * Binds the download button layout. bind requires two children, downloadIcon and tvDownloadText,
 * under a ConstraintLayout root, and the resulting object exposes that root through rootView and
 * getRoot.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.normeno.app.epub.ui.CustomTextView;
import com.normeno.app.epub.ui.FontText;

import normeno.boitoi.R;

public final class DownloadButtonBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    public DownloadButtonBinding(@NonNull ConstraintLayout rootView,
            @NonNull FontText downloadIcon, @NonNull CustomTextView tvDownloadText) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DownloadButtonBinding bind(@NonNull View rootView) {
        // id always holds the view being looked up, so a missing one can be named in the error.
        int id;
        // The label lets either failed lookup jump past the return to the throw. downloadIcon is
        // checked first, so if both children are missing only downloadIcon is named.
        missingId: {
            id = R.id.downloadIcon;
            FontText downloadIcon = ViewBindings.findChildViewById(rootView, id);
            if (downloadIcon == null) {
                break missingId;
            }

            id = R.id.tvDownloadText;
            CustomTextView tvDownloadText = ViewBindings.findChildViewById(rootView, id);
            if (tvDownloadText == null) {
                break missingId;
            }

            // The cast makes a root that is not a ConstraintLayout fail with ClassCastException,
            // and only after both children were found.
            return new DownloadButtonBinding((ConstraintLayout) rootView, downloadIcon,
                    tvDownloadText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
