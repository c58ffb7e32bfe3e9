/*
 * Makes a span of login text a link. A click sends an analytics event, then opens the span's URL
 * in a BottomSheetWebFragment. The span is drawn underlined in the blue_700 colour.
 */
package app.login.ui;

import android.os.Bundle;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.normeno.app.epub.ui.activity.login.LoginActivity;

import app.analytics.AnalyticsManager;

import org.json.JSONObject;

import normeno.boitoi.R;

import ui.BottomSheetWebFragment;

public class TermsLinkSpan extends ClickableSpan {

    public final String linkType;
    public final String url;
    public final LoginActivity activity;

    public TermsLinkSpan(LoginActivity activity, String linkType, String url) {
        this.activity = activity;
        this.linkType = linkType;
        this.url = url;
    }

    @Override
    public void onClick(View view) {
        // The link type is appended with no separator. For example, "view_terms" gives
        // "login_pageview_terms".
        String eventName = "login_page" + this.linkType;
        try {
            JSONObject object = new JSONObject();
            // Any link type other than "view_terms" is reported as the privacy policy action.
            object.put("action", (Object) (this.linkType.equals("view_terms") ? "action_view_terms" : "action_view_privacy_policy"));
            AnalyticsManager.getInstance(this.activity).sendEvent(eventName, object);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Bundle bundle = new Bundle();
        BottomSheetWebFragment webFragment = new BottomSheetWebFragment();
        bundle.putString("url", this.url);
        webFragment.setArguments(bundle);
        webFragment.show(activity.getSupportFragmentManager(), "webViewBottomSheet");
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // super runs first so the colour and underline set below replace the default link styling.
        super.updateDrawState(ds);
        ds.setColor(this.activity.getResources().getColor(R.color.blue_700));
        ds.setUnderlineText(true);
    }
}
