/*
 * Draws one dot per carousel item, with the selected dot scaled up, plus an optional position
 * label. initialize rebuilds all children and selects the first item. select then moves the
 * enlarged scale from the old dot to the new one and updates the label.
 */
package com.normeno.app.epub.ui.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import normeno.boitoi.R

open class CarouselItemIndicator : LinearLayout {
    /**
     * Scale applied to the selected dot; the previously selected dot is set back to 1.
     */
    private val selectedScale = 2.0f
    private var itemCount = 0
    private var selectedIndex = 0
    private val dotViews: ArrayList<View> = ArrayList()
    private lateinit var countView: TextView

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)

    fun initialize(itemCount: Int, withCountView: Boolean, alwaysVisible: Boolean) {
        this.itemCount = itemCount
        this.removeAllViews()
        dotViews.clear()
        for (i in 0 until itemCount) {
            val dotView =
                LayoutInflater.from(context).inflate(R.layout.carousel_indicator_dot, this, false)
            addView(dotView)
            dotViews.add(dotView)
        }

        if (withCountView) {
            val view =
                LayoutInflater.from(context).inflate(R.layout.carousel_count_view, this, false)
            countView = view as TextView
            addView(view)
        }

        select(0)

        // alwaysVisible forces VISIBLE. Otherwise fewer than two items hides the indicator but
        // keeps its space, and two or more leave visibility as it was.
        if (alwaysVisible) {
            this.visibility = VISIBLE
        } else if (itemCount < 2) {
            this.visibility = INVISIBLE
        }
    }

    fun select(index: Int) {
        // Out-of-range indexes are ignored, so with zero items the select(0) in initialize does
        // nothing.
        if (index < 0 || index >= dotViews.size || selectedIndex < 0 || selectedIndex >= dotViews.size) return
        dotViews[selectedIndex].scaleX = 1f
        dotViews[selectedIndex].scaleY = 1f
        selectedIndex = index
        dotViews[selectedIndex].scaleX = selectedScale
        dotViews[selectedIndex].scaleY = selectedScale
        if (this::countView.isInitialized) {
            // The label is one-based, so index 2 of 5 items shows 3/5.
            countView.text = "${selectedIndex + 1}/$itemCount"
        }
    }
}
