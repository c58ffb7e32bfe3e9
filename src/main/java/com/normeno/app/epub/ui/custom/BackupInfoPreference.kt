/*
 * Renders a settings row that reports the last local backup time and size and, once a Google
 * sign-in has succeeded, the last Google Drive backup time. It also has a progress mode that swaps
 * the backup button for a title and spinner. Each bind looks up the row's views, attaches click
 * handlers, fills the text from the default SharedPreferences and resets to the non-progress
 * state. Callers store listeners with setListeners and then call showProgress and hideProgress
 * around a backup. The view fields exist only after the first bind.
 */
package com.normeno.app.epub.ui.custom

import android.content.Context
import android.text.format.DateUtils
import android.text.format.Formatter
import android.util.AttributeSet
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.preference.Preference
import androidx.preference.PreferenceManager
import androidx.preference.PreferenceViewHolder
import normeno.boitoi.R
import ui2.PreferenceClickListener

class BackupInfoPreference : Preference {

    /**
     * Each constructor asserts a non-null context with !!, so a null context throws
     * NullPointerException, and each sets the same backup_info layout.
     */
    constructor(context: Context?) : super(context!!) {
        layoutResource = R.layout.backup_info
    }

    constructor(context: Context?, attr: AttributeSet?) : super(context!!, attr) {
        layoutResource = R.layout.backup_info
    }

    constructor(context: Context?, attr: AttributeSet?, defStyleAttr: Int) : super(
        context!!,
        attr,
        defStyleAttr
    ) {
        layoutResource = R.layout.backup_info
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context!!,
        attrs,
        defStyleAttr,
        defStyleRes
    ) {
        layoutResource = R.layout.backup_info
    }

    /**
     * These lateinit view fields are unset until onBindViewHolder runs and are reassigned on every
     * bind, so they refer to the most recently bound row.
     */
    private lateinit var title: TextView
    lateinit var progressBar: ProgressBar
    lateinit var connectNow: TextView
    lateinit var backupButton: TextView
    lateinit var lastBackupTimeTextView: TextView
    lateinit var lastBackupSizeTextView: TextView
    lateinit var driveBackupTimeView: TextView
    lateinit var driveConnectNowGroup: Group
    var backupListener: BackupListener? = null
    var connectNowListener: ConnectNowPreference.ConnectNowListener? = null

    fun setListeners(
        backupListener: BackupListener?,
        connectNowListener: ConnectNowPreference.ConnectNowListener
    ) {
        this.backupListener = backupListener
        this.connectNowListener = connectNowListener
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        backupButton = holder.findViewById(R.id.backup_button) as TextView
        lastBackupTimeTextView = holder.findViewById(R.id.last_backup_time) as TextView
        lastBackupSizeTextView = holder.findViewById(R.id.last_backup_size) as TextView
        title = holder.findViewById(R.id.title) as TextView
        progressBar = holder.findViewById(R.id.progressBar) as ProgressBar
        driveBackupTimeView = holder.findViewById(R.id.last_backup_drive_time) as TextView
        driveConnectNowGroup = holder.findViewById(R.id.drive_connect_now_group) as Group
        connectNow = holder.findViewById(R.id.connect_now) as TextView
        // Both clicks go through PreferenceClickListener with this preference and a distinct
        // index: 0 for the backup button and 1 for connect now.
        backupButton.setOnClickListener(PreferenceClickListener(this, 0))
        connectNow.setOnClickListener(
            PreferenceClickListener(
                this,
                1
            )
        )
        // Filling the info before hideProgress means a rebind shows fresh text with the backup
        // button visible, dropping any progress state shown before.
        updateBackupInfo()
        hideProgress()
    }

    fun setTitle(message: String) {
        // Before the first bind, reading the lateinit title throws
        // UninitializedPropertyAccessException, which this catch prints and ignores; hideProgress
        // and showProgress do the same.
        try {
            title.text = message
        } catch (ex: java.lang.Exception) {
            ex.printStackTrace()
        }
    }

    interface BackupListener {
        fun onBackupButtonClick()
    }

    fun hideProgress() {
        try {
            title.visibility = View.GONE
            progressBar.visibility = View.GONE
            backupButton.visibility = View.VISIBLE
        } catch (ex: java.lang.Exception) {
            ex.printStackTrace()
        }
    }

    fun showProgress() {
        try {
            title.visibility = View.VISIBLE
            progressBar.visibility = View.VISIBLE
            backupButton.visibility = View.GONE
        } catch (ex: java.lang.Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Reads the millisecond timestamp under last_google_drive_backup_time or last_backup_time. The
     * default of 0 means no backup and yields the not_available string; any other value is
     * formatted with both date and time.
     */
    fun formatBackupTime(isGoogleDrive: Boolean): String {
        var formatedTime: String = context.getString(R.string.not_available)
        val previousBackupTime: Long =
            PreferenceManager.getDefaultSharedPreferences(context).getLong(
                if (isGoogleDrive) "last_google_drive_backup_time"
                else "last_backup_time",
                0
            )
        if (previousBackupTime != 0L) {
            formatedTime = DateUtils.formatDateTime(
                context,
                previousBackupTime,
                DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_TIME
            )
        }
        return formatedTime
    }

    /**
     * Must run after onBindViewHolder, because it writes the lateinit views without a catch.
     * Values are read from SharedPreferences at call time, so calling it again refreshes the row.
     */
    fun updateBackupInfo() {
        lastBackupTimeTextView.text = context.getString(
            R.string.your_phone_back_time, formatBackupTime(false)
        )

        val backupSize: String
        val previousBackupSize: Long =
            PreferenceManager.getDefaultSharedPreferences(context).getLong(
                "last_backup_size", 0
            )
        // A stored size of 0 is treated as unknown; any other byte count is formatted by Formatter
        // with a unit such as KB or MB.
        backupSize = if (previousBackupSize != 0L) Formatter.formatFileSize(
            context,
            previousBackupSize
        ) else {
            context.getString(R.string.not_available)
        }

        lastBackupSizeTextView.text = context.getString(
            R.string.backup_size,
            backupSize
        )

        // The google_login_success_once flag chooses between showing the Drive backup time and
        // showing the connect-now group, so only one of them is visible after this runs.
        if (PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean("google_login_success_once", false)
        ) {
            driveBackupTimeView.visibility = View.VISIBLE
            driveConnectNowGroup.visibility = View.GONE
            driveBackupTimeView.text = context.getString(
                R.string.google_drive_back_time, formatBackupTime(true)
            )
        } else {
            driveBackupTimeView.visibility = View.GONE
            driveConnectNowGroup.visibility = View.VISIBLE
        }
    }
}
