/*
 * Click handling goes to the view holder, while drawing is set on the paint each time Android
 * draws the span. The colour is resolved from the text view's context, then underline and a bold
 * variant of the current typeface are applied.
 */
package app.bookdetails;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.normeno.app.epub.ui.CustomTextView;

import normeno.boitoi.R;
import androidx.core.content.ContextCompat;

/**
 * Bold, underlined link span that opens the learn-more dialog of its view holder.
 */
public final class ButtonClickableSpan extends ClickableSpan {
    public final BookDetailsViewHolder2 listener;
    public final CustomTextView textView;

    /**
     * The text view is kept only to reach a Context, so the colour resource can be resolved each
     * time the span is drawn.
     */
    public ButtonClickableSpan(BookDetailsViewHolder2 listener, CustomTextView textView) {
        this.listener = listener;
        this.textView = textView;
    }

    @Override
    public void onClick(View widget) {
        this.listener.showLearnMoreDialog();
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(ContextCompat.getColor(this.textView.getContext(), R.color.app_button_background_color));
        ds.setUnderlineText(true);
        // Typeface.create keeps the family of the paint's current typeface and only adds the bold
        // style, so the surrounding font is kept.
        ds.setTypeface(Typeface.create(ds.getTypeface(), Typeface.BOLD));
    }
}
