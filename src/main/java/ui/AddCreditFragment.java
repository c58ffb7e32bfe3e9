/*
 * Shows a recharge screen where the user types or scans a code to add credit, and shows the
 * current credit read once from UserSessionManager when the view is built. onCreateView looks up
 * the views and registers this fragment as the click listener for the close, scan and apply
 * controls, and onClick routes each click by view id. An apply click first checks the input. It
 * then either hands off to the session manager to log in, or marks the button as processing and
 * submits the code through the activity-scoped ReaderViewModel, observing the result with an
 * ObserverDispatcher bound to this fragment. showRechargeButton and showWrongCodeError are public
 * entry points that reset the button or show an error.
 */
package ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.normeno.app.epub.ui.AppMainActivity;
import com.normeno.app.epub.ui.FontText;

import app.observers.ObserverDispatcher;
import app.session.UserSessionManager;

import normeno.boitoi.R;

public class AddCreditFragment extends Fragment implements View.OnClickListener {
    public View mainView;
    public View topBar;
    public FontText crossButton;
    public TextView wrongRechargeCodeText;
    public EditText rechargeCodeInput;

    public FontText addRechargeIcon;
    public View addRechargeIconOnClick;

    public TextView addRechargeText;
    public FontText applyRechargeIcon;
    public TextView creditAmount;

    public AppMainActivity hostActivity;

    public ReaderViewModel viewModel;



    public static final int DEFAULT_INDEX = 0;

    public static AddCreditFragment getInstance(){
        return new AddCreditFragment();
    }

    public AddCreditFragment(){

    }

    /**
     * Undoes the processing state set in onClick. Once the label no longer equals the processing
     * string, apply clicks are accepted again.
     */
    public final void showRechargeButton() {
        applyRechargeIcon.setVisibility(View.VISIBLE);
        addRechargeText.setText(getResources().getString(R.string.recharge_credit_small));
    }

    public final void showWrongCodeError(String message) {
        wrongRechargeCodeText.setText(message);
        wrongRechargeCodeText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Clicks are matched by view id, so each registered control needs a distinct id.
        int id = v.getId();

        if (id == crossButton.getId()) {
            hostActivity.onBackPressed();
        }
        else if (id == addRechargeIconOnClick.getId()) {
            // ignore clicks while a recharge request is processing
            if (!addRechargeText.getText().toString().equals(getResources().getString(R.string.processing))) {
                // A null, empty or whitespace-only input such as "   " trims to "" and shows
                // no_recharge_code_given. The early return also skips the login check.
                if (rechargeCodeInput.getText() == null || rechargeCodeInput.getText().toString().trim().equals("")) {
                    showWrongCodeError(getResources().getString(R.string.no_recharge_code_given));
                    return;
                }

                // Login comes before submission: a logged-out user is passed to the session
                // manager's launchActivity, and the code stays in the field without being
                // submitted.
                if (!UserSessionManager.getInstance().isLoggedIn()) {
                    UserSessionManager.getInstance().launchActivity(hostActivity, null);
                } else {
                    // Hiding the forward icon and setting the label to processing is the state the
                    // guard above checks, so repeat taps are ignored until showRechargeButton
                    // restores the label.
                    applyRechargeIcon.setVisibility(View.GONE);
                    addRechargeText.setText(getResources().getString(R.string.processing));
                    // The observer is tied to this fragment's lifecycle and gets a dispatcher
                    // holding this fragment. The code is sent untrimmed.
                    viewModel.addCreditUsingScratchCard(rechargeCodeInput.getText().toString()).observe(this, new ObserverDispatcher(this));
                }
            }
        }
        else if(id == addRechargeIcon.getId()){
           // The scan icon only asks the host activity to check camera permission and scan.
           // setTextInRechargeCodeInput is the public way to fill the field from outside this
           // fragment.
           hostActivity.checkPermissionForCameraAndScan(false, true);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mainView = inflater.inflate(R.layout.fragment_add_credit, container, false);
        // The cast requires the host to be an AppMainActivity; any other activity throws
        // ClassCastException here.
        hostActivity = (AppMainActivity) getActivity();


        topBar = mainView.findViewById(R.id.topBarInAddCredit);
        crossButton = topBar.findViewById(R.id.tvCross);
        crossButton.setOnClickListener(this);

        TextView title = topBar.findViewById(R.id.tvMiddleTextOnOuterTopBar);
        title.setText(getResources().getString(R.string.recharge_credit_small));


        wrongRechargeCodeText = mainView.findViewById(R.id.wrongRechargeCodeText);
        rechargeCodeInput = mainView.findViewById(R.id.rechargeCodeInput);

        addRechargeIcon = mainView.findViewById(R.id.tvScanRechargeCode);
        addRechargeIcon.setOnClickListener(this);

        addRechargeIconOnClick = mainView.findViewById(R.id.vApplyRechargeButton);
        addRechargeIconOnClick.setOnClickListener(this);

        addRechargeText = mainView.findViewById(R.id.tvAddRechargeTextInsideButton);
        applyRechargeIcon = mainView.findViewById(R.id.tvForwardIcon);

        creditAmount = mainView.findViewById(R.id.tvCreditAmount);
        // Credit is read once at view creation and formatted with the price_of_book string, so the
        // shown amount stays fixed while this view lives unless other code sets creditAmount.
        int credit = UserSessionManager.getInstance().getUserCredit();
        creditAmount.setText(getResources().getString(R.string.price_of_book, credit));

        // Scoped to the host activity, so fragments of the same activity that ask for
        // ReaderViewModel get this same instance.
        viewModel = ViewModelProviders.of(hostActivity, new RewardHistoryViewModelFactory(hostActivity.getApplication())).get(ReaderViewModel.class);

        return mainView;
    }

    public void setTextInRechargeCodeInput(String string){
        rechargeCodeInput.setText(string);
    }


}
