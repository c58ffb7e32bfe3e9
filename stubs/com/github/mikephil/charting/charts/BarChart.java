// Stand-in for MPAndroidChart's BarChart: holds the given bar data and draws it plainly
// (one rectangle per entry, its value label above and the x label below).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import java.util.List;

public class BarChart extends View {
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private BarData data;
    private String description = "";
    private boolean drawBarShadow;
    private float visibleXRangeMaximum = Float.MAX_VALUE;
    private float lowestVisibleX;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDrawBarShadow(boolean drawBarShadow) {
        this.drawBarShadow = drawBarShadow;
    }

    /**
     * MPAndroidChart's setTouchEnabled turns the chart's touch gestures on or off; here it only
     * sets whether the view is clickable.
     */
    public void setTouchEnabled(boolean enabled) {
        setClickable(enabled);
    }

    public void setData(BarData data) {
        this.data = data;
        invalidate();
    }

    public BarData getData() {
        return data;
    }

    public void setVisibleXRangeMaximum(float maxXRange) {
        this.visibleXRangeMaximum = maxXRange;
        invalidate();
    }

    /** Scrolls so that the given x index is the last one in view. */
    public void moveViewToX(float xIndex) {
        // MPAndroidChart instead puts the given x at the left edge of the view.
        this.lowestVisibleX = Math.max(0, xIndex + 1 - visibleXRangeMaximum);
        invalidate();
    }

    public float getLowestVisibleX() {
        return lowestVisibleX;
    }

    /**
     * Only redraws; MPAndroidChart grows the bars from zero over the given milliseconds.
     */
    public void animateY(int durationMillis) {
        invalidate();
    }

    /**
     * Draws only bars, value labels and x labels, always below the bars; MPAndroidChart also draws
     * the legend, description, y-axis labels and grid lines, and honours the x-axis position.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || data.getDataSet() == null) {
            return;
        }
        BarDataSet set = data.getDataSet();
        List<BarEntry> entries = set.getEntries();
        int count = (int) Math.min(entries.size() - lowestVisibleX, visibleXRangeMaximum);
        if (count <= 0) {
            return;
        }
        float textSize = 12 * getResources().getDisplayMetrics().density;
        float top = textSize * 1.5f, bottom = getHeight() - textSize * 1.5f;
        float slot = (float) getWidth() / count;
        float max = axisLeft.getAxisMinValue() > 0 ? axisLeft.getAxisMinValue() : 0;
        for (BarEntry entry : entries) {
            max = Math.max(max, entry.getVal());
        }
        float min = Float.isNaN(axisLeft.getAxisMinValue()) ? 0 : axisLeft.getAxisMinValue();
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < count; i++) {
            int index = (int) lowestVisibleX + i;
            BarEntry entry = entries.get(index);
            float left = slot * i + slot * 0.2f, right = slot * (i + 1) - slot * 0.2f;
            if (drawBarShadow) {
                paint.setColor(set.getBarShadowColor());
                canvas.drawRect(left, top, right, bottom, paint);
            }
            float range = max - min;
            float barTop = range <= 0 ? bottom : bottom - (bottom - top) * (entry.getVal() - min) / range;
            paint.setColor(set.getColor());
            canvas.drawRect(left, barTop, right, bottom, paint);
            paint.setColor(set.getValueTextColor());
            paint.setTypeface(set.getValueTypeface());
            String value = set.getValueFormatter() != null
                    ? set.getValueFormatter().getFormattedValue(entry.getVal(), entry, 0, null)
                    : String.valueOf(entry.getVal());
            canvas.drawText(value, (left + right) / 2, barTop - textSize / 2, paint);
            if (xAxis.isEnabled() && data.getXVals() != null && entry.getXIndex() < data.getXVals().size()) {
                paint.setColor(xAxis.getTextColor());
                paint.setTypeface(xAxis.getTypeface());
                canvas.drawText(data.getXVals().get(entry.getXIndex()), (left + right) / 2, getHeight() - textSize / 3, paint);
            }
        }
    }
}
