/*
 * Handles the two options of the profile picture bottom sheet: $type 0 picks an image from the
 * gallery and any other value takes a photo with the camera. Each option checks its runtime
 * permission first. It launches the picker or the camera when the permission is granted, or asks
 * for the permission through the fragment's launcher when no rationale is called for. In every
 * case the sheet is then dismissed.
 */
package ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;

import androidx.core.app.ActivityCompat;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import androidx.core.content.ContextCompat;
public final class ImagePickerOptionListener implements View.OnClickListener {
   public final int $type;
   public final EditProfileFragment fragment;
   public final BottomSheetDialog dialog;


   @Override
   public final void onClick(View v) {
      EditProfileFragment var10000;
      EditProfileFragment var2;
      String permission;
      switch($type) {
      case 0:
         var2 = this.fragment;
         var10000 = this.fragment;
         BottomSheetDialog var3 = this.dialog;
         String var10001;
         // From API 33 on, reading gallery images needs READ_MEDIA_IMAGES; older versions use
         // READ_EXTERNAL_STORAGE.
         if (Build.VERSION.SDK_INT >= 33) {
            var10001 =  Manifest.permission.READ_MEDIA_IMAGES;
         } else {
            var10001 =  Manifest.permission.READ_EXTERNAL_STORAGE;
         }

         permission = var10001;
         if (ContextCompat.checkSelfPermission(var2.requireContext(), permission) == PackageManager.PERMISSION_GRANTED) {
            // ACTION_PICK on the external images URI lets the user choose an image, which comes
            // back through pickImageLauncher.
            Intent intent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            var10000.pickImageLauncher.launch(intent);
         } else if (!ActivityCompat.shouldShowRequestPermissionRationale(var2.requireActivity(), permission)) {
            var10000.galleryPermissionLauncher.launch(permission);
         }

         var3.dismiss();
         break;
      case 1:
      default:
         var2 = this.fragment;
         var10000 = this.fragment;
         BottomSheetDialog var5 = this.dialog;
         permission =  Manifest.permission.CAMERA;
         if (ContextCompat.checkSelfPermission(var2.requireContext(), permission) == PackageManager.PERMISSION_GRANTED) {
            var10000.launchCamera();
         } else if (!ActivityCompat.shouldShowRequestPermissionRationale(var2.requireActivity(), permission)) {
            var10000.cameraPermissionLauncher.launch(permission);
         }

         var5.dismiss();
      }

   }

   public ImagePickerOptionListener(EditProfileFragment var1, BottomSheetDialog var2, int var3) {
      this.$type = var3;
      this.fragment = var1;
      this.dialog = var2;
   }
}
