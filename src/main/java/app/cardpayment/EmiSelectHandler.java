/*
 * Shows a popup list of the fragment's tenureList under the bank-name row and applies the chosen
 * entry to selectedTenure and selectedOfferId. An entry containing '-' is a tenure and clears any
 * offer. An entry without '-' sets the tenure to "0" and looks up an offer for the card's first
 * six digits.
 */
package app.cardpayment;

import android.widget.LinearLayout;
import android.widget.TextView;

public class EmiSelectHandler implements adapters.DelayedRunnable.OnEmiSelectListener {
    public final CardPaymentFragment owner;

    public EmiSelectHandler(CardPaymentFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onEMISelect(LinearLayout layoutBankName, final LinearLayout layoutOfferDetails, final TextView textView, final String cardNo) {
        final androidx.appcompat.widget.ListPopupWindow listPopupWindow = new androidx.appcompat.widget.ListPopupWindow(owner.getActivity());
        listPopupWindow.setAdapter(new android.widget.ArrayAdapter<>(owner.getActivity(), resources.LayoutResourceIds.layout_list_emi, owner.tenureList));
        listPopupWindow.setModal(true);
        listPopupWindow.setAnchorView(layoutBankName);
        listPopupWindow.setWidth(500);

        listPopupWindow.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(android.widget.AdapterView<?> parent, android.view.View view, final int position, long id) {
                // Position 0 is ignored and the popup stays open. Only later positions are
                // applied, and those dismiss the popup.
                if (position > 0) {
                    final String s = owner.tenureList.get(position);
                    String[] split = s.split("-");
                    // split drops trailing empty parts. "6-" gives one part and takes the offer
                    // branch, while "6-x" gives two parts and takes the tenure branch.
                    if (split.length > 1) {
                        layoutOfferDetails.setVisibility(android.view.View.GONE);
                        owner.selectedOfferId = "0";
                        textView.setText(split[0]);
                        owner.selectedTenure = com.sslwireless.sslcommerzlibrary.model.util.ShareInfo.getInstance().getDigitFromString(split[0]);
                        com.sslwireless.sslcommerzlibrary.model.util.ShareInfo.getInstance().showToast(owner.getActivity(), "You select : " + s);
                    } else {
                        owner.selectedTenure = "0";
                        textView.setText(split[0]);
                        // cardNo needs at least six characters, or substring throws.
                        String cardBin = cardNo.substring(0, 6);
                        String offerAvailable = com.sslwireless.sslcommerzlibrary.model.util.ShareInfo.getInstance().offerAvailibilityCheck(owner.offerList, cardBin);
                        // If no offer is found, selectedOfferId and the details layout keep
                        // whatever state they had before.
                        if (!offerAvailable.isEmpty()) {
                            String[] offer = offerAvailable.split("--");
                            if (offer.length > 1) {
                                owner.selectedOfferId = offer[0];
                                layoutOfferDetails.setVisibility(android.view.View.VISIBLE);
                            }
                        }
                    }
                    listPopupWindow.dismiss();
                }

            }
        });
        // show is posted to the anchor's queue, so it runs after the current event has finished.
        layoutBankName.post(new Runnable() {
            @Override
            public void run() {
                listPopupWindow.show();
            }
        });
    }
}
