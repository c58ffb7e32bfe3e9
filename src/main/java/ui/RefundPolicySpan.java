/*
 * A clickable text span on the checkout screen that opens the refund policy through
 * CheckoutFragment. It draws underlined in the app's secondary bluish text colour. The view passed
 * in is used only to reach resources for that colour.
 */
package ui;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.normeno.app.epub.ui.CheckoutFragment;

import normeno.boitoi.R;

public class RefundPolicySpan extends ClickableSpan {
    public final CheckoutFragment owner;
    public final View view;
    public RefundPolicySpan(CheckoutFragment owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void onClick(View view) {
        CheckoutFragment.openPolicyFragment(owner, "refund_policy");
    }
    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(view.getResources().getColor(R.color.app_color_secondary_bluish_for_text));
        ds.setUnderlineText(true);
    }
}
