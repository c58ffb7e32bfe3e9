/*
 * Handles a loaded bitmap for QuoteShareFragment. It renders the quote image from that bitmap into
 * the fragment's quoteBitmap and sets a generated imageTitle. Only after both fields are set does
 * it start the save-to-device step.
 */
package ui;

import android.graphics.Bitmap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BitmapLoadCallback extends Lambda implements Function1 {
    public final QuoteShareFragment owner;

    public BitmapLoadCallback(QuoteShareFragment quoteShareFragment) {
        super(1);
        this.owner = quoteShareFragment;
    }

    @Override
    public Object invoke(Object p1) {
        // This is Kotlin's generic entry point. It casts the argument to Bitmap, so an argument of
        // any other type throws ClassCastException.
        invoke((Bitmap) p1);
        return Unit.INSTANCE;
    }

    public final void invoke(Bitmap bitmap) {
        Intrinsics.checkNotNullParameter(bitmap, "bitmap");
        QuoteShareFragment quoteShareFragment = this.owner;
        quoteShareFragment.quoteBitmap = QuoteShareFragment.generateQuoteImage(quoteShareFragment, bitmap);
        this.owner.imageTitle = QuoteShareFragment.generateQuoteImageTitle(this.owner);
        QuoteShareFragment.doTaskOnSaveScreenshotToDevice(this.owner);
    }
}
