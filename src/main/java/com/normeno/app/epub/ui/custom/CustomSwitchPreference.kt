package com.normeno.app.epub.ui.custom

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.SwitchCompat
import androidx.preference.PreferenceViewHolder
import androidx.preference.SwitchPreferenceCompat
import ui.DispatchingListener
import ui2.DispatchingClickListener

/**
 * Switch preference that stores its own value: a change goes through DispatchingListener, which
 * writes the key only while the switch is enabled, and a tap on the switch is passed to the row.
 */
class CustomSwitchPreference @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : SwitchPreferenceCompat(context, attrs) {

    var isSwitchEnabled = true
    var switchView: SwitchCompat? = null
    var pendingValue = false

    init {
        onPreferenceChangeListener = DispatchingListener(this)
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        switchView = holder.findViewById(androidx.preference.R.id.switchWidget) as? SwitchCompat
        switchView?.setOnClickListener(DispatchingClickListener(holder))
    }

    companion object {
        const val INIT_FLAG = 0
    }
}
