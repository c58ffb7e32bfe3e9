/*
 * The view holder handles taps, and the look is set on the paint whenever the span is drawn. That
 * means resolving the colour through the text view's context, underlining, and switching to a bold
 * form of the typeface the paint already has.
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
public final class ButtonClickableSpanAlt extends ClickableSpan {
    public final BookDetailsViewHolder2 listener;
    public final CustomTextView textView;

    /**
     * The text view serves only as the source of a Context for looking up the colour resource at
     * draw time.
     */
    public ButtonClickableSpanAlt(BookDetailsViewHolder2 listener, CustomTextView textView) {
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
        // Only the bold style is added here; the paint's existing font family is carried over by
        // Typeface.create.
        ds.setTypeface(Typeface.create(ds.getTypeface(), Typeface.BOLD));
    }
}
