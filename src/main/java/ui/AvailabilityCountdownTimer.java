/*
 * Counts down to a pre-order book's availability, ticking once per second and writing the
 * remaining days, hours, minutes and seconds into four text views of the owning sheet's binding.
 * Each value is zero-padded to two digits and passed through NumberLocalizer with the sheet's
 * context before it is shown. When the countdown ends, the sheet is told to swap the timer view
 * for its download and stream view.
 */
package ui;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import app.binding.PreOrderAvailabilityBinding;
import kotlin.jvm.internal.Intrinsics;
import bitmap.NumberLocalizer;

import java.util.Arrays;

public final class AvailabilityCountdownTimer extends CountDownTimer {
    public final PreOrderBookSheet owner;

    public AvailabilityCountdownTimer(long millisInFuture, PreOrderBookSheet preOrderBookSheet) {
        // The 1000 ms interval makes onTick fire about once a second.
        super(millisInFuture, 1000L);
        this.owner = preOrderBookSheet;
    }

    @Override
    public void onFinish() {
        this.owner.hideTimerViewAndShowDownloadStreamView();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Split the remaining time into days, hours, minutes and seconds
        long days = millisUntilFinished / 86400000;
        // Each unit is the total count in that unit reduced modulo the next larger one; for
        // 90,061,000 ms this gives 1 day, 25 % 24 = 1 hour, 1501 % 60 = 1 minute and 90061 % 60 =
        // 1 second.
        long hours = (millisUntilFinished / 3600000) % 24;
        long minutes = (millisUntilFinished / 60000) % 60;
        long seconds = (millisUntilFinished / 1000) % 60;
        PreOrderAvailabilityBinding preOrderAvailabilityBinding = this.owner.binding;
        if (preOrderAvailabilityBinding == null) {
            // This Kotlin runtime call throws, so the null assignment after it is never reached
            // and the tick stops if the binding was not set.
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            preOrderAvailabilityBinding = null;
        }
        PreOrderBookSheet preOrderBookSheet = this.owner;
        // Days go to notReleasedText, hours to checkingAvailabilityText, minutes to
        // remainingDaysText and seconds to remainingHoursText.
        TextView textView = preOrderAvailabilityBinding.notReleasedText;
        Context context = preOrderBookSheet.context;
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mContext");
            context = null;
        }
        // %02d pads single digits, so 1 shows as 01; a count of 100 days or more prints with three
        // digits.
        String format = String.format("%02d", Arrays.copyOf(new Object[]{Long.valueOf(days)}, 1));
        Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
        textView.setText(NumberLocalizer.getNumberByLanguage(context, format));
        TextView textView2 = preOrderAvailabilityBinding.checkingAvailabilityText;
        Context context2 = preOrderBookSheet.context;
        if (context2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mContext");
            context2 = null;
        }
        String format2 = String.format("%02d", Arrays.copyOf(new Object[]{Long.valueOf(hours)}, 1));
        Intrinsics.checkNotNullExpressionValue(format2, "format(format, *args)");
        textView2.setText(NumberLocalizer.getNumberByLanguage(context2, format2));
        TextView textView3 = preOrderAvailabilityBinding.remainingDaysText;
        Context context3 = preOrderBookSheet.context;
        if (context3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mContext");
            context3 = null;
        }
        String format3 = String.format("%02d", Arrays.copyOf(new Object[]{Long.valueOf(minutes)}, 1));
        Intrinsics.checkNotNullExpressionValue(format3, "format(format, *args)");
        textView3.setText(NumberLocalizer.getNumberByLanguage(context3, format3));
        TextView textView4 = preOrderAvailabilityBinding.remainingHoursText;
        Context context4 = preOrderBookSheet.context;
        if (context4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mContext");
            context4 = null;
        }
        String format4 = String.format("%02d", Arrays.copyOf(new Object[]{Long.valueOf(seconds)}, 1));
        Intrinsics.checkNotNullExpressionValue(format4, "format(format, *args)");
        textView4.setText(NumberLocalizer.getNumberByLanguage(context4, format4));
    }
}
