/*
 * Edits one paragraph of a multi-paragraph story as a rich-text field. After each edit it checks
 * for a newline: the text before the first newline stays here, and the rest goes to the callback
 * as new paragraphs at the next indices. Without a newline it reports the changed text under this
 * editor's index. It can add or remove bold, italic, underline and strikethrough spans, add link
 * spans, and report whether the current selection fully carries a given format. The text watcher
 * runs only while the view is attached to a window. The index and callback must be set before any
 * text changes, because the callback is called with no null check.
 */
package com.normeno.app.epub.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

import androidx.appcompat.widget.AppCompatEditText;

import app.camera.ui.TouchListener;

import com.dalralia.reader.model.CustomFont;
import com.normeno.app.epub.model.ui.TextPart;
import com.normeno.app.epub.model.ui.TextURLSpan;
import com.normeno.app.epub.util.AppUtils;

import java.util.ArrayList;

import normeno.boitoi.R;

import ui.BackspaceKeyListener;
import ui.TextEditListener;

/**
 * Keyboard input, the span formatting below and paragraph splitting all act on the Editable
 * returned by getEditableText.
 */
public class StoryEditorEditText extends AppCompatEditText implements TextWatcher {

    /**
     * The index of the editor in the editor view
     */
    public int indexInEditorView;

    /**
     * Selection Start of this text
     */
    public int selectionStart;

    /**
     * Selection end of this text
     */
    public int selectionEnd;

    /**
     * Receives both textChanged reports and addNewText requests from afterTextChanged; it must be
     * non-null before the first edit made while attached.
     */
    public TextEditListener storyEditorCallback;

    public static final int DEFAULT_VALUE = 0;

