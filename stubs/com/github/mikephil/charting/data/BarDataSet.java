// Stand-in for MPAndroidChart's BarDataSet: the bars of one series and how they are drawn.
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.Typeface;

import com.github.mikephil.charting.formatter.IValueFormatter;

import java.util.List;

/**
 * Only holds the entries and drawing settings it is given; unlike MPAndroidChart's BarDataSet, it
 * works out no y minimum or maximum and no stack sizes from the entries.
 */
public class BarDataSet {
    private final List<BarEntry> entries;
    private final String label;
    private IValueFormatter valueFormatter;
    private int color = Color.BLUE;
    private int valueTextColor = Color.BLACK;
    private Typeface valueTypeface;
    private int barShadowColor = Color.LTGRAY;

    public BarDataSet(List<BarEntry> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    public List<BarEntry> getEntries() {
        return entries;
    }

    public String getLabel() {
        return label;
    }

    public void setValueFormatter(IValueFormatter valueFormatter) {
        this.valueFormatter = valueFormatter;
    }

    public IValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }

    public void setValueTextColor(int valueTextColor) {
        this.valueTextColor = valueTextColor;
    }

    public int getValueTextColor() {
        return valueTextColor;
    }

    public void setValueTypeface(Typeface valueTypeface) {
        this.valueTypeface = valueTypeface;
    }

    public Typeface getValueTypeface() {
        return valueTypeface;
    }

    public void setBarShadowColor(int barShadowColor) {
        this.barShadowColor = barShadowColor;
    }

    public int getBarShadowColor() {
        return barShadowColor;
    }
}
