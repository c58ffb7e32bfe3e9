/*
 * Reacts to a tap on a saved-card item. It resets motoEnabled and the tenure, records the card
 * index, highlights the item and finds its CVC, delete and EMI views. An item whose type contains
 * "another" opens the new-card form. A card that passes the withoutOTP check expands its CVC field
 * and watches the digits typed there. Any other card enables payment at once.
 * StoredCardPaymentCallback and EmiSelectHandler later read the fields set here.
 */
package app.cardpayment;

import android.graphics.Color;
import android.widget.LinearLayout;

import java.util.List;

public class SavedCardClickListener implements adapters.DelayedRunnable.OnCardItemClickListener {
    public final CardPaymentFragment owner;
    /**
     * This is a raw list. Each element is cast to CardNo on click, so an element of any other type
     * throws ClassCastException.
     */
    public final List cards;

    public SavedCardClickListener(CardPaymentFragment owner, List cards) {
        this.owner = owner;
        this.cards = cards;
    }

    @Override
    public void itemClicked(android.view.View view, int position, int clickedPosition) {
        final com.sslwireless.sslcommerzlibrary.model.response.VerifyOtpAndLoginModel.CardNo cardNo = (com.sslwireless.sslcommerzlibrary.model.response.VerifyOtpAndLoginModel.CardNo) cards.get(position);
        owner.motoEnabled = false;
        owner.selectedTenure = "0";
        // Asks the adapter to rebind the item at clickedPosition.
        owner.savedCardAdapter.notifyItemChanged(clickedPosition);
        owner.selectedCardIndex = cardNo.getCardindex();
        // These views are found inside the tapped item, so the owner's etSavedCardCvc and
        // layoutCvc now point into that row.
        owner.etSavedCardCvc = view.findViewById(resources.IdResourceIds.et_card_cvc);
        LinearLayout layoutCardDelete = view.findViewById(resources.IdResourceIds.layout_card_delete);
        owner.layoutCvc = view.findViewById(resources.IdResourceIds.layout_cvc);
        android.widget.RelativeLayout layoutEmiTitle = view.findViewById(resources.IdResourceIds.layout_emi_title);
        LinearLayout layoutMother = view.findViewById(resources.IdResourceIds.layoutMother);
        layoutMother.setBackgroundResource(app.resources2.DrawableResourceIds.bg_border_lochmara_colored);
        layoutCardDelete.setVisibility(android.view.View.GONE);
        // This path returns before any CVC watcher is attached, and it empties both CVC fields.
        if (cardNo.getType().contains("another")) {
            owner.layoutNewCard.setVisibility(android.view.View.VISIBLE);
            layoutMother.setBackgroundResource(0);
            owner.layoutLoginOption.setVisibility(android.view.View.GONE);
            owner.layoutSavedCards.setVisibility(android.view.View.GONE);
            owner.layoutCardForm.setVisibility(android.view.View.VISIBLE);
            owner.etSavedCardCvc.setText("");
            owner.etCardCvv.setText("");
            return;
        }
        com.sslwireless.sslcommerzlibrary.model.util.ShareInfo.getInstance().hideKeyboardFrom(owner.getView());
        owner.etSavedCardCvc.clearFocus();
        owner.cvcTextWatcher = new watchers.DigitTextWatcher() {
            @Override
            public void onTextChanged(boolean zero) {
            }

            @Override
            public void afterTextChanged(android.text.Editable s, boolean one, boolean four) {
                // Amex CVC has 4 digits, other card types 3
                if ((cardNo.getType().toLowerCase().contains(com.sslwireless.sslcommerzlibrary.model.util.Enums.CardType.Amex.name().toLowerCase()) && s.length() >= 4) ||
                        (!cardNo.getType().toLowerCase().contains(com.sslwireless.sslcommerzlibrary.model.util.Enums.CardType.Amex.name().toLowerCase()) && s.length() >= 3)) {
                    owner.payButtonListener.onBtnPayActive(true, cardNo.getCardNo());
                   com.sslwireless.sslcommerzlibrary.model.util.ShareInfo.getInstance().hideKeyboardFrom(owner.etSavedCardCvc);
                } else if (!owner.motoEnabled) {
                    owner.payButtonListener.onBtnPayActive(false, "");
                }
            }
        };
        owner.etSavedCardCvc.addTextChangedListener(owner.cvcTextWatcher);
        // The CVC path runs when withoutOTP converts to 0, or when it converts to 1 and
        // searchMotoEnabled is true for this index. A withoutOTP of "1" with no moto match goes to
        // the branches below.
        if ((com.sslwireless.sslcommerzlibrary.model.util.ShareInfo.getInstance().searchMotoEnabled(cardNo.getCardindex()) && com.sslwireless.sslcommerzlibrary.model.util.ShareInfo.getInstance().convertToInt(cardNo.getWithoutOTP()) == 1) || com.sslwireless.sslcommerzlibrary.model.util.ShareInfo.getInstance().convertToInt(cardNo.getWithoutOTP()) == 0) {
            owner.payButtonListener.onBtnPayActive(false, "");
            new com.sslwireless.sslcommerzlibrary.model.util.ChangeCursorColor(owner.getActivity()).setCursorColor(owner.etSavedCardCvc, Color.parseColor("#" + owner.sdkMainResponseModel.getPrimaryColor()));
            // The keyboard is raised only when the tapped position differs from clickedPosition.
            if (clickedPosition != position) {
                com.sslwireless.sslcommerzlibrary.model.util.ShareInfo.getInstance().showSoftKeyboard(owner.etSavedCardCvc);
            }
            com.sslwireless.sslcommerzlibrary.model.util.AnimationManager.getInstance().expand(owner.layoutCvc);
            if (owner.sdkMainResponseModel.getEmiStatus() == 1) {
                // The card number needs at least six characters for the six-digit prefix.
                String tempCardBin = cardNo.getCardNo().substring(0, 6);
                owner.tenureList = owner.getTenures(tempCardBin);
                // More than one entry is required because EmiSelectHandler ignores position 0.
                if (owner.tenureList.size() > 1) {
                    com.sslwireless.sslcommerzlibrary.model.util.AnimationManager.getInstance().expand(layoutEmiTitle);
                }
            }
        } else if (owner.savedCardAdapter.isCardExpanded && clickedPosition == position) {
            owner.payButtonListener.onBtnPayActive(false, cardNo.getCardNo());
        } else {
            // No CVC is asked for here. motoEnabled makes StoredCardPaymentCallback add the
            // motoEnable extra and stops the CVC watcher from turning the button off.
            owner.motoEnabled = true;
            owner.payButtonListener.onBtnPayActive(true, cardNo.getCardNo());
        }
    }
}
