/*
 * Shows a help screen of eight fixed rows and runs the flows behind them: policy pages, a
 * device-limit check, a quota email and two "book not opening" dialogs. onCreateView must run
 * first because onViewCreated, the progress helpers and onClick all read the binding it stores.
 * onViewCreated caches the context and host activity, then builds the row list and hands it to the
 * adapter with a HelpTypeSelectionHandler as the row-click callback. The static helpers take the
 * fragment as a parameter and use its activity, binding and resources. A device-limit check dims
 * the list and starts a background DeviceLimitTask, and hideProgressBar undoes the dimming.
 */
package ui;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import background.DeviceLimitTask;
import app.common.AppConstants;
import app.binding.HelpAndFeedbackDetailsBinding;
import app.binding.HelpFeedbackBinding;
import app.binding.LoadingStatusBarBinding;
import kotlin.jvm.functions.Function1;
import app.dialog.DialogHelper;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import app.ui.listeners.ActionClickListener;
import app.ui.listeners.DialogDismissListener;
import logging.Logger;
import kotlin.Unit;
import normeno.boitoi.R;
import app.session.UserSessionManager;

import com.normeno.app.epub.model.ui.HelpAndFeedbackModel;
import com.normeno.app.epub.model.ui.HelpType;
import com.normeno.app.epub.ui.AppMainActivity;

import java.util.ArrayList;

public final class HelpAndFeedbackFragment extends Fragment implements View.OnClickListener {

    /**
     * Holds the factory used by newInstance; the DefaultConstructorMarker argument is ignored.
     */
    public static final Companion companion = new Companion((DefaultConstructorMarker) null);

    /**
     * Set in onViewCreated only when getActivity() is non-null; the dialogs and fragment
     * transactions use it as their context.
     */
    public AppMainActivity fragmentActivity;

    public Context context;

    public HelpAndFeedbackAdapter helpAndFeedbackAdapter;

    public HelpFeedbackBinding binding;

    /**
     * Nothing in the code shown reads or writes this field.
     */
    public AppPreferences helper;

    /**
     * Adds the policy page on top of the current content rather than replacing it, and records the
     * transaction on the back stack under the same tag, so a back press removes only the policy
     * page. The caller's tag reaches the page through the "policy_fragment_bundle_tag" argument.
     */
    public static final void goToFragmentPolicyFragment(HelpAndFeedbackFragment fragment, String policyTag) {
        FragmentActivity activity = fragment.fragmentActivity;
        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
        Bundle bundle = new Bundle();
        bundle.putString("policy_fragment_bundle_tag", policyTag);
        Fragment policyFragment = PolicyFragment.getInstance();
        policyFragment.setArguments(bundle);
        supportFragmentManager.beginTransaction()
                .add(R.id.flOnMainActivityForGeneralFragment, policyFragment, "policy_fragment_tag")
                .addToBackStack("policy_fragment_tag").commit();
    }

    /**
     * Reverses showProgressBar: it hides the spinner and sets the list's alpha back from 0.2 to
     * fully opaque.
     */
    public static final void hideProgressBar(HelpAndFeedbackFragment fragment) {
        HelpFeedbackBinding helpFeedbackBinding = fragment.binding;
        helpFeedbackBinding.progressbar.setVisibility(View.GONE);
        helpFeedbackBinding.layoutHelpAndFeedBack.setAlpha(1.0F);
    }

    /**
     * The dialog cannot be cancelled, so it closes only through its two buttons: refresh, which
     * gets a DialogButtonClickListener with code 2, and cancel, which gets a
     * DialogDismissListener.
     */
    public static final void showDialogForBookDetailsNotOpen(HelpAndFeedbackFragment fragment) {
        Dialog dialog = new Dialog(fragment.fragmentActivity);
        ((TextView) DialogViewHelper.setupDialogView(dialog, 1, dialog, R.layout.custom_dialog_for_permission_alert,
                R.id.titleText))
                .setText(fragment.getResources().getString(R.string.string_book_details_not_open_message));
        TextView refreshButton = (TextView) dialog.findViewById(R.id.tvYes);
        refreshButton.setText(fragment.getResources().getString(R.string.refresh));
        TextView cancelButton = (TextView) dialog.findViewById(R.id.tvNo);
        cancelButton.setText(fragment.getResources().getString(R.string.cancel_text));
        cancelButton.setVisibility(View.VISIBLE);
        dialog.setCancelable(false);
        refreshButton.setOnClickListener(new DialogButtonClickListener(dialog, fragment, 2));
        cancelButton.setOnClickListener(new DialogDismissListener(dialog, 7));
        dialog.show();
        // The width is set after show(), once the dialog is on screen.
        DialogHelper.setDialogWidth(fragment.fragmentActivity, dialog);
    }

