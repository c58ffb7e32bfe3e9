/*
 * Shows the confirmation screen after a gift is sent, with a message that names the receiver.
 * Callers create it through the static newInstance or Factory, which place the receiver number and
 * email in the arguments; onCreate reads them back, onCreateView inflates the binding and
 * onViewCreated picks the message text.
 */
package ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import app.binding.GiftSentSuccessfullyBinding;

import normeno.boitoi.R;

import logging.Logger;

public final class GiftSentFragment extends Fragment {

    public String receiverNo;
    public String receiverEmail;
    public GiftSentSuccessfullyBinding binding;

    /**
     * Its constructor is private, so this shared instance is the only factory and the static
     * newInstance forwards to it.
     */
    public static final GiftSentFactory Factory = new GiftSentFactory();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.receiverNo = arguments.getString("receiverNo");
            this.receiverEmail = arguments.getString("receiverEmail");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        GiftSentSuccessfullyBinding inflate = GiftSentSuccessfullyBinding.inflate(inflater, container, false);
        this.binding = inflate;
        ConstraintLayout root = inflate.getRoot();
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        GiftSentSuccessfullyBinding currentBinding = this.binding;
        // Email takes priority: when an email is present, the message with both number and email
        // is used, even if the number is null. The number-only message is used only when there is
        // no email.
        if (this.receiverEmail != null) {
            currentBinding.giftSentDescriptionView.setText(currentBinding.getRoot().getContext().getString(R.string.gift_sms_sent_message_with_email, this.receiverNo, this.receiverEmail));
        } else if (this.receiverNo != null) {
            currentBinding.giftSentDescriptionView.setText(currentBinding.getRoot().getContext().getString(R.string.only_gift_sms_sent, this.receiverNo));
        } else {
            // With neither value present, only a log line is written and the description keeps
            // whatever text the layout gives it.
            Logger.i("gift no and email not available. Shouldn't come here");
        }
        // The continue button's handler receives this fragment.
        currentBinding.btnContinue.setOnClickListener(new com.facebook.d_2(this));
    }


    public static final class GiftSentFactory {
        private GiftSentFactory() {
        }

        public final GiftSentFragment newInstance(String receiverNo, String receiverEmail) {
            GiftSentFragment fragment = new GiftSentFragment();
            Bundle bundle = new Bundle();
            bundle.putString("receiverNo", receiverNo);
            // Both keys are always written, even when a value is null, so onCreate reads back null
            // for a missing value.
            bundle.putString("receiverEmail", receiverEmail);
            fragment.setArguments(bundle);
            return fragment;
        }

    }

    public static final GiftSentFragment newInstance(String receiverNo, String receiverEmail) {
        return Factory.newInstance(receiverNo, receiverEmail);
    }


}
