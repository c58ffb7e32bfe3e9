/*
 * Runs the card section of the payment page. onAttach takes the pay-button and user-verify roles
 * from the host when it implements them. onCreateView finds the form views, gives each of the six
 * OTP boxes a text watcher, and gives boxes two to six a backspace key listener. The static
 * helpers take the fragment as an argument, so the gateway callbacks in this package can reach its
 * views and state. getTenures builds the EMI choices for a card BIN from emiTenures.
 */
package app.cardpayment;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sslwireless.sslcommerzlibrary.model.response.SdkMainResponseModel;
import com.sslwireless.sslcommerzlibrary.model.response.VerifyOtpAndLoginModel;
import com.sslwireless.sslcommerzlibrary.model.util.ShareInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import adapters.DelayedRunnable;
import normeno.boitoi.R;

/**
 * Card form of the payment page: a new card, the cards saved for a customer who logged in with an
 * OTP, and the six OTP boxes. Gateway answers come back through the callbacks in this package,
 * which switch these sections on and off.
 */
public class CardPaymentFragment extends Fragment {

    /**
     * The gateway session as received, handed on to the gateway's web page.
     */
    public static String sdkMainResponse;

    /**
     * Either listener stays null when the host activity does not implement it.
     */
    public interface PayButtonListener {
        void onBtnPayActive(boolean active, String cardNo);
    }

    public interface UserVerifyListener {
        void onUserVerify(String customerName);
    }

    /**
     * Keeps the application context, which outlives the host activity.
     */
    public Context appContext;
    public SdkMainResponseModel sdkMainResponseModel;
    public PayButtonListener payButtonListener;
    public UserVerifyListener userVerifyListener;
    public ProgressDialog progressDialog;

    public View layoutNewCard, layoutCardForm, layoutLoginOption, layoutLogin, layoutMobileNumber, layoutOtp, layoutSavedCards, layoutCvc;
    public EditText etCardNumber, etCardCvv, etSavedCardCvc;
    public EditText etOtp1, etOtp2, etOtp3, etOtp4, etOtp5, etOtp6;
    public CheckBox cbSaveCard;
    public RecyclerView rvSavedCards;
    public DelayedRunnable savedCardAdapter;
    public TextWatcher cvcTextWatcher;

    /**
     * These defaults hold until the user picks a saved card, a tenure or an offer.
     */
    public String selectedCardIndex = "";
    public boolean motoEnabled;
    public String selectedTenure = "0";
    public String selectedOfferId = "0";
    public List<String> tenureList = new ArrayList<>();
    /**
     * Offers as "id--comma separated card BINs--details".
     */
    public List<String> offerList = new ArrayList<>();
    /**
     * EMI tenures offered for a card BIN, e.g. "3 Months-0%".
     */
    public Map<String, List<String>> emiTenures = new HashMap<>();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        appContext = context.getApplicationContext();
        if (context instanceof PayButtonListener) payButtonListener = (PayButtonListener) context;
        if (context instanceof UserVerifyListener) userVerifyListener = (UserVerifyListener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_card_payment, container, false);
        layoutNewCard = rootView.findViewById(R.id.layoutNewCard);
        layoutCardForm = rootView.findViewById(R.id.layoutCardForm);
        layoutLoginOption = rootView.findViewById(R.id.layoutLoginOption);
        layoutLogin = rootView.findViewById(R.id.layoutLogin);
        layoutMobileNumber = rootView.findViewById(R.id.layoutMobileNumber);
        layoutOtp = rootView.findViewById(R.id.layoutOtp);
        layoutSavedCards = rootView.findViewById(R.id.layoutSavedCards);
        etCardNumber = rootView.findViewById(R.id.etCardNumber);
        etCardCvv = rootView.findViewById(R.id.etCardCvv);
        cbSaveCard = rootView.findViewById(R.id.cbSaveCard);
        rvSavedCards = rootView.findViewById(R.id.rvSavedCards);
        // The layout manager is set here, before showSavedCards attaches an adapter.
        rvSavedCards.setLayoutManager(new LinearLayoutManager(getActivity()));

        etOtp1 = rootView.findViewById(R.id.etOtp1);
        etOtp2 = rootView.findViewById(R.id.etOtp2);
        etOtp3 = rootView.findViewById(R.id.etOtp3);
        etOtp4 = rootView.findViewById(R.id.etOtp4);
        etOtp5 = rootView.findViewById(R.id.etOtp5);
        etOtp6 = rootView.findViewById(R.id.etOtp6);
        etOtp1.addTextChangedListener(new FirstDigitWatcher(this));
        etOtp2.addTextChangedListener(new SecondDigitWatcher(this));
        etOtp3.addTextChangedListener(new ThirdDigitWatcher(this));
        etOtp4.addTextChangedListener(new FourthDigitWatcher(this));
        etOtp5.addTextChangedListener(new FifthDigitWatcher(this));
        etOtp6.addTextChangedListener(new SixthDigitWatcher(this));
        // Box one gets no backspace listener because there is no box before it.
        etOtp2.setOnKeyListener(new SecondDigitBackspaceListener(this));
        etOtp3.setOnKeyListener(new ThirdDigitBackspaceListener(this));
        etOtp4.setOnKeyListener(new FourthDigitBackspaceListener(this));
        etOtp5.setOnKeyListener(new FifthDigitBackspaceListener(this));
        etOtp6.setOnKeyListener(new SixthDigitBackspaceListener(this));

        // One progress dialog is made for each created view and tied to the host activity.
        progressDialog = new ProgressDialog(getActivity());
        return rootView;
    }

    /**
     * The first entry is the prompt row, so a card with no EMI offer gives a list of one.
     */
    public List<String> getTenures(String cardBin) {
        // For example, a BIN mapped to "3 Months-0%" and "6 Months-0%" gives three entries, and an
        // unknown BIN gives only the prompt.
        List<String> tenures = new ArrayList<>();
        // Because the prompt sits at index 0, each tenure's index here is one higher than in
        // emiTenures.
        tenures.add("Select EMI tenure");
        List<String> offered = emiTenures.get(cardBin);
        if (offered != null) tenures.addAll(offered);
        return tenures;
    }

    /**
     * Called as each OTP box gets its digit; once all six hold one the keyboard is put away.
     */
    public static void onOtpDigitEntered(CardPaymentFragment fragment, boolean lastBox) {
        EditText[] boxes = {fragment.etOtp1, fragment.etOtp2, fragment.etOtp3, fragment.etOtp4, fragment.etOtp5, fragment.etOtp6};
        for (EditText box : boxes) {
            // Any empty box ends the check without touching the keyboard.
            if (box.getText().length() == 0) return;
        }
        // The keyboard is put away only when the call comes from the sixth box; if box three is
        // filled last, the keyboard stays open.
        if (lastBox) {
            ShareInfo.getInstance().hideKeyboardFrom(fragment.etOtp6);
        }
    }

    public static void showSavedCards(CardPaymentFragment fragment, List<VerifyOtpAndLoginModel.CardNo> cards) {
        // Each call builds a new adapter that replaces the old one. The click listener gets the
        // same card list, so positions match.
        fragment.savedCardAdapter = new DelayedRunnable(cards, new SavedCardClickListener(fragment, cards), new EmiSelectHandler(fragment));
        fragment.rvSavedCards.setAdapter(fragment.savedCardAdapter);
    }
}
