/*
 * Sends a profile picture to the profile upload endpoint of the given API host and opens a gallery
 * picker. uploadProfilePicture first runs compress, which decodes the Uri, scales it to at most
 * 1024 pixels on its longer side and writes a JPEG to a fixed cache file. The file may be shown in
 * a preview, is wrapped in a progress-reporting multipart body and sent with Retrofit, and the
 * outcome goes to the listener. Both goToGallery overloads share galleryIntent and start it only
 * when an app can handle it.
 */
package upload;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.normeno.account.AuthManager;
import com.normeno.account.Interfaces.ImageUploadListener;
import com.normeno.account.utilities.FileProgressRequestBody;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import account.helpers.AccountUtils;
import account.network.ApiClient;
import okhttp3.MultipartBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Uploads a picked or captured profile picture to the profile upload endpoint of the given API
 * host, and opens the gallery to pick one.
 */
public class ProfileImageUploader {
    private static final String TAG = "ProfileImageUploader";

    /**
     * Shrinks the image to a JPEG in the cache, shows it in preview, and posts it as the "image"
     * part. The listener hears the progress, then uploaded(reply body) or uploadFailed().
     */
    public static void uploadProfilePicture(Uri imageUri, Context context, String apiBaseUrl, ImageUploadListener listener, ImageView preview) {
        File jpeg;
        // Any failure to open, decode or write the image ends here with uploadFailed before any
        // network call, so the listener hears no progress.
        try {
            jpeg = compress(context, imageUri);
        } catch (Exception e) {
            Log.e(TAG, "could not read the picked image", e);
            listener.uploadFailed();
            return;
        }
        if (preview != null) {
            // The preview decodes the compressed file, so it shows exactly what is sent; the
            // decode runs on the calling thread.
            preview.setImageBitmap(BitmapFactory.decodeFile(jpeg.getAbsolutePath()));
        }
        // The progress id is ignored; only the percentage reaches the listener.
        FileProgressRequestBody fileBody = new FileProgressRequestBody(jpeg, (progressId, percent) -> listener.onProgressUpdate(percent), 0);
        MultipartBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("image", jpeg.getName(), fileBody)
                .build();
        AuthManager authManager = AuthManager.getInstance(context);
        String ssoToken = authManager.getmSsoToken();
        // An SSO token is preferred and sent with a "JWT " prefix, so "abc" becomes "JWT abc";
        // otherwise the stored authentication token is sent as it is.
        String auth = ssoToken != null ? "JWT " + ssoToken : authManager.getAuthenticationToken();
        Call<JsonObject> call = ApiClient.getAPIService(authManager.getMainAppVersionCode()).uploadProfilePicture(
                AccountUtils.getProfileUploadEndPointUrl(apiBaseUrl), auth,
                "multipart/form-data; boundary=" + body.boundary(), body);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // A 2xx reply with no body counts as a failure; a body is passed on as its JSON
                // text.
                if (response.isSuccessful() && response.body() != null) {
                    listener.uploaded(response.body().toString());
                } else {
                    listener.uploadFailed();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // Called for network errors and for replies that cannot be converted.
                listener.uploadFailed();
            }
        });
    }

    public static void goToGallery(Activity activity, PackageManager packageManager, int requestCode) {
        Intent intent = galleryIntent();
        // When no app can pick images nothing starts, and the caller gets no result.
        if (intent.resolveActivity(packageManager) != null) {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    public static void goToGallery(Fragment fragment, PackageManager packageManager, int requestCode) {
        Intent intent = galleryIntent();
        if (intent.resolveActivity(packageManager) != null) {
            // Started from the fragment, so the result arrives in that fragment's
            // onActivityResult.
            fragment.startActivityForResult(intent, requestCode);
        }
    }

    private static Intent galleryIntent() {
        return new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI).setType("image/*");
    }

    private static File compress(Context context, Uri imageUri) throws Exception {
        Bitmap bitmap;
        // The stream is closed even if decoding throws; an unopenable Uri throws here and is
        // caught by the caller.
        try (InputStream in = context.getContentResolver().openInputStream(imageUri)) {
            bitmap = BitmapFactory.decodeStream(in);
        }
        // decodeStream returns null for data it cannot decode.
        if (bitmap == null) {
            throw new IllegalArgumentException("not an image: " + imageUri);
        }
        int longest = Math.max(bitmap.getWidth(), bitmap.getHeight());
        // A 4000 x 3000 image gives scale 0.256 and becomes 1024 x 768; images of at most 1024
        // pixels keep their size.
        if (longest > 1024) {
            float scale = 1024f / longest;
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
        }
        // The name is fixed, so each upload overwrites the previous file in the cache.
        File jpeg = new File(context.getCacheDir(), "profile_upload.jpg");
        try (FileOutputStream out = new FileOutputStream(jpeg)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
        }
        return jpeg;
    }
}
