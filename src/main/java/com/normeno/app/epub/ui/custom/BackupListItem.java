/*
 * Custom row that shows one backup source, either the phone or a Google Drive account, inflated
 * from a data-binding layout. Two styled attributes read in the constructor pick the icon and
 * title and decide whether the bottom bar shows. setViewsForLocal and setViewsForDrive switch
 * between a found state, with size, time and a checkbox, and a not-found or signed-out state,
 * updating notFound as they go. setClickListener hands a ClickListener to the handlers set on the
 * checkbox and on the change text.
 */
package com.normeno.app.epub.ui.custom;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.text.format.DateUtils;
import android.text.format.Formatter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.binding.BookItemBaseBinding;

import com.facebook.d_2;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.normeno.app.epub.util.worker.backup.BackupFile;
import com.normeno.app.epub.util.worker.backup.BackupMetaData;
import com.normeno.app.epub.util.worker.backup.DriveBackUpFile;

import normeno.boitoi.R;

import normeno.boitoi.R.styleable;

import ui2.CheckBoxListener;

public final class BackupListItem extends ConstraintLayout {
    /**
     * Attribute value 0 selects the phone; any other value selects Drive.
     */
    public static final int TYPE_LOCAL = 0;

    public final BookItemBaseBinding binding;

    public interface ClickListener {
        void onCheckBoxClick(boolean isChecked);

        void onChangeEmailClick();
    }

    /**
     * True when the last setViewsFor call got a null file; setNotFound overwrites it directly.
     */
    public boolean notFound;

    public final void setClickListener(BackupListItem.ClickListener clickListener) {
        binding.checkBox.setOnCheckedChangeListener(new CheckBoxListener(clickListener));
        binding.changeText.setOnClickListener(new d_2(clickListener));
    }

    /**
     * The argument is stored as is, so passing true marks the item as not found.
     */
    public final void setNotFound(boolean found) {
        notFound = found;
    }

    public BackupListItem(Context context, AttributeSet attrs) {
        super(context, attrs);

        ViewDataBinding inflate = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.backup_list_item, this, true);
        binding = (BookItemBaseBinding) inflate;

        Resources.Theme theme = context.getTheme();

        // Indexes 0 and 1 of the array are the first two attributes of the BackupListItem
        // styleable, read as the source type and the bottom-bar flag. The finally block recycles
        // the array even if a read throws.
        TypedArray typedArray = theme.obtainStyledAttributes(attrs, styleable.BackupListItem, 0, 0);

        try {
            // The default of 0 means an item with no type attribute renders as the phone entry.
            int type = typedArray.getInt(0, 0);
            if (type == TYPE_LOCAL) {
                binding.title.setText(typedArray.getResources().getString(R.string.your_phone));
                binding.icon.setImageResource(R.drawable.ic_local_backup);
            } else {
                binding.icon.setImageResource(R.drawable.ic_google_drive_icon);
            }

            boolean shouldShowBottomBar = typedArray.getBoolean(1, false);
            if (shouldShowBottomBar) {
                binding.bottomBar.setVisibility(View.VISIBLE);
            } else {
                binding.bottomBar.setVisibility(View.GONE);
            }
        } finally {
            typedArray.recycle();
        }
    }

    public final boolean isChecked() {
        return binding.checkBox.isChecked();
    }

    public final void setChecked(boolean isChecked) {
        binding.checkBox.setChecked(isChecked);
    }

    public final boolean getNotFound() {
        return notFound;
    }

    public final void setViewsForLocal(BackupFile backupFile) {
        // notFound is set before the branch, so it matches the file on both the found and
        // not-found paths.
        notFound = backupFile == null;
        if (backupFile != null) {
            this.binding.changeText.setVisibility(View.GONE);
            this.binding.notFound.setVisibility(View.GONE);

            this.binding.size.setVisibility(View.VISIBLE);
            this.binding.time.setVisibility(View.VISIBLE);
            this.binding.checkBox.setVisibility(View.VISIBLE);

            this.binding.title.setText(getResources().getString(R.string.your_phone));
            this.binding.size.setText(getResources().getString(R.string.backup_size_with_dot, Formatter.formatFileSize(getContext(), backupFile.getFileSize())));
            TextView textView = this.binding.time;
            BackupMetaData backupMetaData = backupFile.getBackupMetaData();
            // When the file has no metadata the time text stays null, and the field shows empty.
            String str = null;
            if (backupMetaData != null) {
                long timestamp = backupMetaData.getTimestamp();
                str = DateUtils.formatDateTime(getContext(), timestamp, DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE);
            }
            textView.setText(str);
            return;
        }
        // With a null file only the not-found label stays; size, time and checkbox are hidden, so
        // nothing can be selected.
        this.binding.changeText.setVisibility(View.GONE);
        this.binding.notFound.setVisibility(View.VISIBLE);

        this.binding.size.setVisibility(View.GONE);
        this.binding.time.setVisibility(View.GONE);
        this.binding.checkBox.setVisibility(View.GONE);
    }

    public final void setViewsForDrive(DriveBackUpFile driveBackUpFile) {
        this.binding.icon.setImageResource(R.drawable.ic_google_drive_icon);

        GoogleSignInAccount lastSignedInAccount = GoogleSignIn.getLastSignedInAccount(getContext());
        // Whenever a Google account is signed in, the email is that account's address, and only
        // those branches display it.
        String email = lastSignedInAccount != null ? lastSignedInAccount.getEmail() : (driveBackUpFile != null ? driveBackUpFile.getEmail() : "This account doesn't has any backup");

        notFound = driveBackUpFile == null;
        // There are three states. With no signed-in account, only a try-again link shows. An
        // account with a file shows size, time and checkbox, and an account without a file shows
        // not-found plus a change-email link.
        if(lastSignedInAccount == null) {
            this.binding.changeText.setVisibility(View.VISIBLE);
            this.binding.notFound.setVisibility(View.GONE);

            this.binding.size.setVisibility(View.GONE);
            this.binding.time.setVisibility(View.GONE);
            this.binding.checkBox.setVisibility(View.GONE);

            this.binding.title.setText("Google Drive Account");
            this.binding.changeText.setText(getResources().getString(R.string.try_again));
        } else if (driveBackUpFile != null) {
            this.binding.changeText.setVisibility(View.VISIBLE);
            this.binding.notFound.setVisibility(View.GONE);

            this.binding.size.setVisibility(View.VISIBLE);
            this.binding.time.setVisibility(View.VISIBLE);
            this.binding.checkBox.setVisibility(View.VISIBLE);

            this.binding.title.setText(email);
            this.binding.size.setText(getResources().getString(R.string.backup_size_with_dot,
                    android.text.format.Formatter.formatFileSize(getContext(), driveBackUpFile.getSize())));
            // formatDateTime reads the created time as epoch milliseconds and prints both date and
            // time.
            this.binding.time.setText(DateUtils.formatDateTime(getContext(), driveBackUpFile.getCreatedTime(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE));
            this.binding.changeText.setText(getResources().getString(R.string.change_email));
        } else {
            this.binding.changeText.setVisibility(View.VISIBLE);
            this.binding.notFound.setVisibility(View.VISIBLE);

            this.binding.size.setVisibility(View.GONE);
            this.binding.time.setVisibility(View.GONE);
            this.binding.checkBox.setVisibility(View.GONE);

            this.binding.title.setText(email);
            this.binding.changeText.setText(getResources().getString(R.string.change_email));
        }
    }
}
