/*
 * Builds and shows every modal dialog in this part of the app: warnings, confirmations, notices
 * and a word-meaning box, each from a static method that holds no state between calls. Each method
 * follows the same sequence. It creates a Dialog, drops the title bar, clears the window
 * background, inflates one of a few shared layouts, fills the buttons and texts, attaches listener
 * objects, shows the dialog and finally calls setDialogWidth. The button logic lives in those
 * listener classes, which receive the dialog, the caller's context or data, and usually an integer
 * code. The only cross-call inside the class is showBookWarningDialogOnClosingActivity falling
 * back to showClosingBookDialog.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.normeno.app.epub.model.api.ApiRedeemModel;
import com.normeno.app.epub.ui.AppMainActivity;
import com.normeno.app.epub.util.AppUtils;
import com.wang.avi.AVLoadingIndicatorView;

import app.analytics.AnalyticsManager;
import app.book.OfflineBook;
import app.dao.StoryDraftDao;
import app.session.UserSessionManager;
import app.ui.listeners.DialogDismissListener;
import listeners.LearnMoreClickListener;

import reader.ContentsClickListener;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.res.ResourcesCompat;
import kotlin.Unit;
import ui.ActionClickListener;
import ui.BookDetailFragment;
import ui.DialogActionClickListener;
import ui.DialogDismissClickListener;
import ui.StoryChapterListFragment;
import logging.Logger;
import kotlin.jvm.functions.Function0;
import reader.SaveOrDeleteBookListener;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;
import org.readium.sdk.android.launcher.ReaderDatabase;
import org.readium.sdk.android.launcher.StreamBookSharedPref;

import normeno.boitoi.R;

/**
 * Stateless holder of static dialog builders; the two helpers setBackgroundOfDialogWindow and
 * setDialogWidth are shared by every builder and are public, so callers outside the class can
 * style their own dialogs the same way.
 */
public class DialogHelper {
    /**
     * Confirms leaving a book being read, reusing the two-button custom_alert_dialouge layout with
     * its confirm button relabelled and the title set to the close text. Purchased books get a
     * different message plus an extra visible download view; other books only get the plain
     * closing message.
     */
    public static void showClosingBookDialog(Activity activity, OfflineBook book) {
        final Dialog customDialogForClosingDialog = new Dialog(activity);
        // requestWindowFeature must run before setContentView; Android rejects feature requests
        // once content has been added, so this order is repeated in every builder below.
        customDialogForClosingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setBackgroundOfDialogWindow(customDialogForClosingDialog);
        customDialogForClosingDialog.setContentView(R.layout.custom_alert_dialouge);
        TextView tvYes = customDialogForClosingDialog.findViewById(R.id.tvYes);
        tvYes.setText(activity.getResources().getString(R.string.leave));
        TextView tvNo = customDialogForClosingDialog.findViewById(R.id.tvNo);
        TextView titleText = customDialogForClosingDialog.findViewById(R.id.titleText);
        titleText.setText(activity.getResources().getString(R.string.close));
        TextView belowTitleText = customDialogForClosingDialog.findViewById(R.id.belowTitleText);
        // Only purchased books show the download view; for any other book it keeps the visibility
        // the layout gives it.
        if (book.isPurchased) {
            belowTitleText.setText(activity.getResources().getString(R.string.closing_book_msg_stream));
            View viewDownloadButton = customDialogForClosingDialog.findViewById(R.id.viewDownload);
            viewDownloadButton.setVisibility(View.VISIBLE);
            // This uses the activity-first DialogClickListener constructor, while the yes and no
            // buttons below use the dialog-first one; each call passes its own code (0, 1, 2) for
            // the listener to tell the buttons apart.
            viewDownloadButton.setOnClickListener(new DialogClickListener(activity, customDialogForClosingDialog, 0));
        } else {
            belowTitleText.setText(activity.getResources().getString(R.string.closing_book_msg));
        }
        tvYes.setOnClickListener(new DialogClickListener(customDialogForClosingDialog, activity, 1));
        tvNo.setOnClickListener(new DialogClickListener(customDialogForClosingDialog, activity, 2));
        customDialogForClosingDialog.show();
        // Width is applied after show(), as in every builder here, so the window already exists
        // with its final attributes when setLayout changes them.
        setDialogWidth(activity, customDialogForClosingDialog);
    }

