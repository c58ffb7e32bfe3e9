/*
 * Turns a range of text into a link that calls CheckoutFragment.openPolicyFragment with
 * "privacy_policy". The link is drawn underlined in a bluish secondary colour read from the given
 * view's resources.
 */
package ui;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.normeno.app.epub.ui.CheckoutFragment;

import normeno.boitoi.R;

public class PrivacyPolicySpan extends ClickableSpan {
    public final CheckoutFragment activity;
    public final View view;

    public PrivacyPolicySpan(CheckoutFragment activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onClick(View widget) {
        CheckoutFragment.openPolicyFragment(activity, "privacy_policy");
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(view.getResources().getColor(R.color.app_color_secondary_bluish_for_text));
        ds.setUnderlineText(true);
    }
}
