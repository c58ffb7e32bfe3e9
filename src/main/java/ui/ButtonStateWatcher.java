/*
 * Watches the custom daily-goal input and, as soon as it holds any text, gives the ten, twenty and
 * fifty page preset buttons their plain clickable background, loaded from the owner's context.
 */
package ui;

import android.text.Editable;
import android.text.TextWatcher;

import app.binding.FragmentDailyGoalBinding;
import normeno.boitoi.R;

public final class ButtonStateWatcher implements TextWatcher {
    public final FragmentDailyGoalBinding binding;
    public final DailyGoalSheet owner;

    public ButtonStateWatcher(FragmentDailyGoalBinding fragmentDailyGoalBinding, DailyGoalSheet dailyGoalSheet) {
        this.binding = fragmentDailyGoalBinding;
        this.owner = dailyGoalSheet;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Null and empty text both count as no text, so clearing the field changes no backgrounds
        // and each preset keeps whatever look it had.
        boolean hasText = true;
        if (charSequence == null || charSequence.length() == 0) {
            hasText = false;
        }
        // Typing a custom value resets the preset page buttons
        if (hasText) {
            // All three presets get the same drawable, loaded anew for each button; only
            // onTextChanged acts, the before and after hooks are empty.
            this.binding.tenPage.setBackground(androidx.appcompat.content.res.AppCompatResources.getDrawable(this.owner.context, R.drawable.clickable_text_background_for_book_details));
            this.binding.twentyPage.setBackground(androidx.appcompat.content.res.AppCompatResources.getDrawable(this.owner.context, R.drawable.clickable_text_background_for_book_details));
            this.binding.fiftyPage.setBackground(androidx.appcompat.content.res.AppCompatResources.getDrawable(this.owner.context, R.drawable.clickable_text_background_for_book_details));
        }
    }
}