    /**
     * Uses the same layout and non-cancelable setup as the book-details dialog, but the confirm
     * button is labelled for re-registration and gets listener code 0.
     */
    public static final void showDialogForBookNotOpen(HelpAndFeedbackFragment fragment) {
        Dialog dialog = new Dialog(fragment.fragmentActivity);
        ((TextView) DialogViewHelper.setupDialogView(dialog, 1, dialog, R.layout.custom_dialog_for_permission_alert,
                R.id.titleText))
                .setText(fragment.getResources().getString(R.string.string_book_not_open_message));
        TextView reRegisterButton = (TextView) dialog.findViewById(R.id.tvYes);
        reRegisterButton.setText(fragment.getResources().getString(R.string.re_register));
        TextView cancelButton = (TextView) dialog.findViewById(R.id.tvNo);
        cancelButton.setText(fragment.getResources().getString(R.string.cancel_text));
        cancelButton.setVisibility(View.VISIBLE);
        dialog.setCancelable(false);
        reRegisterButton.setOnClickListener(new DialogButtonClickListener(dialog, fragment, 0));
        cancelButton.setOnClickListener(new DialogDismissListener(dialog, 4));
        dialog.show();
        DialogHelper.setDialogWidth(fragment.fragmentActivity, dialog);
    }

