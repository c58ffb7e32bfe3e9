/*
 * Receives the outcome of the storage permission check for QuoteShareFragment. When permission is
 * granted it saves the quote bitmap to the gallery with the fragment's title and description. When
 * permission is needed, or was only denied before, it requests WRITE_EXTERNAL_STORAGE with request
 * code 10001. When permission has been disabled it shows the fragment's explanatory dialog.
 */
package ui;

import app.common.AppConstants;
import app.dialog.PermissionHelper;
import logging.Logger;

public final class StoragePermissionCallback implements PermissionHelper.PermissionCallback {
   public final QuoteShareFragment host;

   @Override
   public void onPermissionGranted() {
      // Bitmap, title and description are read from the host at callback time, so they must be set
      // before the permission check runs.
      this.host.saveImageToGallery(this.host.quoteBitmap, this.host.imageTitle, this.host.imageDescription);
   }

   @Override
   public void onNeedPermission() {
      // The answer arrives in the fragment's onRequestPermissionsResult with request code 10001.
      this.host.requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 10001);
   }

   @Override
   public void onPermissionPreviouslyDeniedOnly() {
      // The log text is also written into the shared static AppConstants.searchQuery.
      AppConstants.searchQuery = "AppLog: Permission was previously denied only. But  'Don't show again' was not pressed. So prompting again";
      Logger.i("AppLog: Permission was previously denied only. But  'Don't show again' was not pressed. So prompting again");
      this.host.requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 10001);
   }

   @Override
   public void onPermissionDisabled() {
      AppConstants.searchQuery = "AppLog: Permission was made disabled by clicking 'Never Show Again' previously";
      Logger.i("AppLog: Permission was made disabled by clicking 'Never Show Again' previously");
      // When permission is disabled, no request is made; the host's dialog is shown instead.
      QuoteShareFragment.showDialogOnPreviouslyPermissionDisabledForWriteExternalStorage(this.host);
   }

   public StoragePermissionCallback(QuoteShareFragment host) {
      super();

      this.host = host;
   }
}
