/*
 * Shows a live character counter for the problem report text, but only while the typed length is
 * between 901 and 1000 inclusive. On each text change it shows or hides the current and maximum
 * count views together. While they are visible, it writes the length as a number localized through
 * the host fragment's context.
 */
package ui;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import app.binding.ReportProblemBinding;
import kotlin.jvm.internal.Intrinsics;
import bitmap.NumberLocalizer;
import logging.Logger;

public final class CharacterCountWatcher implements TextWatcher {

    /**
     * The view binding whose two counter views are toggled together.
     */
    public final ReportProblemBinding views;

    public final ReadingProblemFragment host;

    public CharacterCountWatcher(ReportProblemBinding views, ReadingProblemFragment host) {
        this.views = views;
        this.host = host;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // A null sequence leaves the counters as they were.
        if (charSequence != null) {
            int charLength = charSequence.length();

            // For example, a length of 950 shows both counters with 950 localized. A length of 900
            // or 1001 takes the else branch and hides them.
            if (901 <= charLength && charLength < 1001) {

                // Visibility is set only when it differs, from gone to visible here and from
                // visible to gone below.
                if (views.tvMoreAboutYourProblemCurrCharCount.getVisibility() == View.GONE) {
                    views.tvMoreAboutYourProblemCurrCharCount.setVisibility(View.VISIBLE);
                }
                if (views.tvMoreAboutYourProblemMaxCharCount.getVisibility() == View.GONE) {
                    views.tvMoreAboutYourProblemMaxCharCount.setVisibility(View.VISIBLE);
                }

                TextView currCharCountView = views.tvMoreAboutYourProblemCurrCharCount;
                Context context = host.mContext;
                // An unset mContext throws here, so setText runs only with a real context.
                if (context == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mContext");
                    context = null;
                }
                currCharCountView.setText(NumberLocalizer.getNumberByLanguage(context, String.valueOf(charLength)));
            } else {
                if (views.tvMoreAboutYourProblemCurrCharCount.getVisibility() == View.VISIBLE) {
                    views.tvMoreAboutYourProblemCurrCharCount.setVisibility(View.GONE);
                }
                if (views.tvMoreAboutYourProblemMaxCharCount.getVisibility() == View.VISIBLE) {
                    views.tvMoreAboutYourProblemMaxCharCount.setVisibility(View.GONE);
                }

                // This is logged on every change outside the range, including each keystroke below
                // 901.
                Logger.i("Text length is greater than 1000 or less than 901");
            }
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
