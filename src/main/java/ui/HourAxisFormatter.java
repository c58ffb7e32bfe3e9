/*
 * Formats chart value labels for the reading status screen as hour and minute text. It turns the
 * plotted value back into seconds and leaves points with no reading time unlabelled. Every mode
 * runs the same steps, so the mode passed in changes nothing in the output.
 */
package ui;

import androidx.fragment.app.Fragment;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.normeno.app.epub.util.AppUtils;

import java.lang.ref.WeakReference;
import java.util.Objects;

public final class HourAxisFormatter implements IValueFormatter {
    public final int mode;
    public final ReadingStatusFragment fragment;

    public HourAxisFormatter(ReadingStatusFragment readingStatusFragment, int mode) {
        this.mode = mode;
        this.fragment = readingStatusFragment;
    }

    @Override
    public final String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        // Values are stored as hours + 1, so a value of 1 stands for no reading time
        String hourMinFromSeconds;
        switch (this.mode) {
            case 0:
                Fragment readingStatusFragment = this.fragment;
                int position = ReadingStatusFragment.DEFAULT_POSITION;
                Objects.requireNonNull(readingStatusFragment);
                // For example, 2.5 gives 1.5 hours, which becomes 5400 seconds; AppUtils turns
                // that into text using the fragment's context held through a WeakReference.
                float hours = value - 1;
                // The check is an exact float comparison, so only exactly 1 is blanked; the int
                // cast truncates, so 1.0001 gives 0 seconds yet is still formatted.
                if (hours == 0.0f) {
                    return "";
                }
                hourMinFromSeconds = AppUtils.getHourMinFromSeconds((int) (hours * 3600), new WeakReference<>(readingStatusFragment.getContext()));
                return hourMinFromSeconds;
            case 1:
                Fragment readingStatusFragment2 = this.fragment;
                int position2 = ReadingStatusFragment.DEFAULT_POSITION;
                Objects.requireNonNull(readingStatusFragment2);
                float hours2 = value - 1;
                if (hours2 == 0.0f) {
                    return "";
                }
                hourMinFromSeconds = AppUtils.getHourMinFromSeconds((int) (hours2 * 3600), new WeakReference<>(readingStatusFragment2.getContext()));
                return hourMinFromSeconds;
            default:
                Fragment readingStatusFragment3 = this.fragment;
                int position3 = ReadingStatusFragment.DEFAULT_POSITION;
                Objects.requireNonNull(readingStatusFragment3);
                float hours3 = value - 1;
                if (hours3 == 0.0f) {
                    return "";
                }
                hourMinFromSeconds = AppUtils.getHourMinFromSeconds((int) (hours3 * 3600), new WeakReference<>(readingStatusFragment3.getContext()));
                return hourMinFromSeconds;
        }
    }
}
