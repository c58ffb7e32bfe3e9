/*
 * Builds a share sheet for a quote or a review: arguments written by Factory.getInstance are read
 * back in onViewCreated to fill the texts and load the cover with Picasso, and a loading overlay
 * shows until the quote backgrounds arrive from ReaderViewModel through an ObserverDispatcher. The
 * close, share and download buttons each get a DialogCaptureClickListener with kinds 0, 1 and 2.
 * Saving writes quoteBitmap, imageTitle and imageDescription to the MediaStore gallery. Below
 * Android 10, when PermissionHelper says runtime permissions apply, the storage permission is
 * asked first, and onRequestPermissionsResult repeats the save for request code 10001.
 */
package ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.squareup.picasso.Picasso;

import app.binding.CreateQuoteBottomSheetDialogBinding;
import app.dialog.PermissionHelper;
import app.observers.ObserverDispatcher;
import app.ui.listeners.ActionClickListener;
import app.ui.listeners.DialogDismissListener;
import dialogs.SheetShowListener;
import normeno.boitoi.R;

/**
 * Bottom sheet that lays a quote (or a review) over a background picked from a carousel, and
 * shares the result or saves it to the gallery.
 */
public final class QuoteShareFragment extends BottomSheetDialogFragment {
    /**
     * Callers create the sheet through Companion.getInstance, so its values travel in the
     * arguments Bundle, which a fragment keeps when the system recreates it with the no-argument
     * constructor.
     */
    public static final Factory Companion = new Factory();

    /**
     * binding is set in onCreateView, dialog in onCreateDialog, and mContext and fragmentActivity
     * in onAttach, so none of them can be used before those callbacks have run.
     */
    public CreateQuoteBottomSheetDialogBinding binding;
    public Dialog dialog;
    public Context mContext;
    public FragmentActivity fragmentActivity;

    /**
     * These three are what every save writes; onViewCreated only sets imageDescription (to the
     * quote text), so quoteBitmap and imageTitle must be filled before a save is started.
     */
    public Bitmap quoteBitmap;
    public String imageTitle;
    public String imageDescription;
    /**
     * Chooses the page title, whether the review panel shows, and the image title prefix.
     */
    public boolean isBookReviewQuote;

    // ScrollDirectionTouchListener keeps the last touch X and Y in the first two, and compares a
    // vertical step with the scaled touch slop in the third.
    public float touchSlop;
    public float scaledTouchSlop;
    /**
     * Filled in onAttach from the device's scaled touch slop, in pixels.
     */
    public int touchSlop2;

    public static final class Factory {
        /**
         * authorName is the name printed under the quote (the reviewer for a review), bookAuthorName
         * the writer of the book.
         */
        public final QuoteShareFragment getInstance(String quoteText, String bookName, String authorName, boolean isBookReviewQuote, String bookAuthorName, String coverImagePath) {
            // Each key must match the one read in onViewCreated; a misspelt key reads back as null
            // there.
            Bundle args = new Bundle();
            args.putString("quoteText", quoteText);
            args.putString("bookName", bookName);
            args.putString("authorName", authorName);
            args.putBoolean("isBookReviewQuote", isBookReviewQuote);
            args.putString("bookAuthorName", bookAuthorName);
            args.putString("coverImagePath", coverImagePath);
            QuoteShareFragment fragment = new QuoteShareFragment();
            fragment.setArguments(args);
            return fragment;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        fragmentActivity = requireActivity();
        touchSlop2 = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(SheetShowListener.INSTANCE);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = CreateQuoteBottomSheetDialogBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Throws IllegalStateException when the sheet was built without arguments, that is, not
        // through the factory.
        Bundle args = requireArguments();
        String quoteText = args.getString("quoteText");
        isBookReviewQuote = args.getBoolean("isBookReviewQuote");
        imageDescription = quoteText;
        binding.tvQuoteText.setText(quoteText);
        binding.tvBookName.setText(args.getString("bookName"));
        binding.tvAuthorName.setText(args.getString("authorName"));
        binding.tvBookAuthorName.setText(args.getString("bookAuthorName"));
        // With isBookReviewQuote true the title is share_review and viewBookReview is visible;
        // with false it is share_quote and the panel is GONE, so it takes no space in the layout.
        binding.tvPageTitle.setText(isBookReviewQuote ? R.string.share_review : R.string.share_quote);
        binding.viewBookReview.setVisibility(isBookReviewQuote ? View.VISIBLE : View.GONE);
        String coverImagePath = args.getString("coverImagePath");
        // A null or empty path skips the load, so Picasso is never asked for an empty path and
        // ivBookImage keeps the image its layout gives it.
        if (coverImagePath != null && !coverImagePath.isEmpty()) {
            Picasso.get().load(coverImagePath).placeholder(R.drawable.place_holder_for_book).into(binding.ivBookImage);
        }

        // The download button shows once the backgrounds are in (ObserverDispatcher kind 11).
        binding.btnDownload.setVisibility(View.GONE);
        binding.flForLoadingData.setVisibility(View.VISIBLE);
        // Kind 0 is the cross, 1 share now and 2 download.
        binding.ivCross.setOnClickListener(new DialogCaptureClickListener(this, 0));
        binding.btnShareNow.setOnClickListener(new DialogCaptureClickListener(this, 1));
        binding.btnDownload.setOnClickListener(new DialogCaptureClickListener(this, 2));

        // The view model is scoped to this fragment and built with the Application, so it survives
        // a configuration change along with its request.
        ReaderViewModel viewModel = ViewModelProviders.of(this, new RewardHistoryViewModelFactory(fragmentActivity.getApplication())).get(ReaderViewModel.class);
        // Observing with the view's lifecycle owner stops the updates once the view is destroyed
        // and avoids a second observer when the view is created again.
        viewModel.getQuoteBackgroundsFromServer().observe(getViewLifecycleOwner(), new ObserverDispatcher(this));
    }

