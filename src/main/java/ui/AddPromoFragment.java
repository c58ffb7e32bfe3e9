/*
 * Runs the screen where a signed-in user types or receives a promo code and submits it.
 * onCreateView inflates the layout, reads an optional pre-scanned code from the arguments, fills
 * the input with it, wires the three clickable views to this fragment and gets a ReaderViewModel
 * scoped to the host activity. onClick then routes by view id. The apply path uses the button's
 * own label as a busy flag: it shows the processing string while addPromo is pending, and
 * resetApplyButton and showWrongPromoText are the hooks an outside caller uses to restore the
 * button or report a rejected code.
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

import com.normeno.app.epub.model.ui.PromoAddSuccessListener;
import com.normeno.app.epub.ui.AppMainActivity;
import com.normeno.app.epub.ui.FontText;
import app.observers.ObserverDispatcher;
import app.session.UserSessionManager;
import logging.Logger;

import normeno.boitoi.R;

public class AddPromoFragment extends Fragment implements View.OnClickListener {

    public final static int DEFAULT_INDEX = 0 ;
    /**
     * Set by casting getActivity(), so the host must be an AppMainActivity or onCreateView throws
     * ClassCastException.
     */
    public AppMainActivity activity;

    public PromoAddSuccessListener promoSuccessListener;

    public ReaderViewModel promoViewModel;

    public View topBar;
    public FontText backButton;
    public View rootView;
    public TextView wrongPromoText;



    public EditText promoCodeInput;
    public FontText scanButton;
    public View applyButton;

    public TextView applyButtonText;
    public FontText forwardIcon;

    /**
     * Filled only from the "bundle_promo_code_in_add_promo" argument; getInstance sets no
     * arguments, so it stays null unless the caller adds them.
     */
    public String promoCode;


    public static AddPromoFragment getInstance(){
        AddPromoFragment addPromoFragment = new AddPromoFragment();

        return addPromoFragment;
    }



    public void setPromoAddSuccessListener(PromoAddSuccessListener promoSuccessListener){
        this.promoSuccessListener = promoSuccessListener;

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_add_promo, container, false);


        activity = (AppMainActivity) getActivity();

        Bundle argument = getArguments();
        if(argument != null){
            // getString returns null when the key is absent, and the null check further down then
            // leaves the input empty.
            promoCode = argument.getString("bundle_promo_code_in_add_promo");
            Logger.d("Argument is not null. Promo code has been scanned from external scanner");

        }else{
            Logger.d("Arguments in null in add promo fragment. No promo code is send as bundle data");
        }

        topBar = rootView.findViewById(R.id.topBarInAddPromo);

        backButton = topBar.findViewById(R.id.tvCross);
        backButton.setOnClickListener(this);


        TextView middleText = topBar.findViewById(R.id.tvMiddleTextOnOuterTopBar);
        middleText.setText(getResources().getString(R.string.add_promo_text));


        wrongPromoText = rootView.findViewById(R.id.wrongPromoText);

        promoCodeInput = rootView.findViewById(R.id.promoCodeInput);
        if(promoCode != null){
            promoCodeInput.setText(promoCode);
        }




        scanButton = rootView.findViewById(R.id.tvScanPromo);
        scanButton.setOnClickListener(this);

        applyButton = rootView.findViewById(R.id.vApplyPromoButton);
        applyButton.setOnClickListener(this);
        applyButtonText = rootView.findViewById(R.id.tvAddPromoCodeTextInsideButton);
        forwardIcon = rootView.findViewById(R.id.tvForwardIcon);

        // Scoping the provider to the activity rather than the fragment means every caller using
        // the same activity and class receives the same ReaderViewModel instance.
        promoViewModel = ViewModelProviders.of(activity, new RewardHistoryViewModelFactory(activity.getApplication())).get(ReaderViewModel.class);


        return rootView;
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == backButton.getId()){
            activity.onBackPressed();
        }


        else if(v.getId() == applyButton.getId()){
            // While a request is pending the label reads "processing", so repeat taps return here
            // and no second addPromo call is made until resetApplyButton restores the label.
            if(applyButtonText.getText().toString().equals(getResources().getString(R.string.processing))){
                return;
            }

            // The trim applies only to this check, so input made only of spaces counts as empty,
            // while input such as "  ABC " passes and is sent with its spaces.
            if(promoCodeInput.getText() == null || promoCodeInput.getText().toString().trim().equals("")){
                //empty code: show the warning text

                showWrongPromoText(getResources().getString(R.string.promo_code_wrong_warning));
            }

            else{
                if(!UserSessionManager.getInstance().isLoggedIn()){
                    // When no session exists, control passes to launchActivity and the code is not
                    // submitted; the button label is left unchanged.
                    UserSessionManager.getInstance().launchActivity(activity, null);

                    return;
                }else{
                    String ownership_code = promoCodeInput.getText().toString();

                    forwardIcon.setVisibility(View.GONE);
                    applyButtonText.setText(getResources().getString(R.string.processing));

                    // The LiveData is observed with this fragment as lifecycle owner, so results
                    // stop being delivered once the fragment's lifecycle is destroyed.
                    promoViewModel.addPromo(ownership_code).observe(this, new ObserverDispatcher(this));

                }//end of else->logged in block
            }//end of else->it is not empty block

        }



        else if(v.getId() == scanButton.getId()){
            // The scan result does not come back through this method; setTextInPromoCodeInput
            // exposes the input field for filling it from outside.
            activity.checkPermissionForCameraAndScan(true, false);
        }
    }

    public final void resetApplyButton() {
        forwardIcon.setVisibility(View.VISIBLE);
        applyButtonText.setText(getResources().getString(R.string.add_promo_text));
    }


    public final void showWrongPromoText(String text){
        wrongPromoText.setText(text);
        wrongPromoText.setVisibility(View.VISIBLE);
    }

    public void setTextInPromoCodeInput(String text){
        promoCodeInput.setText(text);
    }
}