    /**
     * Does nothing when the session has no device id. The id must be a decimal integer string,
     * because Integer.parseInt throws NumberFormatException on anything else. An id of 0 shows a
     * warning that names the support address and offers confirm (listener code 1) or cancel. Any
     * other value, such as 3, shows a "limit not exceeded" message with a single button that only
     * dismisses the dialog.
     */
    public static final void showDialogForSendingMail(HelpAndFeedbackFragment fragment) {
        String deviceId = UserSessionManager.getInstance().getDeviceId();
        if (deviceId != null) {
            Dialog dialog = new Dialog(fragment.fragmentActivity);
            TextView messageText = (TextView) DialogViewHelper.setupDialogView(dialog, 1, dialog,
                    R.layout.custom_dialog_for_permission_alert, R.id.titleText);
            TextView confirmButton = (TextView) dialog.findViewById(R.id.tvYes);
            TextView cancelButton = (TextView) dialog.findViewById(R.id.tvNo);
            if (Integer.parseInt(deviceId) == 0) {
                messageText.setText(fragment.getResources()
                        .getString(R.string.string_warning_before_sending_mail_device_quota_limit,
                        fragment.getResources().getString(R.string.normeno_mail)));
                cancelButton.setVisibility(View.VISIBLE);
                dialog.setCancelable(false);
                confirmButton.setOnClickListener(new DialogButtonClickListener(dialog, fragment, 1));
                cancelButton.setOnClickListener(new DialogDismissListener(dialog, 5));
            } else {
                messageText.setText(fragment.getResources().getString(R.string.string_device_limit_not_exceeded));
                cancelButton.setVisibility(View.GONE);
                confirmButton.setOnClickListener(new DialogDismissListener(dialog, 6));
            }
            dialog.show();
            DialogHelper.setDialogWidth(fragment.fragmentActivity, dialog);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        Intrinsics.checkNotNullParameter(grantResults, "grantResults");
        AppConstants.searchQuery = "AppLog: call came to onRequestPermissionsResult() on FragmentHelpAndFeedBack";
        Logger.i("AppLog: call came to onRequestPermissionsResult() on FragmentHelpAndFeedBack");
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Reacts only to request code 10003. The empty-array check guards the index, because the
        // platform can deliver an empty result when the request is interrupted. A value of 0 is
        // PackageManager.PERMISSION_GRANTED.
        if (requestCode == 10003 && !(grantResults.length == 0) && grantResults[0] == 0) {
            // granted
            checkDeviceLimit(true);
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Unit activityFound;
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // The context comes from the inflated root, which exists because onCreateView ran first.
        Context networkController = this.binding.getRoot().getContext();
        Intrinsics.checkNotNullExpressionValue(networkController, "binding.root.context");
        this.context = networkController;
        FragmentActivity fragmentActivity = getActivity();
        if (fragmentActivity != null) {
            // The cast fails with ClassCastException if the fragment is hosted by any activity
            // other than AppMainActivity.
            AppMainActivity it = (AppMainActivity) fragmentActivity;
            this.fragmentActivity = it;
            activityFound = Unit.INSTANCE;
        } else activityFound = null;
        // With no host activity, the list is never built and the screen keeps only its inflated
        // layout.
        if (activityFound != null) {

            LoadingStatusBarBinding loadingStatusBarBinding = this.binding.topBar;
            loadingStatusBarBinding.middleText.setText(this.context.getString(R.string.help_others_text_small));
            // The close button sends its clicks to onClick, which treats them as a back press.
            loadingStatusBarBinding.crossText.setOnClickListener(this);
            ArrayList<HelpAndFeedbackModel> helpAndFeedbackModelList = new ArrayList<>();
            Context contextForSupport = this.context;
            // throwUninitializedPropertyAccessException always throws, so the null assignment
            // after it is never reached. Each repeated context check below works the same way.
            if (contextForSupport == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mContext");
                contextForSupport = null;
            }
            String supportText = contextForSupport.getString(R.string.help_support);
            Intrinsics.checkNotNullExpressionValue(supportText, "mContext.getString(R.string.help_support)");
            // The list order is the on-screen order. The two NONE rows, "support" at index 0 and
            // "others" at index 4, have icon 0 and are drawn as bold headers, each followed by its
            // clickable rows.
            helpAndFeedbackModelList.add(
                new HelpAndFeedbackModel(0, supportText, HelpType.NONE));
            Context contextForQuota = this.context;
            if (contextForQuota == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mContext");
                contextForQuota = null;
            }
            String quotaText = contextForQuota.getString(R.string.help_maximum_device_quota_limit_exceed);
            Intrinsics.checkNotNullExpressionValue(quotaText, "mContext.getString(R.str…evice_quota_limit_exceed)");
            helpAndFeedbackModelList.add(
                new HelpAndFeedbackModel(R.drawable.device_limit_image, quotaText, HelpType.QUOTA_EXCEEDED));
            Context contextForBook = this.context;
            if (contextForBook == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mContext");
                contextForBook = null;
            }
            String bookNotOpeningText = contextForBook.getString(R.string.help_book_is_not_opening);
            Intrinsics.checkNotNullExpressionValue(bookNotOpeningText, "mContext.getString(R.str…help_book_is_not_opening)");
            helpAndFeedbackModelList.add(
                new HelpAndFeedbackModel(R.drawable.book_small_image, bookNotOpeningText, HelpType.BOOK_NOT_OPENING));
            Context contextForBookDetails = this.context;
            if (contextForBookDetails == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mContext");
                contextForBookDetails = null;
            }
            String bookDetailsNotOpeningText = contextForBookDetails.getString(R.string.help_book_details_is_not_opening);
            Intrinsics.checkNotNullExpressionValue(bookDetailsNotOpeningText, "mContext.getString(R.str…k_details_is_not_opening)");
            helpAndFeedbackModelList.add(new HelpAndFeedbackModel(R.drawable.book_small_image, bookDetailsNotOpeningText,
                HelpType.BOOK_DETAIL_NOT_OPENING));
            Context contextForOthers = this.context;
            if (contextForOthers == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mContext");
                contextForOthers = null;
            }
            String othersText = contextForOthers.getString(R.string.others_text);
            Intrinsics.checkNotNullExpressionValue(othersText, "mContext.getString(R.string.others_text)");
            helpAndFeedbackModelList.add(new HelpAndFeedbackModel(0, othersText, HelpType.NONE));
            Context contextForTerms = this.context;
            if (contextForTerms == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mContext");
                contextForTerms = null;
            }
            String it = contextForTerms.getString(R.string.terms_conditions_text);
            Intrinsics.checkNotNullExpressionValue(it, "mContext.getString(R.string.terms_conditions_text)");
            helpAndFeedbackModelList.add(new HelpAndFeedbackModel(R.drawable.terms_conditions, it,
                HelpType.TERMS_AND_CONDITIONS));
            Context contextForPrivacy = this.context;
            if (contextForPrivacy == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mContext");
                contextForPrivacy = null;
            }
            helpAndFeedbackModelList.add(
                new HelpAndFeedbackModel(R.drawable.privacy_policy, contextForPrivacy.getString(R.string.privacy_policy),
                    HelpType.PRIVACY_POLICY));
            Context contextForRefund = this.context;
            if (contextForRefund == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mContext");
                contextForRefund = null;
            }
            helpAndFeedbackModelList.add(
                new HelpAndFeedbackModel(R.drawable.refund_policy, contextForRefund.getString(R.string.return_refund_policy),
                    HelpType.REFUND_POLICY));
            // All eight rows are fixed here, so getItemCount returns 8. Row selection is delegated
            // to HelpTypeSelectionHandler, which receives this fragment.
            this.helpAndFeedbackAdapter = new HelpAndFeedbackAdapter(helpAndFeedbackModelList,
                new HelpTypeSelectionHandler(this));
            RecyclerView helpList = this.binding.layoutHelpAndFeedBack;
            Context contextForLayout = this.context;
            if (contextForLayout == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mContext");
                contextForLayout = null;
            }
            helpList.setLayoutManager(new LinearLayoutManager(contextForLayout));
            HelpAndFeedbackAdapter adapter = this.helpAndFeedbackAdapter;
            if (adapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("helpAndFeedbackAdapter");
                adapter = null;
            }
            helpList.setAdapter(adapter);
        }

    }

    @Override
    public void onClick(View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        // Only the top bar's close button is handled; clicks on any other view do nothing.
        if (v.getId() == this.binding.topBar.crossText.getId()) {
            AppMainActivity activity = this.fragmentActivity;
            if (activity == null) {
                Intrinsics.throwUninitializedPropertyAccessException("fragmentActivity");
                activity = null;
            }
            activity.onBackPressed();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToParent is false because the fragment framework attaches the returned root to the
        // container itself.
        HelpFeedbackBinding binding = HelpFeedbackBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(inflater, container, false)");
        this.binding = binding;
        CoordinatorLayout root = binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    /**
     * showProgressBar runs first, so the list is already dimmed before the task starts on the
     * AsyncTask thread pool. The flag and a one-element array are passed to the task; the array is
     * a mutable slot the task can write into, and it starts as null.
     */
    public final void checkDeviceLimit(boolean showIfQuotaExist) {
        showProgressBar();

        String[] errorMsg = new String[]{null};
        AsyncTask.execute(new DeviceLimitTask(this, showIfQuotaExist, errorMsg));
    }


    public final void sendQuotaEmail() {

        // Subject and body are encoded with Uri.encode so spaces and symbols survive in the mailto
        // query; for example "Device limit" becomes "Device%20limit". The cc parameter is left
        // empty, and the body template receives the session's phone number.
        String uriText = "mailto:" + getResources().getString(normeno.boitoi.R.string.normeno_mail) + "?cc=" +
            "&subject=" + Uri.encode(getResources().getString(R.string.help_maximum_device_quota_limit_exceed_non_translatable)) +
            "&body=" + Uri.encode(getResources().getString(R.string.email_description_for_quota_limit,
                UserSessionManager.getInstance().getUserPhone()));

        // SENDTO with a mailto URI targets only apps that handle that scheme.
        Intent sendIntent = new Intent("android.intent.action.SENDTO");
        sendIntent.setData(Uri.parse(uriText));

        try {
            startActivity(sendIntent);

        } catch (ActivityNotFoundException ex) {
            Logger.e("No Email app not found");
            Dialog dialog = new Dialog(fragmentActivity);
            View dialogLayout = DialogViewHelper.setupDialogView(dialog, 1, dialog, R.layout.custom_dialog_for_permission_alert, R.id.titleText);
            TextView dialogText = (TextView) dialogLayout;
            dialogText.setText(getResources().getString(R.string.string_no_email_app_found_warning, getResources().getString(R.string.normeno_mail)));
            TextView okButton = (TextView) dialog.findViewById(R.id.tvYes);
            dialog.setCancelable(false);
            okButton.setOnClickListener(new DialogButtonClickListener(dialog, this, 3));
            dialog.show();
            DialogHelper.setDialogWidth(fragmentActivity, dialog);
        }
    }

    public final void showProgressBar() {
        HelpFeedbackBinding bindingForAlpha = this.binding;
        HelpFeedbackBinding helpFeedbackBinding = null;
        if (bindingForAlpha == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            bindingForAlpha = null;
        }
        // The list is dimmed to 0.2 alpha rather than hidden, so it stays visible behind the
        // spinner until hideProgressBar restores it.
        bindingForAlpha.layoutHelpAndFeedBack.setAlpha(0.2f);
        HelpFeedbackBinding helpFeedbackBinding2 = this.binding;
        if(helpFeedbackBinding2 == null){
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }else{
            helpFeedbackBinding = helpFeedbackBinding2;        }
        // 0 is View.VISIBLE.
        helpFeedbackBinding.progressbar.setVisibility(0);
    }

    public static final HelpAndFeedbackFragment newInstance() {
        return companion.newInstance();
    }

    public static final class Companion {

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
        }

        /**
         * Creates the fragment with no arguments; everything it shows is built in onViewCreated.
         */
        public final HelpAndFeedbackFragment newInstance() {
            return new HelpAndFeedbackFragment();
        }
    }

    /**
     * Binds HelpAndFeedbackModel rows to item views and reports a clicked row's HelpType through
     * the onItemClick callback passed to its constructor.
     */
    public static final class HelpAndFeedbackAdapter extends androidx.recyclerview.widget.RecyclerView.Adapter<HelpAndFeedbackFragment.HelpAndFeedbackAdapter.ViewHolder> {

        public final ArrayList<HelpAndFeedbackModel> helpAndFeedbackModelList;

        public final Function1<HelpType, Unit> onItemClick;

        public HelpAndFeedbackAdapter(ArrayList<HelpAndFeedbackModel> helpAndFeedbackModelList,
                                      Function1<? super HelpType, Unit> onItemClick) {
            super();
            Intrinsics.checkNotNullParameter(helpAndFeedbackModelList, "helpAndFeedbackModelList");
            Intrinsics.checkNotNullParameter(onItemClick, "onItemClick");
            this.helpAndFeedbackModelList = helpAndFeedbackModelList;
            this.onItemClick = (Function1) onItemClick;
        }

        @Override
        public int getItemCount() {
            return this.helpAndFeedbackModelList.size();
        }

        @Override
        public HelpAndFeedbackFragment.HelpAndFeedbackAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Intrinsics.checkNotNullParameter(parent, "parent");
            HelpAndFeedbackDetailsBinding itemBinding = HelpAndFeedbackDetailsBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false);
            Intrinsics.checkNotNullExpressionValue(itemBinding, "inflate(\n               …  false\n                )");
            return new HelpAndFeedbackFragment.HelpAndFeedbackAdapter.ViewHolder(itemBinding);
        }

        @Override
        public void onBindViewHolder(HelpAndFeedbackFragment.HelpAndFeedbackAdapter.ViewHolder holder, int position) {
            Intrinsics.checkNotNullParameter(holder, "holder");
            // The position must be within the list, because ArrayList.get throws
            // IndexOutOfBoundsException for any index at or past the row count.
            final Object value = this.helpAndFeedbackModelList.get(position);
            Intrinsics.checkNotNullExpressionValue(value, "helpAndFeedbackModelList[position]");
            // Each bind gets a fresh wrapper that only forwards the HelpType to the adapter's
            // callback.
            holder.bind(
                (HelpAndFeedbackModel) value,
                new Function1<HelpType, Unit>() {

                    @Override
                    public Unit invoke(HelpType it) {
                        Intrinsics.checkNotNullParameter(it, "it");
                        onItemClick.invoke(it);
                        return Unit.INSTANCE;
                    }

                }
            );
        }

        public static final class ViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {

            public final HelpAndFeedbackDetailsBinding binding;

            public ViewHolder(HelpAndFeedbackDetailsBinding binding) {
                super((View) binding.getRoot());
                Intrinsics.checkNotNullParameter(binding, "binding");
                this.binding = binding;
            }

            /**
             * Rows other than NONE show their icon in normal weight and get a click listener built
             * from the callback and the model. NONE rows hide the icon and use bold text to act as
             * headers, and this method sets no listener for them.
             */
            public final void bind(final HelpAndFeedbackModel helpAndFeedbackModel, final Function1<? super HelpType, Unit> onItemClick) {
                Intrinsics.checkNotNullParameter(helpAndFeedbackModel, "helpAndFeedbackModel");
                Intrinsics.checkNotNullParameter(onItemClick, "onItemClick");
                final HelpAndFeedbackDetailsBinding viewBinding = this.binding;
                if (helpAndFeedbackModel.getHelpType() != HelpType.NONE) {
                    ImageView ivIcon = viewBinding.ivIcon;
                    viewBinding.ivIcon.setVisibility(View.VISIBLE);
                    ivIcon.setImageResource(helpAndFeedbackModel.getResourceId());
                    // The current typeface is passed back so only the style changes, which matters
                    // because the same holder may have been bold for a header before.
                    viewBinding.tvHelpText.setTypeface(viewBinding.tvHelpText.getTypeface(), Typeface.NORMAL);
                    viewBinding.getRoot().setOnClickListener(new ActionClickListener(onItemClick, helpAndFeedbackModel));
                } else {
                    viewBinding.ivIcon.setVisibility(View.GONE);
                    viewBinding.tvHelpText.setTypeface(viewBinding.tvHelpText.getTypeface(), Typeface.BOLD);
                }
                // The text is set in both branches, so recycled holders always show the current
                // row's label.
                viewBinding.tvHelpText.setText(helpAndFeedbackModel.getUiText());
            }
        }
    }
}
