/*
 * Recomputes the credit shown on RedeemFragment whenever the page number field changes.
 */
package ui;

import android.text.Editable;
import android.text.TextWatcher;

public class PageNumberTextWatcher implements TextWatcher {
    public final RedeemFragment owner;

    public PageNumberTextWatcher(RedeemFragment redeemFragment) {
        this.owner = redeemFragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Null, blank or non-digit text writes "0" directly to creditText without calling
        // updateCredit; "12a" and "-5" both show 0.
        if (s == null) {
            owner.creditText.setText(String.valueOf(0));
        } else {
            String pageNumberStr = s.toString().trim();
            if (pageNumberStr.equals("")) {
                owner.creditText.setText(String.valueOf(0));
            } else {
                if (pageNumberStr.matches("\\d+")) {
                    try {
                        int pageNumber = Integer.parseInt(pageNumberStr);
                        // Valid numbers go through updateCredit with the fragment's current
                        // conversionRate.
                        owner.updateCredit(pageNumber, owner.conversionRate);
                    } catch (NumberFormatException ex) {
                        owner.updateCredit(0, owner.conversionRate);
                    }
                } else {
                    owner.creditText.setText(String.valueOf(0));
                }
            }
        }
    }
}