    /**
     * Attaches the key and touch listeners to this view and loads a font file from the app assets
     * under the custom font folder; the asset is read again for every instance built.
     */
    public StoryEditorEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnKeyListener(new BackspaceKeyListener(this));
        setOnTouchListener(new TouchListener(this));
        setTypeface(Typeface.createFromAsset(getContext().getAssets(), CustomFont.CUSTOM_FONT_FOLDER + "/bn/SolaimanLipi.ttf"));
    }

    /**
     * If the text contains \n then call the callback interface to add a new Paragraph in the Paragraph model object as well as
     * a new EditText in the view.
     * <p>
     * If the text doesn't contain \n then just inform the parent activity through the callback interface so that appropriate actions can be taken.
     */
    @Override
    public void afterTextChanged(Editable s) {
        if (s != null) {
            // Only the first newline decides the split; any later newlines are handled by the
            // multi-line branch below.
            int index = s.toString().indexOf('\n');
            if (index > -1) {
                // The text before the newline stays in this editor and the text after it becomes
                // new paragraphs. The casts hold because the Editable is a SpannableStringBuilder,
                // whose subSequence returns another SpannableStringBuilder that keeps its spans.
                Editable before = (Editable) s.subSequence(0, index);
                Editable after = (Editable) s.subSequence(index + 1, s.length());
                if (after.length() > 0) {
                    String text = after.toString();
                    // Pasted text can hold several newlines. For example, "ab\ncd\nef" keeps "ab"
                    // here and adds "cd" and "ef" as two paragraphs. String.split drops trailing
                    // empty strings, so "ab\ncd\n" adds only "cd".
                    if (text.indexOf('\n') > -1) {
                        String[] splittedTextList = text.split("\n");
                        int indexForMultipleLine = indexInEditorView;
                        for (String splittedText : splittedTextList) {
                            // Pre-increment places the first piece right after this editor, so
                            // with index 3 the pieces go to 4, 5 and so on. Each piece is plain
                            // text, so spans in the pasted part are lost.
                            storyEditorCallback.addNewText(++indexForMultipleLine, new SpannableStringBuilder(splittedText), true);
                        }
                        // A plain String is set here, so formatting on the kept part is dropped in
                        // this branch only.
                        setText(before.toString());
                    } else {
                        // setText calls this watcher again with newline-free text, which reports
                        // textChanged for this index before the new paragraph is added.
                        setText(before);
                        storyEditorCallback.addNewText(indexInEditorView + 1, after, false);
                    }
                } else {
                    // The newline was the last character, for example "abc\n", so "abc" stays and
                    // an empty paragraph is added at the next index.
                    setText(before);
                    storyEditorCallback.addNewText(indexInEditorView + 1, after, false);
                }
            } else {
                // No newline was found, so the whole text is reported under this editor's index.
                storyEditorCallback.textChanged(indexInEditorView, s);
            }
        } else {
            // setText re-enters this method with empty text. getText then returns this editor's
            // own Editable, and that object is passed as the new paragraph's text.
            setText("");
            Editable after = getText();
            storyEditorCallback.addNewText(indexInEditorView + 1, after, false);
        }
    }


    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // The mutable flag set to true lets the wrapped target be replaced later through
        // setTarget.
        return new KeyInterceptingInputConnection(super.onCreateInputConnection(outAttrs), true);
    }

    /**
     * A wrapper class for InputConnection.
     * <p>
     * Turns a request to delete one character before the cursor into Del key
     * down and up events sent through sendKeyEvent().
     * <p>
     * Otherwise, performs the requested InputConnection operation.
     **/
    public static class KeyInterceptingInputConnection extends InputConnectionWrapper {

        public KeyInterceptingInputConnection(InputConnection target, boolean mutable) {
            super(target, mutable);
        }

        @Override
        public boolean sendKeyEvent(KeyEvent event) {
            // Passes key events through unchanged; the override gives deleteSurroundingText a
            // single point to send them through.
            return super.sendKeyEvent(event);
        }

        @Override
        public boolean deleteSurroundingText(int before, int after) {
            // A one-character backspace from a soft keyboard is sent as Del down and up key events
            // so the key listener set on this view can handle it. The && stops before the up event
            // if the down event fails. Deletes of other sizes go to the target unchanged.
            if (before == 1 && after == 0) {
                return sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
                        && sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));

            }

            return super.deleteSurroundingText(before, after);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering on attach and removing on detach keeps one watcher per attachment, so text
        // set before attaching triggers no callback.
        addTextChangedListener(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeTextChangedListener(this);
    }

    /**
     * Only afterTextChanged is used, so the other two TextWatcher hooks are empty.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * true applies the format to the live selection and false removes it. An empty selection does
     * nothing, and so does a backward selection whose start lies after its end, because of the
     * start >= end guards.
     */
    public void bold(boolean isValid) {
        if (isValid) {
            styleValid(Typeface.BOLD, getSelectionStart(), getSelectionEnd());
        } else {
            styleInvalid(Typeface.BOLD, getSelectionStart(), getSelectionEnd());
        }
    }

    public void italic(boolean isValid) {
        if (isValid) {
            styleValid(Typeface.ITALIC, getSelectionStart(), getSelectionEnd());
        } else {
            styleInvalid(Typeface.ITALIC, getSelectionStart(), getSelectionEnd());
        }
    }

    public void underline(boolean isValid) {
        if (isValid) {
            underlineValid(getSelectionStart(), getSelectionEnd());
        } else {
            underlineInvalid(getSelectionStart(), getSelectionEnd());
        }
    }

    public void strikethrough(boolean isValid) {
        if (isValid) {
            strikethroughValid(getSelectionStart(), getSelectionEnd());
        } else {
            strikethroughInvalid(getSelectionStart(), getSelectionEnd());
        }
    }

    public void styleValid(int style, int start, int end) {
        // Any value other than the four Typeface constants is ignored.
        if (!(style == Typeface.BOLD || style == Typeface.ITALIC || style == Typeface.NORMAL || style == Typeface.BOLD_ITALIC)) {
            return;
        }

        if (start >= end)
            return;
        // EXCLUSIVE_EXCLUSIVE keeps text typed at either edge unformatted. Every call adds a new
        // span, even over text that already carries the same style.
        getEditableText().setSpan(new StyleSpan(style), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

    }

    public void underlineValid(int start, int end) {
        if (start >= end)
            return;
        getEditableText().setSpan(new UnderlineSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

    }

    public void strikethroughValid(int start, int end) {
        if (start >= end)
            return;
        getEditableText().setSpan(new StrikethroughSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

    }

    public void styleInvalid(int style, int start, int end) {
        if (!(style == Typeface.BOLD || style == Typeface.ITALIC || style == Typeface.NORMAL || style == Typeface.BOLD_ITALIC))
            return;
        if (start >= end)
            return;
        // Collects the StyleSpans that overlap the range so that any matching span can be split
        // around it.
        StyleSpan[] styleSpans = getEditableText().getSpans(start, end, StyleSpan.class);

        ArrayList<TextPart> arrayList = new ArrayList<TextPart>();
        for (StyleSpan styleSpan : styleSpans) {
            // Only spans of exactly this style are affected, so removing BOLD leaves a BOLD_ITALIC
            // span in place.
            if (styleSpan.getStyle() == style) {
                arrayList.add(new TextPart(getEditableText().getSpanStart(styleSpan), getEditableText().getSpanEnd(styleSpan)));
                // Each matching span is removed whole and its range kept, so the parts outside the
                // cleared range can be put back.
                getEditableText().removeSpan(styleSpan);
            }
        }
        // Restores the leftover parts. For example, bold on 2..10 cleared over 4..6 is re-added as
        // 2..4 and 6..10. Only parts that TextPart.isValid accepts are restored.
        for (TextPart textPart : arrayList) {
            if (textPart.isValid()) {
                if (textPart.getStart() < start)
                    styleValid(style, textPart.getStart(), start);
                if (textPart.getEnd() > end)
                    styleValid(style, end, textPart.getEnd());

            }
        }

    }

    public void underlineInvalid(int start, int end) {
        if (start >= end)
            return;
        // Works like styleInvalid, except that every underline span counts because they carry no
        // style value to compare.
        UnderlineSpan[] underlineSpans = getEditableText().getSpans(start, end, UnderlineSpan.class);

        ArrayList<TextPart> arrayList = new ArrayList<TextPart>();
        for (UnderlineSpan underlineSpan : underlineSpans) {
            arrayList.add(new TextPart(getEditableText().getSpanStart(underlineSpan), getEditableText().getSpanEnd(underlineSpan)));
            getEditableText().removeSpan(underlineSpan);
        }
        for (TextPart textPart : arrayList) {
            if (textPart.isValid()) {
                if (textPart.getStart() < start)
                    underlineValid(textPart.getStart(), start);
                if (textPart.getEnd() > end)
                    underlineValid(end, textPart.getEnd());

            }
        }

    }

    public void strikethroughInvalid(int start, int end) {
        if (start >= end)
            return;
        // Works like the underline case: every overlapping strikethrough span is removed and
        // re-added outside the range.
        StrikethroughSpan[] strikethroughSpans = getEditableText().getSpans(start, end, StrikethroughSpan.class);

        ArrayList<TextPart> arrayList = new ArrayList<TextPart>();
        for (StrikethroughSpan strikethroughSpan : strikethroughSpans) {
            arrayList.add(new TextPart(getEditableText().getSpanStart(strikethroughSpan), getEditableText().getSpanEnd(strikethroughSpan)));
            getEditableText().removeSpan(strikethroughSpan);
        }
        for (TextPart textPart : arrayList) {
            if (textPart.isValid()) {
                if (textPart.getStart() < start)
                    strikethroughValid(textPart.getStart(), start);
                if (textPart.getEnd() > end)
                    strikethroughValid(end, textPart.getEnd());

            }
        }

    }

    /**
     * Returns false for an unknown style or a backward range.
     */
    public boolean containStyle(int style, int start, int end) {
        if (!(style == Typeface.BOLD || style == Typeface.ITALIC || style == Typeface.NORMAL || style == Typeface.BOLD_ITALIC))
            return false;
        if (start > end)
            return false;
        if (start == end) {
            // With a cursor and no selection, the characters on both sides must carry the style. A
            // cursor at position 0 or at the end of the text returns false.
            if (start - 1 >= 0 && start + 1 <= getEditableText().length()) {
                StyleSpan[] spansLeft = getEditableText().getSpans(start - 1, start, StyleSpan.class);
                StyleSpan[] spansRight = getEditableText().getSpans(start, start + 1, StyleSpan.class);
                if (spansLeft.length > 0 && spansRight.length > 0) {
                    // Only the first span returned on each side is compared, so where several
                    // style spans overlap, a different style may decide the result.
                    if (spansLeft[0].getStyle() == style && spansRight[0].getStyle() == style) {
                        return true;
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } else {
            StyleSpan[] styleSpans;
            StringBuilder stringBuilder = new StringBuilder();
            // Builds a string from each selected character that lies under a span of this style.
            for (int i = start; i < end; i++) {
                styleSpans = getEditableText().getSpans(i, i + 1, StyleSpan.class);

                for (StyleSpan styleSpan : styleSpans) {
                    if (styleSpan.getStyle() == style) {
                        stringBuilder.append(getEditableText().subSequence(i, i + 1).toString());
                        break;
                    }
                }
            }
            // The result is true only when every selected character was collected. For example,
            // selecting "abc" with bold on "ab" gives "ab", which does not equal "abc", so the
            // result is false.
            return getEditableText().subSequence(start, end).toString().equals(stringBuilder.toString());
        }
    }

    public boolean containUnderline(int start, int end) {
        if (start > end)
            return false;
        if (start == end) {
            // Any underline span counts on each side of the cursor; there is no style to compare.
            if (start - 1 >= 0 && start + 1 <= getEditableText().length()) {
                UnderlineSpan[] underlineSpansLeft = getEditableText().getSpans(start - 1, start, UnderlineSpan.class);
                UnderlineSpan[] underlineSpansRight = getEditableText().getSpans(start, start + 1, UnderlineSpan.class);

                if (underlineSpansLeft.length > 0 && underlineSpansRight.length > 0)
                    return true;
                else
                    return false;
            } else {
                return false;
            }
        } else {
            UnderlineSpan[] underlineSpans;
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = start; i < end; i++) {
                underlineSpans = getEditableText().getSpans(i, i + 1, UnderlineSpan.class);
                // Appends the character when any underline span covers it; the equality check
                // below needs every character covered.
                if (underlineSpans.length > 0) {
                    stringBuilder.append(getEditableText().subSequence(i, i + 1).toString());
                }
            }
            return getEditableText().subSequence(start, end).toString().equals(stringBuilder.toString());
        }

    }

    public boolean containStrikethrough(int start, int end) {
        if (start > end)
            return false;
        if (start == end) {
            // Same cursor rule as underline: a strikethrough span must touch the characters on
            // both sides.
            if (start - 1 >= 0 && start + 1 <= getEditableText().length()) {
                StrikethroughSpan[] strikethroughSpansLeft = getEditableText().getSpans(start - 1, start, StrikethroughSpan.class);
                StrikethroughSpan[] strikethroughSpansRight = getEditableText().getSpans(start, start + 1, StrikethroughSpan.class);

                if (strikethroughSpansLeft.length > 0 && strikethroughSpansRight.length > 0)
                    return true;
                else
                    return false;
            } else {
                return false;
            }
        } else {
            StrikethroughSpan[] strikethroughSpans;
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = start; i < end; i++) {
                strikethroughSpans = getEditableText().getSpans(i, i + 1, StrikethroughSpan.class);
                if (strikethroughSpans.length > 0) {
                    stringBuilder.append(getEditableText().subSequence(i, i + 1).toString());
                }
            }
            // True only if every character in the range lies under some strikethrough span.
            return getEditableText().subSequence(start, end).toString().equals(stringBuilder.toString());
        }

    }

    public boolean containLink(int start, int end) {
        if (start > end)
            return false;
        if (start == end) {
            // Any URLSpan on both sides of the cursor counts as being inside a link.
            if (start - 1 >= 0 && start + 1 <= getEditableText().length()) {
                URLSpan[] urlSpansLeft = getEditableText().getSpans(start - 1, start, URLSpan.class);
                URLSpan[] urlSpansRight = getEditableText().getSpans(start, start + 1, URLSpan.class);

                if (urlSpansLeft.length > 0 && urlSpansRight.length > 0)
                    return true;
                else
                    return false;
            } else {
                return false;
            }
        } else {
            URLSpan[] urlSpans;
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = start; i < end; i++) {
                urlSpans = getEditableText().getSpans(i, i + 1, URLSpan.class);
                if (urlSpans.length > 0) {
                    stringBuilder.append(getEditableText().subSequence(i, i + 1).toString());
                }
            }
            // True only if every character in the range lies under some URLSpan.
            return getEditableText().subSequence(start, end).toString().equals(stringBuilder.toString());
        }

    }

    // action codes: 1 bold, 2 italic, 3 underline, 4 strikethrough, 7 link
    public boolean contains(int EDITOR_ACTION) {
        // Reads the live selection through getSelectionStart and getSelectionEnd, not the cached
        // fields. Any unlisted code returns false.
        switch (EDITOR_ACTION) {
            case 1:
                return containStyle(Typeface.BOLD, getSelectionStart(), getSelectionEnd());
            case 2:
                return containStyle(Typeface.ITALIC, getSelectionStart(), getSelectionEnd());
            case 3:
                return containUnderline(getSelectionStart(), getSelectionEnd());
            case 4:
                return containStrikethrough(getSelectionStart(), getSelectionEnd());
            case 7:
                return containLink(getSelectionStart(), getSelectionEnd());
            default:
                return false;
        }

    }

    /**
     * link must be non-null, because trim is called on it directly. An empty or whitespace-only
     * link is ignored, but a non-blank one is stored untrimmed.
     */
    public void link(String link, int start, int end) {
        if (!TextUtils.isEmpty(link.trim()))
            linkValid(link, start, end);
    }

    public void linkValid(String link, int start, int end) {

        // The color is read before the range check, so it is looked up even when an empty range
        // returns early.
        int linkColor = getResources().getColor(R.color.app_color_secondary_bluish_for_text);
        if (start >= end)
            return;
        TextURLSpan textURLSpan = new TextURLSpan(link, linkColor, true);
        // Like the other formats, characters typed at either edge of the link stay outside it.
        getEditableText().setSpan(textURLSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

    }


    /**
     * Set the text sizes to normal or heading with respect to the boolean.
     *
     * @param toHeading
     */
    public void toggleHeading(boolean toHeading) {
        // getDimension returns pixels, and AppUtils.convertPixelToSp converts them so that they
        // can be applied in sp units.
        if (toHeading)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, AppUtils.convertPixelToSp(getResources().getDimension(R.dimen.story_editor_heading_text_size), getContext()));
        else
            setTextSize(TypedValue.COMPLEX_UNIT_SP, AppUtils.convertPixelToSp(getResources().getDimension(R.dimen.story_editor_normal_text_size), getContext()));
    }

    /**
     * Set the index of the editorEditText in the editorView layout
     *
     * @param indexInEditorView
     */
    public void setIndexInEditorView(int indexInEditorView) {
        // This value decides where afterTextChanged asks for new paragraphs and which index it
        // reports.
        this.indexInEditorView = indexInEditorView;
    }

    public void setStoryEditorCallBack(TextEditListener storyEditorCallback) {
        this.storyEditorCallback = storyEditorCallback;
    }

    @Override
    public void onSelectionChanged(int selectionStart, int selectionEnd) {
        super.onSelectionChanged(selectionStart, selectionEnd);
        // Caches the selection for outside readers; the formatting and contains methods here read
        // the live selection instead.
        this.selectionStart = selectionStart;
        this.selectionEnd = selectionEnd;
    }
}
