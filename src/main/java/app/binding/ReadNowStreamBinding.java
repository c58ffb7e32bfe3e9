/*
 * Binds a small layout whose root is a ConstraintLayout. bind finds a loading indicator, an icon
 * and two CustomTextView labels, passes all four to the constructor, and keeps the indicator and
 * both labels as fields. There is no inflate method here, so the caller supplies an already
 * inflated view. A missing view makes bind throw a NullPointerException naming that view's
 * resource.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.normeno.app.epub.ui.CustomTextView;
import com.normeno.app.epub.ui.FontText;
import com.wang.avi.AVLoadingIndicatorView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import normeno.boitoi.R;

public final class ReadNowStreamBinding implements ViewBinding {
    /**
     * Holds the view whose ID is aviLoaderForBook; the field name and the ID differ.
     */
    public final AVLoadingIndicatorView aviLoader;
    public final ConstraintLayout rootView;
    public final CustomTextView tvReadNow;
    public final CustomTextView tvStream;

    public ReadNowStreamBinding(ConstraintLayout constraintLayout, AVLoadingIndicatorView aVLoadingIndicatorView, FontText fontText, CustomTextView customTextView, CustomTextView customTextView2) {
        this.rootView = constraintLayout;
        this.aviLoader = aVLoadingIndicatorView;
        this.tvReadNow = customTextView;
        this.tvStream = customTextView2;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ReadNowStreamBinding bind(View view) {
        // i starts as the first ID, and each else branch below overwrites it with the ID whose
        // lookup failed. The throw therefore reports the first missing view: for example tvStream,
        // when the other three are found.
        int i = R.id.aviLoaderForBook;
        AVLoadingIndicatorView aVLoadingIndicatorView = (AVLoadingIndicatorView) ViewBindings.findChildViewById(view, R.id.aviLoaderForBook);
        if (aVLoadingIndicatorView != null) {
            int iconStreamId = R.id.iconStream;
            FontText fontText = (FontText) ViewBindings.findChildViewById(view, R.id.iconStream);
            if (fontText != null) {
                int readNowId = R.id.tvReadNow;
                CustomTextView customTextView = (CustomTextView) ViewBindings.findChildViewById(view, R.id.tvReadNow);
                if (customTextView != null) {
                    int streamId = R.id.tvStream;
                    CustomTextView customTextView2 = (CustomTextView) ViewBindings.findChildViewById(view, R.id.tvStream);
                    if (customTextView2 != null) {
                        // The root is cast only after all four lookups succeed; a root of another
                        // class throws ClassCastException.
                        return new ReadNowStreamBinding((ConstraintLayout) view, aVLoadingIndicatorView, fontText, customTextView, customTextView2);
                    }
                    i = streamId;
                } else {
                    i = readNowId;
                }
            } else {
                i = iconStreamId;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
