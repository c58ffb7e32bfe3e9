/*
 * Turns the daily goal text field into the owner's dailyGoal page count each time editing
 * finishes, parsing the text as a whole number. Invalid input shows a custom toast before the
 * fallback is stored.
 */
package ui;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;

import kotlin.jvm.internal.Intrinsics;
import normeno.boitoi.R;

public final class PageNumberWatcher implements TextWatcher {
    public final DailyGoalSheet owner;

    public PageNumberWatcher(DailyGoalSheet dailyGoalSheet) {
        this.owner = dailyGoalSheet;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        int pages;
        DailyGoalSheet dailyGoalSheet = this.owner;
        boolean isEmpty = true;
        if (editable != null && editable.length() != 0) {
            isEmpty = false;
        }
        // Falls back to 10 pages when the input is empty or not a number
        if (isEmpty) {
            pages = 10;
        } else {
            try {
                // Any int parses, including 0 or negatives such as -5; letters, spaces or numbers
                // beyond the int range throw NumberFormatException.
                pages = Integer.parseInt(editable.toString());
            } catch (NumberFormatException e) {
                // owner.context is read twice, and each read throws an uninitialized-property
                // exception naming mContext if it is still null, so the toast is built only with a
                // set context.
                Context context = this.owner.context;
                Context context2 = null;
                if (context == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mContext");
                    context = null;
                }
                Context context3 = this.owner.context;
                if (context3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mContext");
                } else {
                    context2 = context3;
                }
                ToastHelper.showCustomToastMessage(context, context2.getString(R.string.invalid_input), 0).show();
                pages = 10;
            }
        }
        // Written on every finished edit, so the latest text wins.
        dailyGoalSheet.dailyGoal = pages;
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
