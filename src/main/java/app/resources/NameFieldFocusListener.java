/*
 * Logs an onboarding analytics event when a name field's focus changes. Index 0 reports typing in
 * the first-name field and any other index reports the last-name field. The hasFocus flag is not
 * checked, so an event is sent both when the field gains focus and when it loses it.
 */
package app.resources;

import android.view.View;

import com.normeno.account.AuthManager;
import com.normeno.account.EnterNameFragment;

public final class NameFieldFocusListener implements View.OnFocusChangeListener {
    public final int caseIndex;
    public final EnterNameFragment fragment;

    @Override
    public final void onFocusChange(final View view, final boolean hasFocus){
        switch (caseIndex){
            case 0 : {
                final String tag = EnterNameFragment.TAG;
                final String toSend = "action";
                final String toSend2 = "typing_first_name";
                // The single-event logger takes the event name followed by one key and its value.
                AuthManager.getInstance(fragment.requireActivity()).getSingleEventLogger()
                        .invoke("v2_onboard_enter_name_page_typing_firstname", toSend, toSend2);
                return;
            }
            default: {
                // Every index other than 0 lands here, so any non-zero index logs the last-name
                // event.
                final String tag2 = EnterNameFragment.TAG;
                final String toSend4 = "action";
                final String toSend5 = "typing_last_name";
                AuthManager.getInstance(fragment.requireActivity()).getSingleEventLogger()
                        .invoke("v2_onboard_enter_name_page_typing_lastname", toSend4, toSend5);
                return;
            }
        }

    }

    public NameFieldFocusListener(final EnterNameFragment fragment, final int case_index) {
        this.caseIndex = case_index;
        this.fragment = fragment;
    }
}