    /**
     * Puts the captured quote on an opaque background, as the gallery stores it as a JPEG.
     */
    public static Bitmap generateQuoteImage(QuoteShareFragment fragment, Bitmap bitmap) {
        // The copy has the capture's size; it is filled with white before the capture is drawn,
        // because drawing the white afterwards would cover the quote.
        Bitmap quoteImage = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(quoteImage);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(bitmap, 0f, 0f, null);
        return quoteImage;
    }

    public static String generateQuoteImageTitle(QuoteShareFragment fragment) {
        // For a quote the result is "Quote_" followed by the current time in milliseconds, for
        // example "Quote_123456789"; a review gets "Review_" instead.
        return (fragment.isBookReviewQuote ? "Review_" : "Quote_") + System.currentTimeMillis();
    }

    /**
     * Below Android 10 writing to the shared gallery needs the storage permission first.
     */
    public static void doTaskOnSaveScreenshotToDevice(QuoteShareFragment fragment) {
        // Both conditions must hold to ask first; from Android 10 on, or when no runtime check is
        // needed, the image is saved at once.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && PermissionHelper.shouldAskPermissionInRuntime()) {
            PermissionHelper.checkPermission(fragment.fragmentActivity, "android.permission.WRITE_EXTERNAL_STORAGE", new StoragePermissionCallback(fragment));
        } else {
            fragment.saveImageToGallery(fragment.quoteBitmap, fragment.imageTitle, fragment.imageDescription);
        }
    }

    public final void saveImageToGallery(Bitmap bitmap, String title, String description) {
        // insertImage returns the new image's URI as a string, or null when the insert fails; the
        // toast is chosen by that.
        String path = MediaStore.Images.Media.insertImage(fragmentActivity.getContentResolver(), bitmap, title, description);
        if (path != null) {
            ToastHelper.showCustomToastMessage(mContext, mContext.getString(R.string.image_saved_to_gallery), 0).show();
        } else {
            ToastHelper.showCustomToastMessage(mContext, mContext.getString(R.string.something_error_and_try_again), 0).show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The grant array is empty when the request is interrupted, hence the length check; 0 is
        // PackageManager.PERMISSION_GRANTED.
        if (requestCode == 10001 && grantResults.length > 0 && grantResults[0] == 0) {
            saveImageToGallery(quoteBitmap, imageTitle, imageDescription);
        }
    }

    /**
     * The permission can only be given back in the app's settings page, which OK opens.
     */
    public static void showDialogOnPreviouslyPermissionDisabledForWriteExternalStorage(QuoteShareFragment fragment) {
        Dialog customDialog = new Dialog(fragment.fragmentActivity);
        // The window feature has to be requested before setContentView, or Android throws.
        customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        customDialog.setContentView(R.layout.custom_alert_dialouge);
        TextView tvYes = customDialog.findViewById(R.id.tvYes);
        tvYes.setText(fragment.getString(R.string.generic_ok));
        TextView tvNo = customDialog.findViewById(R.id.tvNo);
        tvNo.setText(fragment.getString(R.string.cancel_text));
        TextView titleText = customDialog.findViewById(R.id.titleText);
        titleText.setText(fragment.getString(R.string.storage_permission_needed));
        TextView belowTitleText = customDialog.findViewById(R.id.belowTitleText);
        belowTitleText.setText(fragment.getString(R.string.string_cause_of_write_storage_denied_prev));
        // OK hands the dialog and this sheet to ActionClickListener; Cancel closes the dialog
        // through DialogDismissListener with kind 0.
        tvYes.setOnClickListener(new ActionClickListener(customDialog, fragment));
        tvNo.setOnClickListener(new DialogDismissListener(customDialog, 0));
        customDialog.show();
    }
}
