/*
 * Reports the result of saving registration info back to the registration dialog. Failure shows an
 * error toast, stops the loading indicator, sets the message view to the re-register text and sets
 * the shared saving flag back to false. Success shows a success toast and dismisses the dialog.
 * The toast steps and the dialog steps are guarded separately, so either can happen without the
 * other.
 */
package app.dialog;

import android.app.Dialog;
import android.widget.TextView;
import android.widget.Toast;

import com.normeno.app.epub.ui.AppMainActivity;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.concurrent.atomic.AtomicBoolean;

import normeno.boitoi.R;

import app.session.UserInfoCallback;

import androidx.appcompat.app.AppCompatActivity;

import ui.ToastHelper;

import ui.ViewTextUtil;

public class RegistrationResultCallback implements UserInfoCallback {

    public final AppMainActivity activity;
    public final Dialog dialog;
    public final AVLoadingIndicatorView loadingIndicator;
    public final TextView messageView;
    /**
     * Shared with the code that started the save. Only the failure path sets it back to false; the
     * success path leaves it unchanged.
     */
    public final AtomicBoolean savingFlag;

    public RegistrationResultCallback(AppMainActivity activity, Dialog dialog, AVLoadingIndicatorView loadingIndicator, TextView messageView, AtomicBoolean savingFlag) {
        this.activity = activity;
        this.dialog = dialog;
        this.loadingIndicator = loadingIndicator;
        this.messageView = messageView;
        this.savingFlag = savingFlag;
    }

    @Override
    public void infoSavingFailed() {

        AppCompatActivity contextActivity = activity;
        if (contextActivity != null){
            Toast toast = ToastHelper.showCustomToastMessage(contextActivity, contextActivity.getResources().getString(R.string.something_error_and_try_again), Toast.LENGTH_LONG);
            toast.show();
        }

        // The loading indicator and message view are touched only inside this guard, that is, only
        // while the dialog and its context are present.
        if (dialog!=null && dialog.getContext() != null){
            loadingIndicator.hide();
            ViewTextUtil.setTextFromResource(activity, R.string.re_register_now, messageView);
            savingFlag.set(false);
        }
    }

    @Override
    public void userInfoSaved() {

        AppCompatActivity contextActivity = activity;
        if (contextActivity != null){
            Toast toast = ToastHelper.showCustomToastMessage(contextActivity, contextActivity.getResources().getString(R.string.success_registration), Toast.LENGTH_LONG);
            toast.show();
        }

        // Dismissal needs the same dialog check as the failure path; the toast above has already
        // been shown either way.
        if (dialog!=null && dialog.getContext() != null){
            dialog.dismiss();
        }
    }
}
