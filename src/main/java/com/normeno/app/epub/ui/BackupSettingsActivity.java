/*
 * Shows the backup and restore settings fragment under a toolbar in the app's chosen language.
 * attachBaseContext runs before onCreate and gets the language index and a localized context from
 * LocaleHelper. onCreate passes that index back to LocaleHelper before it builds the view.
 */
package com.normeno.app.epub.ui;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import app.binding.AbstractToolbarFragmentBinding;

import app.dialog.LocaleHelper;

import java.util.List;

import normeno.boitoi.R;

import ui.BackupSettingsFragment;

public final class BackupSettingsActivity
    extends AppCompatActivity {
    public static final int DEFAULT_VALUE = 0;
    public int languageIndex;
    public AbstractToolbarFragmentBinding toolbarBinding;
    
    public BackupSettingsActivity() {
        super();
    }
    
    @Override
    public void attachBaseContext(final Context base) {
        // Element 1 of the returned list is read as the language index and element 2 as the
        // context to attach; other elements are not used here.
        List<?> languageData = LocaleHelper.initRidmeSettingsForLanguage(base);
        languageIndex = (java.lang.Integer)languageData.get(1);
        super.attachBaseContext((android.content.Context)languageData.get(2));
    }
    
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // Runs before super.onCreate and before any view is inflated.
        LocaleHelper.resetLocaleIfNotSetProperly(languageIndex, this);
        super.onCreate(savedInstanceState);

        toolbarBinding = (AbstractToolbarFragmentBinding)DataBindingUtil.setContentView(this,
                R.layout.activity_backup_settings);

        setSupportActionBar(toolbarBinding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        ActionBar actionBar2 = getSupportActionBar();
        if (actionBar2 != null) {
            actionBar2.show();
        }
        ActionBar actionBar3 = getSupportActionBar();
        if (actionBar3 != null) {
            // The action bar title is blanked, and the string resource title is set on the toolbar
            // itself.
            actionBar3.setTitle("");
        }
        toolbarBinding.toolbar.setTitle(getString(R.string.backup_and_restore_title));

        toolbarBinding.toolbar.setNavigationOnClickListener(new com.facebook.d_2(this));

        // replace, not add, so the container holds only this fragment.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, new BackupSettingsFragment()).commit();
    }
}
