/*
 * Shows the Drive connect-now row with the custom_drive_login layout. Clicks on its connect_now
 * view go through a DispatchingClickListener built from this preference. setListeners only stores
 * the given listener in the public listener property.
 */
package com.normeno.app.epub.ui.custom

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder
import normeno.boitoi.R
import ui2.DispatchingClickListener

class ConnectNowPreference : Preference {
    /**
     * A null context throws NullPointerException from !!, and every constructor sets the same
     * layout.
     */
    constructor(context: Context?) : super(context!!) {
        layoutResource = R.layout.custom_drive_login
    }

    constructor(context: Context?, attr: AttributeSet?) : super(context!!, attr) {
        layoutResource = R.layout.custom_drive_login
    }

    constructor(context: Context?, attr: AttributeSet?, defStyleAttr: Int) : super(
        context!!,
        attr,
        defStyleAttr
    ) {
        layoutResource = R.layout.custom_drive_login
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context!!,
        attrs,
        defStyleAttr,
        defStyleRes
    ) {
        layoutResource = R.layout.custom_drive_login
    }

    var listener: ConnectNowListener? = null

    fun setListeners(listener: ConnectNowListener?) {
        this.listener = listener
    }

    interface ConnectNowListener {
        fun onConnectNowClicked()
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        val connectNow = holder.findViewById(R.id.connect_now) as TextView
        // A new click listener is attached on each bind and replaces any earlier one, so a
        // recycled row view does not keep a handler from a previous bind.
        connectNow.setOnClickListener(DispatchingClickListener(this))
    }
}
