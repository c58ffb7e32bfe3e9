// Stand-in for the pin-entry edit text library class that PinEditText extends (the library is not
// served on Maven Central): draws each typed digit in its own slot above a line, with the slot
// background and paints the subclass sets.
package widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class PinEditTextBackground extends AppCompatEditText {
    protected int maxLength = 6;
    protected float space = 24;
    protected Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint charPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint cursorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint hintPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Drawable pinBackground;

    public PinEditTextBackground(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        setCursorVisible(false);
        setBackgroundResource(0);
        charPaint.setTextSize(getTextSize());
        linePaint.setStrokeWidth(2);
    }

    public void setPinBackground(Drawable pinBackground) {
        this.pinBackground = pinBackground;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float available = getWidth() - getPaddingLeft() - getPaddingRight();
        float slot = (available - space * (maxLength - 1)) / maxLength;
        CharSequence text = getText() == null ? "" : getText();
        float bottom = getHeight() - getPaddingBottom();
        for (int i = 0; i < maxLength; i++) {
            float left = getPaddingLeft() + i * (slot + space);
            if (pinBackground != null) {
                pinBackground.setBounds((int) left, getPaddingTop(), (int) (left + slot), (int) bottom);
                pinBackground.draw(canvas);
            }
            canvas.drawLine(left, bottom, left + slot, bottom, linePaint);
            if (i < text.length()) {
                String digit = String.valueOf(text.charAt(i));
                float width = charPaint.measureText(digit);
                canvas.drawText(digit, left + (slot - width) / 2, bottom - linePaint.getStrokeWidth() * 4, charPaint);
            }
        }
    }
}
