/*
 * Makes the terms and conditions text in CheckoutFragment clickable. A tap opens the policy screen
 * for the "terms_conditions" key, and the span is drawn underlined in the app's secondary bluish
 * text color.
 */
package ui;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.normeno.app.epub.ui.CheckoutFragment;

import normeno.boitoi.R;

public class TermsClickableSpan extends ClickableSpan {
    public final CheckoutFragment host;
    public final View view;

    public TermsClickableSpan(CheckoutFragment host, View view) {
        this.host = host;
        this.view = view;
    }

    @Override
    public void onClick(@Nullable View view) {
        CheckoutFragment.openPolicyFragment(host, "terms_conditions");
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        // The color comes from the view given at construction, not from the clicked view.
        int color = view.getResources().getColor(R.color.app_color_secondary_bluish_for_text);
        ds.setColor(color);
        ds.setUnderlineText(true);
    }
}
