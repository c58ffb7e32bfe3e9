// Stand-in for MPAndroidChart's ViewPortHandler (the chart area handed to value formatters).
package com.github.mikephil.charting.utils;

public class ViewPortHandler {
}
