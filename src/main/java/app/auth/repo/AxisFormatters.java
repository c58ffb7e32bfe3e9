/*
 * Serves as a progress listener, a function, a chart axis-value formatter and a task completion
 * and failure listener, all in one class. The int kind selects the behaviour in the methods that
 * switch on it. Ten shared instances cover kinds 0 to 9. ContactUsRepository passes typeZero as
 * the upload-progress listener, so kind 0 is the one that logs upload progress.
 */
package app.auth.repo;

import android.util.Log;

import com.normeno.account.utilities.FileProgressRequestBody;
import kotlin.jvm.internal.Intrinsics;
import logging.Logger;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import androidx.arch.core.util.Function;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;

public final class AxisFormatters implements FileProgressRequestBody.ProgressListener, Function, IAxisValueFormatter, OnCompleteListener, OnFailureListener {
    public static final AxisFormatters typeZero = new AxisFormatters(0);
    public static final AxisFormatters typeOne = new AxisFormatters(1);
    public static final AxisFormatters typeTwo = new AxisFormatters(2);
    public static final AxisFormatters typeThree = new AxisFormatters(3);
    public static final AxisFormatters typeFour = new AxisFormatters(4);
    public static final AxisFormatters typeFive = new AxisFormatters(5);
    public static final AxisFormatters typeSix = new AxisFormatters(6);
    public static final AxisFormatters typeSeven = new AxisFormatters(7);
    public static final AxisFormatters typeEight = new AxisFormatters(8);
    public static final AxisFormatters typeNine = new AxisFormatters(9);
    public final int kind;

    public AxisFormatters(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object t) {
        String text = (String) t;
        return null;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        String formattedValue = "";
        switch (this.kind) {
            case 2:
                formattedValue = (value != 0) ? (int) value + "h" : formattedValue;
                return formattedValue;
            case 3:
                formattedValue = (value != 0) ? (int) value + "h" : formattedValue;
                return formattedValue;
            case 4:
                formattedValue = (value != 0) ? (int) value + "h" : formattedValue;
                return formattedValue;
            default:
                formattedValue = (value != 0) ? (int) value + "h" : formattedValue;
                return formattedValue;
        }
    }

    @Override
    public void onProgressUpdate(int uploadedTillNow, int totalSize) {
        switch (this.kind) {
            case 0:
                Log.e(ContactUsRepository.TAG, "index = " + uploadedTillNow + ", percentage = " + totalSize);
                return;
            default:
                return;
        }
    }

    @Override
    public void onComplete(Task reviewFlowResult) {
        Intrinsics.checkNotNullParameter(reviewFlowResult, "it");
        Logger.i("App review flow completed");
    }

    @Override
    public void onFailure(final Exception e) {
        String sms = e.getLocalizedMessage();
        if (sms != null) {
            Log.e("AppUpdateUtil", sms);
        }
    }
}
