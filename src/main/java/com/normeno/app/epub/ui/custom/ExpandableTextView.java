package com.normeno.app.epub.ui.custom;

import android.content.Context;
import android.text.Layout;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import normeno.boitoi.R;

/**
 * A text view that shows only the first lines of a long text, ending in a "see more" link. The
 * owner sets the text it is handed: the collapsed text through onTextSet, the whole text through
 * onExpanded once the link is tapped.
 */
public class ExpandableTextView extends AppCompatTextView {

    public interface ExpandListener {
        void onExpanded(String fullText);

        void onTextSet(SpannableStringBuilder text);
    }

    public ExpandableTextView(Context context) {
        super(context);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Needs the view laid out with its text. Text of maxLines lines or fewer is handed back whole
     * through onTextSet.
     */
    public void makeExpandable(int maxLines, final ExpandListener listener) {
        final String fullText = getText().toString();
        Layout layout = getLayout();
        if (layout == null || layout.getLineCount() <= maxLines) {
            listener.onTextSet(new SpannableStringBuilder(fullText));
            return;
        }
        String seeMore = getContext().getString(R.string.see_more_text);
        String ellipsis = "... ";
        int end = layout.getLineEnd(maxLines - 1);
        // room on the last line for the ellipsis and the link
        int cut = Math.max(0, end - ellipsis.length() - seeMore.length() - 1);
        SpannableStringBuilder builder = new SpannableStringBuilder(fullText.substring(0, cut).trim());
        builder.append(ellipsis);
        SpannableString link = new SpannableString(seeMore);
        link.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                listener.onExpanded(fullText);
            }

            @Override
            public void updateDrawState(TextPaint paint) {
                paint.setFakeBoldText(true);
            }
        }, 0, link.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(link);
        setMovementMethod(LinkMovementMethod.getInstance());
        listener.onTextSet(builder);
    }
}
