package account.helpers;

import android.animation.ValueAnimator;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * One step of the bits counter animation: modes 0 and 2 grow and shrink the text size (pixels),
 * mode 1 counts the number shown.
 */
public final class BitsUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final AppCompatTextView bitsTextView;
    public final int mode;

    public BitsUpdateListener(AppCompatTextView bitsTextView, int mode) {
        this.bitsTextView = bitsTextView;
        this.mode = mode;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (mode == 1) {
            bitsTextView.setText(String.valueOf(animation.getAnimatedValue()));
        } else {
            bitsTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (Float) animation.getAnimatedValue());
        }
    }
}