    /**
     * Replaces the dialog window's default framed background with a transparent one, so only the
     * inflated layout is drawn. Objects.requireNonNull throws a NullPointerException if the dialog
     * has no window rather than failing later inside the setter.
     */
    public static void setBackgroundOfDialogWindow(Dialog customDialog) {
        // Above API 29 the transparent colour resource is used; on API 29 and below a
        // ColorDrawable of Color.TRANSPARENT is set instead. Both branches give the same fully
        // transparent background.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            Objects.requireNonNull(customDialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        } else {
            Objects.requireNonNull(customDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /**
     * Makes the dialog almost as wide as the screen and lets its height follow the content.
     */
    public static void setDialogWidth(Context context, Dialog customDialog) {
        final int width = context.getResources().getDisplayMetrics().widthPixels;
        // The subtracted margin is whatever AppUtils.convertDpToPixel returns for 15. For example,
        // a 1080-pixel-wide display with a returned value of 45.0 gives 1035.0, which the cast
        // below truncates to 1035 pixels.
        final float padding = AppUtils.convertDpToPixel(15, context);
        final int dialogWidth = (int) (width - padding);
        // getWindow() is not null-checked here; callers reach this only after
        // setBackgroundOfDialogWindow has already required a non-null window for the same dialog.
        customDialog.getWindow().setLayout(dialogWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Asks for Google Drive permission using listeners supplied by the caller. Each one is wrapped
     * in a DismissingClickListener together with the dialog and a code (0 for allow, 1 for
     * cancel), so the caller's own listeners never need a reference to the dialog.
     */
    public static void setDriveWarningDialog(final Context context, View.OnClickListener chooseAccountDialog, View.OnClickListener dismissDialog) {
        Dialog customDialog = new Dialog(context);
        customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setBackgroundOfDialogWindow(customDialog);
        customDialog.setContentView(R.layout.custom_alert_dialouge);
        TextView title = customDialog.findViewById(R.id.titleText);
        TextView belowTitle = customDialog.findViewById(R.id.belowTitleText);
        TextView tvYes = customDialog.findViewById(R.id.tvYes);
        TextView tvNo = customDialog.findViewById(R.id.tvNo);

        title.setText(context.getString(R.string.permission_required));
        belowTitle.setText(context.getString(R.string.google_drive_permission_detail));
        tvYes.setText(context.getString(R.string.allow));
        tvNo.setText(context.getString(R.string.dialog_cancel));
        tvYes.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.colorPrimary, null));

        tvYes.setOnClickListener(new DismissingClickListener(chooseAccountDialog, customDialog, 0));
        tvNo.setOnClickListener(new DismissingClickListener(dismissDialog, customDialog, 1));

        customDialog.show();
        setDialogWidth(context, customDialog);
    }

    /**
     * Chooses which closing dialog to show for a book. Non-purchased books go straight to
     * showClosingBookDialog. Purchased books go there too once a shared-preference flag, keyed by
     * the book's status turned into a string, reports that the stream-delete dialog has already
     * been shown. Otherwise a keep-or-discard dialog is built instead.
     */
    public static void showBookWarningDialogOnClosingActivity(Activity activity, ReaderDatabase readerDatabase, final OfflineBook book) {
        if (book.isPurchased) {
            // The same StreamBookSharedPref instance is handed to the keep button's listener
            // below, so the check and the later update go through one object.
            StreamBookSharedPref sharedPref = new StreamBookSharedPref(activity);
            if (sharedPref.hasDialogShownForStreamBookDeleteOnce(String.valueOf(book.status))) {
                showClosingBookDialog(activity, book);

            } else {
                final Dialog customDialog = new Dialog(activity);
                customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                setBackgroundOfDialogWindow(customDialog);
                customDialog.setContentView(R.layout.custom_alert_dialouge);

                TextView tvYes = customDialog.findViewById(R.id.tvYes);
                tvYes.setText(activity.getResources().getString(R.string.keep));
                tvYes.setTextColor(activity.getResources().getColor(R.color.app_color_secondary_green_for_text));

                TextView tvNo = customDialog.findViewById(R.id.tvNo);
                tvNo.setText(activity.getResources().getString(R.string.discard));
                tvNo.setTextColor(Color.RED);

                TextView title = customDialog.findViewById(R.id.titleText);
                title.setText(activity.getResources().getString(R.string.save_in_device));

                TextView belowTitle = customDialog.findViewById(R.id.belowTitleText);
                belowTitle.setText(activity.getResources().getString(R.string.closing_stream_book_msg));

                View viewDownload = customDialog.findViewById(R.id.viewDownload);
                viewDownload.setVisibility(View.VISIBLE);
                // Not cancelable, so back presses and outside touches cannot close it; the user
                // has to act through one of the wired views.
                customDialog.setCancelable(false);
                // This is the SaveOrDeleteBookListener overload that takes the shared preferences;
                // showDialogForRdmkBookIfNotFoundInBookShelf uses another overload that takes the
                // ReaderDatabase.
                tvYes.setOnClickListener(new SaveOrDeleteBookListener(customDialog, sharedPref, book, activity));

                // The discard button's listener also gets the button view itself and the
                // ReaderDatabase, along with the book and activity.
                tvNo.setOnClickListener(new ActionClickListener(tvNo, customDialog, readerDatabase, book, activity));
                // The download view here uses code 5, distinct from the 0 used by
                // showClosingBookDialog for the same view.
                viewDownload.setOnClickListener(new DialogClickListener(activity, customDialog, 5));

                customDialog.show();
                setDialogWidth(activity, customDialog);
            }
        } else {
            showClosingBookDialog(activity, book);
        }
    }

    /**
     * Offers an app update through the permission-alert layout. That layout's cancel button is
     * made visible explicitly here, as in the other builders that need it.
     */
    public static void showDialogForAppUpdate(FragmentActivity activity) {
        final Dialog customDialog = new Dialog(activity);
        customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setBackgroundOfDialogWindow(customDialog);
        customDialog.setContentView(R.layout.custom_dialog_for_permission_alert);
        TextView tvYes = customDialog.findViewById(R.id.tvYes);
        tvYes.setText(activity.getResources().getString(R.string.update_app));
        tvYes.setTextColor(activity.getResources().getColor(R.color.app_color_primary_dark_for_text));


        TextView tvNo = customDialog.findViewById(R.id.tvNo);
        tvNo.setText(activity.getResources().getString(R.string.cancel));
        tvNo.setVisibility(View.VISIBLE);
        TextView titleText = customDialog.findViewById(R.id.titleText);
        titleText.setText(activity.getResources().getString(R.string.string_app_update_message));

        // Not cancelable, so the dialog stays until one of the two buttons is handled by
        // DialogActionListener with code 1 (update) or 2 (cancel).
        customDialog.setCancelable(false);
        tvYes.setOnClickListener(new DialogActionListener(customDialog, activity, 1));
        tvNo.setOnClickListener(new DialogActionListener(customDialog, activity, 2));
        customDialog.show();
        setDialogWidth(activity, customDialog);
    }

    /**
     * Shows the re-register dialog with its own layout, a register button, a cancel button and an
     * AVLoadingIndicatorView that is passed to the register listener together with the register
     * button.
     */
    public static void showDialogForDecryptionFailure(final AppMainActivity activity) {
        final Dialog customDialog = new Dialog(activity);
        customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setBackgroundOfDialogWindow(customDialog);
        customDialog.setContentView(R.layout.custom_dialog_for_reregister);

        final TextView tvRegister = customDialog.findViewById(R.id.tvRegister);
        final TextView tvCancel = customDialog.findViewById(R.id.tvCancel);
        final AVLoadingIndicatorView aviLoader = customDialog.findViewById(R.id.aviLoader);

        // A fresh AtomicBoolean per dialog, starting at false, is shared only with the register
        // listener. It gives that listener a flag it can test and set atomically across repeated
        // taps on this one dialog.
        final AtomicBoolean isRegistering = new AtomicBoolean(false);
        tvRegister.setOnClickListener(new ActionClickListener(isRegistering, activity, tvRegister, aviLoader, customDialog));

        // Across this class, each DialogDismissListener call passes its own integer code, and no
        // two calls share one.
        tvCancel.setOnClickListener(new DialogDismissListener(customDialog, 14));

        customDialog.show();
        setDialogWidth(activity, customDialog);
    }

    /**
     * Confirms deleting a story draft by id. The delete button's listener gets the DAO, the draft
     * id, the activity and the fragment reference. The fragment is passed as a WeakReference, so
     * the listener does not keep a strong reference to it.
     */
    public static void showDialogForDeleteDraftItem(Activity activity, StoryDraftDao storyDraftDao, long draftId, WeakReference<StoryChapterListFragment> listFragmentWeakReference) {
        final Dialog customDialog = new Dialog(activity);
        customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setBackgroundOfDialogWindow(customDialog);
        customDialog.setContentView(R.layout.custom_dialog_for_permission_alert);
        TextView tvYes = customDialog.findViewById(R.id.tvYes);
        tvYes.setText(activity.getResources().getString(R.string.delete_in_caps));
        tvYes.setTextColor(activity.getResources().getColor(R.color.app_color_secondary_red_for_text));


        TextView tvNo = customDialog.findViewById(R.id.tvNo);
        tvNo.setText(activity.getResources().getString(R.string.cancel_text));
        tvNo.setVisibility(View.VISIBLE);
        TextView titleText = customDialog.findViewById(R.id.titleText);
        titleText.setText(activity.getResources().getString(R.string.delete_draft));

        // The listener is built at once, but nothing here touches the DAO; all work on the draft
        // happens only when the button is tapped.
        tvYes.setOnClickListener(new DownloadStartListener(customDialog, storyDraftDao, draftId, activity, listFragmentWeakReference));
        tvNo.setOnClickListener(new DialogDismissListener(customDialog, 12));
        customDialog.show();
        setDialogWidth(activity, customDialog);
    }

    /**
     * Confirms deleting a story. The caller's Function0 action is passed unchanged to
     * DialogActionClickListener, which gets the DAO and the int id as well, so the caller decides
     * what happens after a confirmed delete.
     */
    public static void showDialogForDeletingAStory(Activity activity, StoryDraftDao storyDraftDao, int draftId, Function0<Unit> action) {
        // Logs the id before any UI work, so the request is recorded even if building the dialog
        // later throws.
        Logger.i("storyId: %s", draftId);

        final Dialog customDialog = new Dialog(activity);
        customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setBackgroundOfDialogWindow(customDialog);
        customDialog.setContentView(R.layout.custom_dialog_for_permission_alert);

        TextView tvYes = customDialog.findViewById(R.id.tvYes);
        tvYes.setText(activity.getResources().getString(R.string.delete_in_caps));
        tvYes.setTextColor(activity.getResources().getColor(R.color.app_color_secondary_red_for_text));

        TextView tvNo = customDialog.findViewById(R.id.tvNo);
        tvNo.setText(activity.getResources().getString(R.string.cancel_text));
        tvNo.setVisibility(View.VISIBLE);

        TextView titleText = customDialog.findViewById(R.id.titleText);
        titleText.setText(activity.getResources().getString(R.string.delete_story));

        tvYes.setOnClickListener(new DialogActionClickListener(customDialog, storyDraftDao, draftId, activity, action));
        tvNo.setOnClickListener(new DialogDismissListener(customDialog, 23));

        customDialog.show();
        setDialogWidth(activity, customDialog);
    }

    /**
     * Returns true only when the book's file is missing and a dialog has been shown for it; if the
     * file exists nothing is built and false is returned. The caller can use the result to skip
     * opening the book.
     */
    public static boolean showDialogForRdmkBookIfNotFoundInBookShelf(final OfflineBook book, FragmentActivity activity, ReaderDatabase bookHelper) {
        boolean isDialogShown = false;
        // book.filePath must be non-null, since the File constructor throws a NullPointerException
        // on a null path; book.bookId is likewise dereferenced below without a check.
        File file = new File(book.filePath);
        // Only the file's existence is tested; a file that exists but cannot be read still counts
        // as found.
        if (!file.exists()) {
            isDialogShown = true;

            final Dialog customDialog = new Dialog(activity);
            customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            setBackgroundOfDialogWindow(customDialog);
            customDialog.setContentView(R.layout.custom_alert_dialouge);

            TextView tvYes = customDialog.findViewById(R.id.tvYes);
            TextView tvNo = customDialog.findViewById(R.id.tvNo);
            TextView titleText = customDialog.findViewById(R.id.titleText);
            TextView belowTitleText = customDialog.findViewById(R.id.belowTitleText);
            // books added from the device carry this prefix in their id
            if (book.bookId.contains("OFFLINE_DEVICE_BOOK_ID_")) {
                tvYes.setText(activity.getResources().getString(R.string.delete));
                tvYes.setTextColor(activity.getResources().getColor(R.color.app_color_secondary_red_for_text));

                tvNo.setText(activity.getResources().getString(R.string.keep));
                tvNo.setTextColor(activity.getResources().getColor(R.color.app_color_secondary_lighter_grey_for_text));

                titleText.setText(activity.getResources().getString(R.string.book_not_found));

                belowTitleText.setText(activity.getResources().getString(R.string.book_not_found_message_offline));

                tvYes.setOnClickListener(new SaveOrDeleteBookListener(customDialog, bookHelper, book, activity));

            } else {
                // Books not matching the prefix get a primary-coloured confirm button whose label
                // depends on whether the book is purchased.
                tvYes.setTextColor(activity.getResources().getColor(R.color.app_color_primary_dark_for_text));
                tvNo.setText(activity.getResources().getString(R.string.no_text));
                tvNo.setTextColor(activity.getResources().getColor(R.color.app_color_secondary_lighter_grey_for_text));

                titleText.setText(activity.getResources().getString(R.string.book_not_found));
                // Purchased books are offered streaming with the stream message; other books are
                // offered a download with the download message. Both choices go through the same
                // ContentsClickListener, built from the dialog, activity and book.
                if (book.isPurchased) {
                    belowTitleText.setText(activity.getResources().getString(R.string.book_not_found_message_stream));
                    tvYes.setText(activity.getResources().getString(R.string.stream));
                } else {
                    belowTitleText.setText(activity.getResources().getString(R.string.book_not_found_message));
                    tvYes.setText(activity.getResources().getString(R.string.download));
                }
                tvYes.setOnClickListener(new ContentsClickListener(customDialog, activity, book));
            }
            // In both branches the negative button only dismisses, whether it reads keep or no.
            tvNo.setOnClickListener(new DialogDismissListener(customDialog, 16));
            customDialog.show();
            setDialogWidth(activity, customDialog);
        }
        // Stays false when the file exists, because isDialogShown is set to true only inside the
        // missing-file branch.
        return isDialogShown;
    }

    /**
     * Shows the permission-alert layout with only its confirm button wired to DialogClickListener
     * code 3. No texts are set here, so the layout's own strings are shown, and tvNo is neither
     * labelled nor made visible in this method.
     */
    public static void showDialogForReadPhoneStatePermissionWarning(Activity activity) {
        Dialog customDialog = new Dialog(activity);
        customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setBackgroundOfDialogWindow(customDialog);
        customDialog.setContentView(R.layout.custom_dialog_for_permission_alert);
        TextView tvYes = customDialog.findViewById(R.id.tvYes);
        // With cancel disabled, back presses and outside touches do not dismiss the dialog.
        customDialog.setCancelable(false);
        tvYes.setOnClickListener(new DialogClickListener(customDialog, activity, 3));
        // Showing a dialog on a finishing activity can fail with a window token error. When the
        // check skips show(), the dialog built above is simply never shown, and setDialogWidth is
        // skipped too.
        if (!activity.isFinishing()) {
            customDialog.show();
            setDialogWidth(activity, customDialog);
        }
    }

    /**
     * Offers to buy the full book when the user taps a chapter that is not in the demo. The
     * confirm button is restyled from the layout's text-button look into a filled rectangle with
     * fixed size and margins.
     */
    public static void showDialogForStoryBookBuyNowOnTOCClicked(FragmentActivity activity, BookDetailFragment bookDetailFragment, String chapterId) {
        final Dialog customDialog = new Dialog(activity);
        customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setBackgroundOfDialogWindow(customDialog);
        customDialog.setContentView(R.layout.custom_dialog_for_permission_alert);

        TextView tvYes = customDialog.findViewById(R.id.tvYes);
        // The cast assumes tvYes sits inside a ConstraintLayout in this layout; any other parent
        // would throw a ClassCastException here.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) tvYes.getLayoutParams();
        // getDimension returns pixels as a float, and each cast truncates toward zero, so 48.7
        // pixels becomes 48.
        layoutParams.width = (int) activity.getResources().getDimension(R.dimen.width_in_button_in_book_shop);
        layoutParams.height = (int) activity.getResources().getDimension(R.dimen.rectangle_button_height);
        layoutParams.bottomMargin = (int) activity.getResources().getDimension(R.dimen.margin_10_dp);
        layoutParams.topMargin = (int) activity.getResources().getDimension(R.dimen.margin_10_dp);
        layoutParams.rightMargin = (int) activity.getResources().getDimension(R.dimen.margin_10_dp);
        // Reassigning the changed params schedules a new layout pass, so the new width, height and
        // margins take effect.
        tvYes.setLayoutParams(layoutParams);
        // Padding is zeroed so the fixed-size button's text is centred by gravity alone.
        tvYes.setPadding(0, 0, 0, 0);
        tvYes.setGravity(Gravity.CENTER);
        tvYes.setText(activity.getResources().getString(R.string.buy_now));
        tvYes.setBackground(AppCompatResources.getDrawable(activity, R.drawable.all_rectangle_button_background));
        tvYes.setTextColor(Color.WHITE);

        TextView tvNo = customDialog.findViewById(R.id.tvNo);
        tvNo.setText(activity.getResources().getString(R.string.cancel_text));
        tvNo.setVisibility(View.VISIBLE);
        TextView titleText = customDialog.findViewById(R.id.titleText);
        titleText.setText(activity.getResources().getString(R.string.chapter_not_in_demo_book));

        // This ContentsClickListener overload takes the BookDetailFragment and the chapter id
        // instead of a book, so the buy action runs against that fragment.
        tvYes.setOnClickListener(new ContentsClickListener(customDialog, bookDetailFragment, chapterId));
        tvNo.setOnClickListener(new DialogDismissListener(customDialog, 22));
        customDialog.show();
        setDialogWidth(activity, customDialog);

    }

    /**
     * Warns about the device limit using a caller-supplied message as body text; the confirm
     * button becomes a learn-more action handled by LearnMoreClickListener with the dialog and
     * context.
     */
    public static void showDialogForWarningForDeviceLimit(final Context context, String message) {
        final Dialog customDialog = new Dialog(context);
        customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setBackgroundOfDialogWindow(customDialog);
        customDialog.setContentView(R.layout.custom_alert_dialouge);
        TextView tvNo = customDialog.findViewById(R.id.tvNo);
        tvNo.setText(context.getResources().getString(R.string.dismiss));
        tvNo.setTextColor(context.getResources().getColor(R.color.app_color_secondary_grey_for_text));
        TextView tvYes = customDialog.findViewById(R.id.tvYes);
        tvYes.setText(context.getResources().getString(R.string.learn_more));
        TextView titleText = customDialog.findViewById(R.id.titleText);
        titleText.setText(context.getResources().getString(R.string.warning_in_sm));
        TextView belowTitleText = customDialog.findViewById(R.id.belowTitleText);
        // The message is set as given; a null would go to TextView.setText unchanged, unlike
        // showWordMeaningBox, which swaps nulls for empty strings.
        belowTitleText.setText(message);
        tvYes.setOnClickListener(new LearnMoreClickListener(customDialog, context));
        tvNo.setOnClickListener(new DialogDismissListener(customDialog, 13));
        customDialog.show();
        setDialogWidth(context, customDialog);
    }

    /**
     * Tells the user a book has expired. With showDetailsOption false it is a single OK button
     * that only dismisses. With it true the negative button is shown and the confirm button leads
     * to the book detail through ContentsClickListener with the OfflineBook.
     */
    public static void showDialogOnClosingAnExpiredBook(Activity activity, boolean showDetailsOption, OfflineBook offlineBook) {
        final Dialog customDialogForClosingDialog = new Dialog(activity);
        customDialogForClosingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setBackgroundOfDialogWindow(customDialogForClosingDialog);

        customDialogForClosingDialog.setContentView(R.layout.custom_dialog_for_permission_alert);
        TextView tvYes = customDialogForClosingDialog.findViewById(R.id.tvYes);
        // In the simple variant tvNo is never looked up, so it keeps whatever visibility the
        // layout gives it.
        if (!showDetailsOption) {
            tvYes.setText(activity.getResources().getString(R.string.generic_ok));
            tvYes.setTextColor(activity.getResources().getColor(R.color.app_color_primary_dark_for_text));

            TextView titleText = customDialogForClosingDialog.findViewById(R.id.titleText);
            titleText.setText(activity.getResources().getString(R.string.book_expired_dialog_msg));

            tvYes.setOnClickListener(new DialogDismissListener(customDialogForClosingDialog, 18));

        } else {
            tvYes.setText(activity.getResources().getString(R.string.go_to_book_detail));
            tvYes.setTextColor(activity.getResources().getColor(R.color.app_color_primary_dark_for_text));

            TextView tvNo = customDialogForClosingDialog.findViewById(R.id.tvNo);
            tvNo.setText(activity.getResources().getString(R.string.cancel));
            tvNo.setTextColor(activity.getResources().getColor(R.color.app_color_secondary_grey_for_text));
            tvNo.setVisibility(View.VISIBLE);
            TextView titleText = customDialogForClosingDialog.findViewById(R.id.titleText);
            titleText.setText(activity.getResources().getString(R.string.book_expired_dialog_msg_and_go_to_book_details));

            tvYes.setOnClickListener(new ContentsClickListener(customDialogForClosingDialog, activity, offlineBook));
            tvNo.setOnClickListener(new DialogDismissListener(customDialogForClosingDialog, 19));
        }

        customDialogForClosingDialog.show();
        setDialogWidth(activity, customDialogForClosingDialog);
    }

    /**
     * Explains why the read-phone-state permission matters after the user denied it before. OK
     * goes to DialogClickListener with code 4.
     */
    public static void showDialogOnPreviouslyPermissionDisabledForReadPhoneState(Activity activity) {
        Dialog customDialog = new Dialog(activity);
        customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setBackgroundOfDialogWindow(customDialog);
        customDialog.setContentView(R.layout.custom_alert_dialouge);
        TextView tvYes = customDialog.findViewById(R.id.tvYes);
        tvYes.setText(activity.getResources().getString(R.string.generic_ok));
        tvYes.setTextColor(activity.getResources().getColor(R.color.app_color_primary_dark_for_text));

        TextView tvNo = customDialog.findViewById(R.id.tvNo);
        tvNo.setText(activity.getResources().getString(R.string.cancel_text));

        TextView titleText = customDialog.findViewById(R.id.titleText);
        titleText.setText(activity.getResources().getString(R.string.permissions_read_phone_state_for_imei_title));

        TextView belowTitleText = customDialog.findViewById(R.id.belowTitleText);
        belowTitleText.setText(activity.getResources().getString(R.string.string_cause_of_read_phone_state_denied_prev));

        tvYes.setOnClickListener(new DialogClickListener(customDialog, activity, 4));
        // The cancel button uses DialogDismissClickListener, which, unlike DialogDismissListener,
        // also receives the button view.
        tvNo.setOnClickListener(new DialogDismissClickListener(tvNo, customDialog, 2));
        customDialog.show();
        setDialogWidth(activity, customDialog);
    }

    /**
     * Confirms a successful credit top-up, formatting balance and addedTaka into the message. It
     * is not cancelable, so it closes only through the OK button's DialogActionListener with code
     * 0.
     */
    public static void showWarningDialogAfterSuccessfulCreditAdd(final FragmentActivity activity, int balance, int addedTaka) {
        Dialog customDialogForClosingDialog = new Dialog(activity);
        customDialogForClosingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setBackgroundOfDialogWindow(customDialogForClosingDialog);
        customDialogForClosingDialog.setContentView(R.layout.custom_dialog_for_permission_alert);
        customDialogForClosingDialog.setCancelable(false);
        TextView tvYes = customDialogForClosingDialog.findViewById(R.id.tvYes);
        tvYes.setText(activity.getResources().getString(R.string.generic_ok));
        tvYes.setTextColor(activity.getResources().getColor(R.color.app_color_primary_dark_for_text));

        TextView titleText = customDialogForClosingDialog.findViewById(R.id.titleText);
        // The format arguments go in the order balance, then addedTaka; the string resource's
        // placeholders must follow that order or the two numbers appear swapped.
        titleText.setText(activity.getResources().getString(R.string.dialog_text_after_card_recharge_success, balance, addedTaka));
        tvYes.setOnClickListener(new DialogActionListener(customDialogForClosingDialog, activity, 0));

        customDialogForClosingDialog.show();
        setDialogWidth(activity, customDialogForClosingDialog);
    }

    /**
     * Warns that a payment is below the minimum, with a single OK button that only dismisses.
     */
    public static void showWarningDialogForPaymentForLessThan10BDT(FragmentActivity activity) {
        Dialog customDialogForClosingDialog = new Dialog(activity);
        customDialogForClosingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setBackgroundOfDialogWindow(customDialogForClosingDialog);
        customDialogForClosingDialog.setContentView(R.layout.custom_dialog_for_permission_alert);
        TextView tvYes = customDialogForClosingDialog.findViewById(R.id.tvYes);
        tvYes.setText(activity.getResources().getString(R.string.generic_ok));
        tvYes.setTextColor(activity.getResources().getColor(R.color.app_color_primary_dark_for_text));

        TextView titleText = customDialogForClosingDialog.findViewById(R.id.titleText);
        // The minimum amount 10 is supplied here as the format argument, so changing the minimum
        // means changing both this literal and the method name's meaning.
        titleText.setText(activity.getResources().getString(R.string.pay_less_than_min_tk, 10));
        tvYes.setOnClickListener(new DialogDismissListener(customDialogForClosingDialog, 21));

        customDialogForClosingDialog.show();
        setDialogWidth(activity, customDialogForClosingDialog);
    }

    /**
     * Invites the user to review the app using layout_review_card, whose buttons have their own
     * ids, then logs an analytics event. The context must be an Activity, because it is cast to
     * one for the finishing check.
     */
    public static void showWarningDialogForReview(Context context, Function0<Unit> action) {


        final Dialog customDialog = new Dialog(context);
        customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setBackgroundOfDialogWindow(customDialog);
        customDialog.setContentView(R.layout.layout_review_card);

        TextView positiveButton = customDialog.findViewById(R.id.positiveButton);
        TextView negativeButton = customDialog.findViewById(R.id.negativeButton);

        // This ContentsClickListener overload takes the caller's Function0 first, so the positive
        // action is defined by the caller.
        positiveButton.setOnClickListener(new ContentsClickListener(action, customDialog, context));
        negativeButton.setOnClickListener(new DialogDismissListener(customDialog, 20));

        // As with the phone-state warning, show() and the width change are skipped on a finishing
        // activity, leaving the built dialog unused.
        if (!((Activity) context).isFinishing()) {
            customDialog.show();
            setDialogWidth(context, customDialog);
        }

        JSONObject jsonObject = new JSONObject();
        // JSONObject.put declares the checked JSONException, hence the try block; on failure the
        // stack trace is printed and the event is still sent with whatever the object holds.
        try {
            jsonObject.put("has_shown", true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The event is sent after the finishing check on both of its outcomes, so it fires whether
        // or not show() ran.
        AnalyticsManager.getInstance(context).sendEvent("review_app_dialog_shown", jsonObject);
    }

    /**
     * Tells the user their token has expired and offers to log in again. Login goes to
     * LoginClickListener with the offline flag. Cancel goes to DialogBackAndHomeListener with the
     * two fragment flags, which tell it where the user currently is.
     */
    public static void showWarningDialogForTokenExpiredAndLogout(FragmentActivity activity, boolean isNotOnline, boolean isOnBookShopFragment, boolean isOnBookShelfFragment) {
        Dialog customDialog = new Dialog(activity);
        customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setBackgroundOfDialogWindow(customDialog);
        customDialog.setContentView(R.layout.custom_dialog_for_permission_alert);
        TextView tvYes = customDialog.findViewById(R.id.tvYes);
        tvYes.setText(activity.getResources().getString(R.string.login));
        tvYes.setTextColor(activity.getResources().getColor(R.color.app_color_primary_dark_for_text));

        TextView tvNo = customDialog.findViewById(R.id.tvNo);
        tvNo.setText(activity.getResources().getString(R.string.cancel));
        tvNo.setVisibility(View.VISIBLE);
        tvNo.setTextColor(activity.getResources().getColor(R.color.app_color_secondary_grey_for_text));
        TextView titleText = customDialog.findViewById(R.id.titleText);
        titleText.setText(activity.getResources().getString(R.string.token_expired_message));

        tvYes.setOnClickListener(new LoginClickListener(customDialog, activity, isNotOnline));
        tvNo.setOnClickListener(new DialogBackAndHomeListener(customDialog, isOnBookShopFragment, activity, isOnBookShelfFragment));
        customDialog.show();
        setDialogWidth(activity, customDialog);
        // Logout runs right after the dialog is shown, so the session is already cleared whichever
        // button the user later taps, including cancel.
        UserSessionManager.getInstance().logout(activity);
    }

    /**
     * Reports a successful point redemption with the balance and credit read from the response,
     * which must be non-null. The dialog is not cancelable and closes through DialogClickListener
     * code 6.
     */
    public static void showWarningDialogOnConvertingPoint(Activity activity, ApiRedeemModel response) {
        final Dialog customDialogForClosingDialog = new Dialog(activity);
        customDialogForClosingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setBackgroundOfDialogWindow(customDialogForClosingDialog);
        customDialogForClosingDialog.setContentView(R.layout.custom_dialog_for_permission_alert);
        customDialogForClosingDialog.setCancelable(false);
        TextView tvYes = customDialogForClosingDialog.findViewById(R.id.tvYes);
        tvYes.setText(activity.getResources().getString(R.string.generic_ok));
        tvYes.setTextColor(activity.getResources().getColor(R.color.app_color_primary_dark_for_text));

        TextView titleText = customDialogForClosingDialog.findViewById(R.id.titleText);
        // getBalance() and getCredit() are passed in that order to the string's two placeholders;
        // swapping them in the resource would swap the numbers shown.
        titleText.setText(activity.getResources().getString(R.string.successful_redeem_message, response.getBalance(), response.getCredit()));

        tvYes.setOnClickListener(new DialogClickListener(customDialogForClosingDialog, activity, 6));
        customDialogForClosingDialog.show();
        setDialogWidth(activity, customDialogForClosingDialog);

    }

    /**
     * Shows a reward notice whose caller-supplied message becomes the title text, with a single OK
     * button that only dismisses.
     */
    public static void showWarningDialogOnReward(Activity activity, String message) {
        Dialog customDialog = new Dialog(activity);
        customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setBackgroundOfDialogWindow(customDialog);

        customDialog.setContentView(R.layout.custom_dialog_for_permission_alert);
        TextView tvYes = customDialog.findViewById(R.id.tvYes);
        tvYes.setText(activity.getResources().getString(R.string.generic_ok));
        tvYes.setTextColor(activity.getResources().getColor(R.color.app_color_primary_dark_for_text));

        TextView titleText = customDialog.findViewById(R.id.titleText);

        titleText.setText(message);

        tvYes.setOnClickListener(new DialogDismissListener(customDialog, 15));
        customDialog.show();
        setDialogWidth(activity, customDialog);

    }

    /**
     * Shows a word and its meaning in the two-text alert layout as an information box with a
     * single OK button.
     */
    public static void showWordMeaningBox(FragmentActivity activity, String phrase, String meaning) {
        Dialog customDialog = new Dialog(activity);
        customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setBackgroundOfDialogWindow(customDialog);

        customDialog.setContentView(R.layout.custom_alert_dialouge);
        TextView tvYes = customDialog.findViewById(R.id.tvYes);
        tvYes.setText(activity.getResources().getString(R.string.generic_ok));
        tvYes.setTextColor(activity.getResources().getColor(R.color.app_color_primary_dark_for_text));

        TextView tvNo = customDialog.findViewById(R.id.tvNo);
        // GONE, rather than INVISIBLE, also removes the button's space from the layout, leaving OK
        // as the only action.
        tvNo.setVisibility(View.GONE);

        TextView titleText = customDialog.findViewById(R.id.titleText);
        // A null phrase or meaning becomes an empty string, so the views show blank text rather
        // than whatever placeholder the layout defines.
        if (phrase != null) {
            titleText.setText(phrase);
        } else {
            titleText.setText("");
        }
        TextView belowTitleText = customDialog.findViewById(R.id.belowTitleText);
        if (meaning != null) {
            belowTitleText.setText(meaning);
        } else {
            belowTitleText.setText("");
        }

        tvYes.setOnClickListener(new DialogDismissListener(customDialog, 17));
        customDialog.show();
        setDialogWidth(activity, customDialog);
    }
}
