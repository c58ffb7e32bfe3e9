/*
 * Shares a quote as an image. Given a bitmap, it has the quote fragment compose the final quote
 * image and its title, then inserts that image into the device's media store. It then opens a
 * share chooser with the content URI the insert returned. If the media store returns no URI, an
 * error toast is shown instead. The fragment's activity and context must already be set, or an
 * uninitialized-property exception is thrown.
 */
package ui;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import normeno.boitoi.R;

public final class ShareBitmapAction extends Lambda implements Function1 {
    public final QuoteShareFragment quoteFragment;

    public ShareBitmapAction(QuoteShareFragment quoteShareFragment) {
        super(1);
        this.quoteFragment = quoteShareFragment;
    }

    /**
     * Generic Function1 entry point. It casts the argument to Bitmap, so any other type throws
     * ClassCastException, and it returns Unit.
     */
    public Object invoke(Object obj) {
        invoke((Bitmap) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(Bitmap mBitmap) {
        Context toastContext;
        // A null bitmap throws here, before any media store work is done.
        Intrinsics.checkNotNullParameter(mBitmap, "mBitmap");
        Activity fragmentActivity = this.quoteFragment.fragmentActivity;
        Unit shared;
        Context messageContext = null;
        if (fragmentActivity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fragmentActivity");
            fragmentActivity = null;
        }
        ContentResolver contentResolver = fragmentActivity.getContentResolver();
        Bitmap generateQuoteImage = QuoteShareFragment.generateQuoteImage(this.quoteFragment, mBitmap);
        String generateQuoteImageTitle = QuoteShareFragment.generateQuoteImageTitle(this.quoteFragment);
        String imageDescription = this.quoteFragment.imageDescription;
        // insertImage returns the new item's content URI as a string, or null when the insert
        // fails, and that null selects the error path below.
        String insertImage = MediaStore.Images.Media.insertImage(contentResolver, generateQuoteImage, generateQuoteImageTitle, imageDescription);
        if (insertImage != null) {
            QuoteShareFragment quoteShareFragment = this.quoteFragment;
            Uri parse = Uri.parse(insertImage);
            Intrinsics.checkNotNullExpressionValue(parse, "parse(path)");
            Intent intent = new Intent();
            // ACTION_SEND with EXTRA_STREAM and an image MIME type offers the URI to image-sharing
            // apps. The chooser title switches on isBookReviewQuote.
            intent.setAction("android.intent.action.SEND");
            intent.putExtra("android.intent.extra.STREAM", parse);
            intent.setType("image/*");
            Activity chooserActivity = quoteShareFragment.fragmentActivity;
            if (chooserActivity == null) {
                Intrinsics.throwUninitializedPropertyAccessException("fragmentActivity");
                chooserActivity = null;
            }
            chooserActivity.startActivity(Intent.createChooser(intent, quoteShareFragment.isBookReviewQuote ? "Share Review" : "Share Quote"));
            // shared is Unit when the chooser was started and null when the insert failed.
            shared = Unit.INSTANCE;
        } else {
            shared = null;
        }
        if (shared == null) {
            QuoteShareFragment quoteShareFragment = this.quoteFragment;
            Context fragmentContext = quoteShareFragment.mContext;
            if (fragmentContext == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mContext");
                toastContext = null;
            } else {
                toastContext = fragmentContext;
            }
            Context stringContext = quoteShareFragment.mContext;
            if (stringContext == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mContext");
            } else {
                messageContext = stringContext;
            }
            // The error message is read from the fragment's context, so that context must be set
            // for the toast to appear.
            ToastHelper.showCustomToastMessage(toastContext, messageContext.getString(R.string.something_error_and_try_again), 0).show();
        }
    }
}
