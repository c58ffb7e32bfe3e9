/*
 * Shows one policy page in a WebView, chosen by the policy type string in the fragment arguments.
 * onCreateView sets the title and URL for three known types, starts a sliding loader animation,
 * and loads the page through a ReaderWebViewClient that receives this fragment. The back button
 * returns through the host activity; the retry button hides the error frame, restarts the loader
 * and reloads the same URL. A missing or unknown type leaves the title as the layout defines it
 * and loads nothing.
 */
package ui;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.normeno.app.epub.ui.AppMainActivity;
import com.normeno.app.epub.ui.FontText;

import normeno.boitoi.R;

public class PolicyFragment extends Fragment implements View.OnClickListener {

    /**
     * Creates the fragment with no arguments; a bundle with the policy_fragment_bundle_tag key
     * must be set before a page can load.
     */
    public static PolicyFragment getInstance()
    {
        PolicyFragment policyFragment = new PolicyFragment();
        return policyFragment;
    }

    public View rootView;
    public AppMainActivity mainActivity;
    public View topBarView;
    public FontText backButton;
    public TextView titleView;
    public WebView webView;
    public TextView retryButton;
    public View errorFrame, errorLayout;
    public ObjectAnimator loaderAnimator;
    public View loaderView;
    /**
     * Both stay null unless the arguments name one of the three known policy types.
     */
    public String policyType = null;
    public String policyUrl = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_policy, container, false);

        // The cast throws if the host is not AppMainActivity; the activity is needed later for the
        // window width and back navigation.
        mainActivity = (AppMainActivity) getActivity();

        Bundle bundle = getArguments();
        if(bundle !=null){
            policyType = bundle.getString("policy_fragment_bundle_tag");
        }

        topBarView = rootView.findViewById(R.id.topBarOnPolicy);
        backButton = topBarView.findViewById(R.id.tvCross);
        backButton.setOnClickListener(PolicyFragment.this);

        titleView = rootView.findViewById(R.id.tvMiddleTextOnOuterTopBar);
        if(policyType != null)
        {
            switch (policyType) {
                case "privacy_policy":
                    titleView.setText(getResources().getString(R.string.privacy_policy));
                    break;
                case "terms_conditions":
                    titleView.setText(getResources().getString(R.string.terms_conditions_text));
                    break;
                case "refund_policy":
                    titleView.setText(getResources().getString(R.string.return_refund_policy));
                    break;
            }
        }

        webView = rootView.findViewById(R.id.viewWebView);
        loaderView = rootView.findViewById(R.id.viewForAnimation);
        // Runs before the error views are looked up. It hides the WebView and shows the loader.
        startLoaderAnimation();

        errorFrame = rootView.findViewById(R.id.flForResponseFailed);
        errorLayout = errorFrame.findViewById(R.id.layoutForResponseFailed);
        retryButton = errorLayout.findViewById(R.id.btnRetry);
        // Both the error frame and the retry button route to onClick, but onClick acts only on the
        // back and retry ids, so a tap on the frame does nothing.
        errorFrame.setOnClickListener(this);
        retryButton.setOnClickListener(this);

        if (policyType != null) {
            switch (policyType) {
                case "privacy_policy":
                    policyUrl = "https://reader.example/help/privacy.html";
                    break;
                case "terms_conditions":
                    policyUrl = "https://reader.example/help/terms.html";
                    break;
                case "refund_policy":
                    policyUrl = "https://reader.example/help/refund.html";
                    break;
            }
        }

        if (policyType != null && policyUrl != null) {
            // Caching is off and JavaScript is on, so every load, retries included, fetches the
            // page again.
            webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            webView.getSettings().setJavaScriptEnabled(true);

            webView.setWebViewClient(new ReaderWebViewClient(PolicyFragment.this));
            webView.loadUrl(policyUrl);
        }

        return rootView;
    }

    public final void startLoaderAnimation() {
        webView.setVisibility(View.GONE);
        loaderView.setVisibility(View.VISIBLE);

        View decorView = mainActivity.getWindow().getDecorView();
        // The travel distance is the window width minus the loader width; for example, a 1080 px
        // decor view and a 120 px loader give 960 px.
        float translationX = (float) (decorView.getWidth() - getResources().getDimension(R.dimen.animation_loader_view_width));

        // The animator is built once with the first distance and reused on retry, so a later
        // change in width does not change the distance.
        if (loaderAnimator == null) {
            loaderAnimator = ObjectAnimator.ofFloat(loaderView, "translationX", translationX);
            // Each pass lasts 700 ms, and the loader moves back and forth indefinitely.
            loaderAnimator.setDuration(700);
            loaderAnimator.setRepeatMode(ValueAnimator.REVERSE);
            loaderAnimator.setRepeatCount(ValueAnimator.INFINITE);
        }
        loaderAnimator.start();
    }


    @Override
    public void onClick(View v) {
        // Matches by view id. Clicks on the error frame match neither branch.
        if (v.getId() == backButton.getId()) {
            mainActivity.onBackPressed();
        } else if (v.getId() == retryButton.getId()) {
            if (errorFrame.getVisibility() == View.VISIBLE) {
                errorFrame.setVisibility(View.GONE);
            }
            // The loader restarts before the reload, so it shows while the page loads again.
            startLoaderAnimation();
            webView.loadUrl(policyUrl);
        }
    }
}
