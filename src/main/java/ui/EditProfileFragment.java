/*
 * Lets the user edit their profile name and picture. The screen is filled from the current session
 * user, and the save control is shown only while the typed name differs from the stored name.
 * Picture selection runs through five result launchers registered in onCreate, each handing its
 * result to ImagePickResultCallback with its own index. Camera output and crop output go to JPEG
 * files under the app's external "images" folder and are exposed through FileProvider URIs.
 * saveUser writes the edited user into the stored login response and then asks the owning profile
 * screen to refresh.
 */
package ui;

import androidx.activity.result.contract.ActivityResultContracts;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.normeno.app.epub.auth.ApiUserLogInResponse;
import com.normeno.app.epub.auth.AppUser;
import com.squareup.picasso.Picasso;
import com.yalantis.ucrop.UCrop;

import java.io.File;

import app.dialog.BookUtils;
import app.ui.listeners.ActionClickListener;
import normeno.boitoi.R;
import app.session.AuthSessionStore;
import app.session.UserSessionManager;

public class EditProfileFragment extends Fragment {


    /**
     * Option index for the upload-new-image button; the back button uses 1 and the name field uses
     * 2.
     */
    public static final int DEFAULT_INDEX = 0;

    public ActivityResultLauncher<String> galleryPermissionLauncher;
    public ActivityResultLauncher<String> cameraPermissionLauncher;
    public ActivityResultLauncher<Intent> cameraLauncher;
    public ActivityResultLauncher<Intent> pickImageLauncher;
    public ActivityResultLauncher<Intent> cropLauncher;

    public ImageView profileImageView;
    public EditText nameEditText;
    /**
     * Set only by newInstance, so it stays null when the fragment is constructed any other way.
     */
    public ProfileFragment refreshCallback;


    public static EditProfileFragment newInstance(ProfileFragment appFragment) {
        EditProfileFragment fragment = new EditProfileFragment();
        fragment.refreshCallback = appFragment;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile_update, container, false);
        profileImageView = view.findViewById(R.id.ivProfilePicture);
        nameEditText = view.findViewById(R.id.etEditProfileName);
        View uploadNewImageBtn = view.findViewById(R.id.editProfileUploadNewImageBtn);
        uploadNewImageBtn.setOnClickListener(new OptionClickListener(this, DEFAULT_INDEX));
        // The user is read once here, and the text watcher below keeps comparing against this same
        // object.
        AppUser user = UserSessionManager.getInstance().getAppUser();
        View saveTxt = view.findViewById(R.id.tvSave);
        nameEditText.setText(user.getName());

        nameEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any difference from the stored name shows the save control, and an exact match
                // hides it again. For example, with a stored name of "ab", typing "abc" shows save
                // and deleting back to "ab" hides it.
                if(!s.toString().equals(user.getName())){
                    saveTxt.setVisibility(View.VISIBLE);
                }
                else{
                    saveTxt.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        final View topBar = view.findViewById(R.id.topBarOnProfileSettings);
        TextView topTitleTextView = topBar.findViewById(R.id.tvMiddleTextOnOuterTopBar);
        TextView backBtn = topBar.findViewById(R.id.tvCross);
        backBtn.setOnClickListener(new OptionClickListener(this, 1));
        topTitleTextView.setText(view.getResources().getString(R.string.edit_profile));
        // The picture is loaded from the large PNG URL built from the user's image root.
        Picasso.get().load(
                BookUtils.getImageUrlLargePng(
                        user.getImageURLRoot()
                )
        ).into(profileImageView);

        View editProfileName = view.findViewById(R.id.tvEditProfileName);
        editProfileName.setOnClickListener(new OptionClickListener(this, 2));
        saveTxt.setOnClickListener(
                new ActionClickListener(
                        this,
                        saveTxt
                )
        );

        return view;
    }

    // Content URI for a JPEG file in the app's external "images" folder
    public final Uri createImageUri(String str) {
        // The suffix sets the file name, so "camera" gives pickImageResultcamera.jpg. Each capture
        // or crop therefore reuses the same path.
        File file = new File(getContext().getExternalFilesDir("images").getPath(), "pickImageResult" + str + ".jpg");
        // The authority must match a FileProvider configured for the app; otherwise getUriForFile
        // throws IllegalArgumentException.
        return FileProvider.getUriForFile(getContext(), "normeno.boitoi.fileprovider", file);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Activity-result launchers must be registered no later than fragment creation, so they
        // cannot be created lazily in a click handler. Callback indexes are 0 for gallery pick, 1
        // for camera, 2 for crop, 3 for gallery permission and 4 for camera permission.
        pickImageLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ImagePickResultCallback(this, 0));

        cameraLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ImagePickResultCallback(this, 1));

        cropLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ImagePickResultCallback(this, 2));

        galleryPermissionLauncher = registerForActivityResult(
                new ActivityResultContracts.RequestPermission(),
                new ImagePickResultCallback(this, 3));


        cameraPermissionLauncher = registerForActivityResult(
                new ActivityResultContracts.RequestPermission(),
                new ImagePickResultCallback(this, 4)
        );
    }


    public void startCrop(Uri inputUri) {
        Uri destinationUri = createImageUri("cropped");
        // Crops to a square (1:1) and writes into the fixed "cropped" file; the crop result then
        // comes back through callback index 2.
        UCrop uCrop = UCrop.of(inputUri, destinationUri)
                .withAspectRatio(1f, 1f);
        Intent intent = uCrop.getIntent(getContext());
        cropLauncher.launch(intent);
    }

    public final void launchCamera() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With EXTRA_OUTPUT set, the camera app writes the full image into this file URI instead
        // of returning a thumbnail in the result.
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, createImageUri("camera"));
        cameraLauncher.launch(cameraIntent);
    }

    public void saveUser(AppUser appUser) {
        // The session's user store is cast to AuthSessionStore. The stored login response gets the
        // new user and is saved back whole.
        ApiUserLogInResponse userLogInResponse = ((AuthSessionStore) UserSessionManager.getInstance().getUserManagement()).getApiUserLoginResponse();
        userLogInResponse.setUser(appUser);
        ((AuthSessionStore) UserSessionManager.getInstance().getUserManagement()).saveAppUser(userLogInResponse);
        // A refresh happens only when a profile screen was supplied through newInstance.
        if (refreshCallback != null)
            refreshCallback.refresh();
    }


    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            @NonNull String[] permissions,
            @NonNull int[] grantResults) {
    }
}
