/*
 * Static helpers for the account screens: view animations, theme colour lookup, toasts,
 * SharedPreferences reads and writes, a JWT expiry check, API endpoint URLs, fragment switching
 * and a password strength rating. User data is stored two ways. setUserInSharedPref sends a whole
 * User to a content provider under the app's own package authority. The updateInPrefAfter methods
 * apply partial server replies one field at a time through AuthManager. The four mount methods
 * share one pattern for the edit-profile container, and no state is kept between calls.
 */
package account.helpers;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.Uri;
import android.util.Base64;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.normeno.account.AuthManager;
import com.normeno.account.DateOfBirthFragment;
import com.normeno.account.EnterNameFragment;
import com.normeno.account.SelectGenderFragment;
import com.normeno.account.UploadImageFragment;
import com.normeno.account.model.User;

import app.resources.AnimationResourceIds;
import app.resources.ViewIds;

import com.google.gson.JsonObject;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONObject;

public class AccountUtils {

    
    /**
     * Loads the animation resource and starts it on the view. The view is made invisible first and
     * visible again right after the start, so it appears already under the animation's control.
     */
    public static void animationFadeInXml(Context context,final View view, int animationResourceId){
        view.setVisibility(View.INVISIBLE);
        Animation animation =  AnimationUtils.loadAnimation(context, animationResourceId);
        view.startAnimation(animation);
        view.setVisibility(View.VISIBLE);
    }
    
    
    /**
     * Resolves the theme attribute with resolveRefs true, so typedValue.resourceId holds the final
     * colour resource the attribute points to, then reads that colour. If the resource can't be
     * found, the id is logged and -1 is returned.
     */
    public static int getAttributeColor(Context context, int attributeRes) {
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(attributeRes, typedValue, true);
        int res = typedValue.resourceId;
        int color = -1;
        try {
            color =  context.getResources().getColor(res);
        } catch (Resources.NotFoundException exception) {
            Log.d("Failed", "Not found color resource by id: " + res);
        }

        return color;
    }
    
     /**
      * Drops one leading plus sign, so "+12345" gives "12345" while "12345" comes back unchanged.
      * The string must be non-empty, since charAt(0) on an empty string throws.
      */
     public static String getFormattedPhoneNumber(String phoneNumber){
        if (phoneNumber.charAt(0) == '+') {
            return phoneNumber.substring(1);
        }
        return phoneNumber;
    }
    /**
     * Hides viewToHide, attaches to icTick a 1030 ms alpha fade from 0 to 1 with a decelerating
     * curve, and plays the tick translate animation resource on claim. The set is built with
     * shareInterpolator false, so the fade keeps its own interpolator.
     */
    public static void showSuccessAnimation(Context context, View viewToHide, View claim, View icTick){
        viewToHide.setVisibility(View.GONE);
        Animation fadeIn = new AlphaAnimation(0, 1);
        fadeIn.setInterpolator(new DecelerateInterpolator());
        fadeIn.setDuration(1030);
        AnimationSet animation = new AnimationSet(false);
        animation.addAnimation(fadeIn);

        icTick.setAnimation(animation);
        icTick.setVisibility(View.VISIBLE);
        claim.setVisibility(View.VISIBLE);
        claim.startAnimation(AnimationUtils.loadAnimation( context, AnimationResourceIds.normeno_account_tick_xlate));
    }
    /**
     * Builds a User from the separate fields and stores it through the User overload below.
     */
    public static void setUserInSharedPref(Context context, String phoneNumber, String token, String name, String appName, int id, String image, String email, Integer gender,boolean hasPwd) {
        User user = new User(token, phoneNumber, name, appName, id, image, email, gender, hasPwd);
        setUserInSharedPref(context, user);
    }

    /**
     * Writes the user's fields as ContentValues to the URI formed from this app's package name
     * plus the sharedpref path, so the actual storage is done by whichever provider serves that
     * authority. Each field after APP_NAME has its own try block, so a failing getter skips only
     * that key. A failing insert is printed and swallowed, and callers get no signal of failure.
     */
    public static void setUserInSharedPref(final Context context, final User user) {
        Uri URI = Uri.parse("content://" + context.getPackageName() + "/sharedpref");
        ContentValues values = new ContentValues();
        values.put("SSO_TOKEN", user.getAccessToken());
        values.put("PHONE_NUMBER", user.getPhoneNumber());
        values.put("USER_NAME", user.getUserName());
        values.put("APP_NAME", user.getAppName());
        try {
            values.put("USER_ID", user.getId());
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            values.put("USER_IMAGE", user.getImage());
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            values.put("USER_EMAIL", user.getEmail());
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // A null gender is stored as -1, the same value updateInPrefAfterProfileUpdate
            // declines to save.
            if (user.getGender() == null) {
                values.put("USER_GENDER", -1);
            } else {
                values.put("USER_GENDER", user.getGender());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            values.put("HAS_PWD", user.isHasPwd());
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            context.getContentResolver().insert(URI, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resolves the string resource and shows it as a short toast through the String overload.
     */
    public static void showToast(final Context context, int msgResId) {
        String message = context.getString(msgResId);
        showToast(context, message);
    }

    public static void showToast(final Context context, String message) {
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * apply writes asynchronously: a read right after sees the new value in memory, but the disk
     * write may not have finished yet.
     */
    public static void putStringInPref(SharedPreferences sharedPreferences, String key, String value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        editor.apply();
    }

    public static void putIntInPref(SharedPreferences sharedPreferences, String key, int value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    /**
     * dev is the value returned when the key is absent, here and in getStringFromPref.
     */
    public static int getIntFromPref(SharedPreferences sharedPreferences, String key, int dev) {
        return sharedPreferences.getInt(key, dev);
    }

    public static String getStringFromPref(SharedPreferences sharedPreferences, String key, String dev) {
        return sharedPreferences.getString(key, dev);
    }


    /**
     * Treats the token as a JWT, taking the second dot-separated segment, Base64-decoding it,
     * parsing it as JSON and comparing its exp claim in seconds with the current time. A null
     * token, a missing second segment, an undecodable or non-JSON payload, or a missing exp all
     * end in true, so any unreadable token counts as expired. Example: exp 1000 with now 1001
     * gives true, and exp equal to now gives false.
     */
    public static boolean hasTokenExpired(String token) {

        if (token == null) {
            return true;
        }

        try {
            String[] split_string = token.split("\\.");
            String base64EncodedBody = split_string[1];
            byte[] data = Base64.decode(base64EncodedBody, Base64.DEFAULT);
            String jsonBody = new String(data, "UTF-8");

            JSONObject claimsJson = new JSONObject(jsonBody);
            long exp = 0;
            exp = claimsJson.getLong("exp");
            // Milliseconds are divided by 1000 to match the seconds unit of exp.
            long now = System.currentTimeMillis() / 1000;
            if (exp < now) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * When apiHost is null, the base comes from a system property with a built-in default,
     * followed by api/. The endpoint path is appended directly, so a passed host must end in a
     * slash.
     */
    public static String getUserMeEndPointUrl(String apiHost) {
        String endPoint = "users/v1/me/";
        if (apiHost == null) {
            apiHost = System.getProperty("boitoi.auth.url", "https://accounts.example/") + "api/";
        }
        return apiHost + endPoint;
    }

    /**
     * Uses the same host fallback as getUserMeEndPointUrl, for the profile upload path.
     */
    public static String getProfileUploadEndPointUrl(String host) {
        String endPoint = "users/v1/upload/profile/";
        if (host == null) {
            host = System.getProperty("boitoi.auth.url", "https://accounts.example/") + "api/";
        }
        return host + endPoint;
    }

    /**
     * Replaces whatever is in the container with the fragment, fading both on entry and on back
     * navigation. The transaction goes on the back stack under the tag, so Back restores the
     * previous fragment. Nothing is committed once the manager is destroyed.
     * commitAllowingStateLoss lets the change run after state is saved, but it can be lost if the
     * activity is recreated.
     */
    public static void initFragment(FragmentManager fragmentManager, int containerId, Fragment fragment, String tag) {

        try {
            FragmentTransaction transaction = fragmentManager.beginTransaction()
                    .setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out, android.R.animator.fade_in, android.R.animator.fade_out)
                    .replace(containerId, fragment, tag)
                    .addToBackStack(tag);
            if (!fragmentManager.isDestroyed()) {
                transaction.commitAllowingStateLoss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    
    /**
     * Copies name, gender, image and email from a profile-update reply into preferences through
     * AuthManager. Each field has its own try block, so a wrong type, such as a JSON null whose
     * getAsString throws, skips only that field. Absent keys leave stored values untouched, and a
     * gender of -1 is not saved, so it can't overwrite a stored gender.
     */
    public static void updateInPrefAfterProfileUpdate(JsonObject jsonObject, Context context) {
        if (jsonObject == null) return;

        try {
            if (jsonObject.get("name") != null) {
                String name = jsonObject.get("name").getAsString();
                if (name != null) {
                    AuthManager.getInstance(context).saveStringInPref("USER_NAME", name);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (jsonObject.get("gender") != null) {
                int gender = jsonObject.get("gender").getAsInt();
                if (gender != -1) {
                    AuthManager.getInstance(context).saveIntInPref("USER_GENDER", gender);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (jsonObject.get("image") != null) {
                String image = jsonObject.get("image").getAsString();
                if (image != null) {
                    AuthManager.getInstance(context).saveStringInPref("USER_IMAGE", image);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (jsonObject.get("email") != null) {
                String email = jsonObject.get("email").getAsString();
                if (email != null) {
                    AuthManager.getInstance(context).saveStringInPref("USER_EMAIL", email);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * True only while the fragment is attached and has a context. Late callbacks can check this
     * before touching views or resources.
     */
    public static boolean isNotInBackground(Fragment fragment) {
        if (fragment.getContext() != null && fragment.isAdded()) {
            return true;
        }
        return false;
    }
    /**
     * Stores the reply's root field as the user's image link. A missing or non-string root leaves
     * the stored image as it was.
     */
    public static void updateInPrefAfterProfileImageUpdate(JsonObject jsonObject, Context context) {
        if (jsonObject == null) return;

        try {
            if (jsonObject.get("root") != null) {
                String link = jsonObject.get("root").getAsString();

                if (link != null) {
                    AuthManager.getInstance(context).saveStringInPref("USER_IMAGE", link);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * If a fragment with this tag exists, it is shown and every fragment that is not an
     * EnterNameFragment is hidden, each change in its own committed transaction. Otherwise the
     * passed fragment, when non-null, is added to the edit-profile container and put on the back
     * stack. Passing null when none exists does nothing.
     */
    public static void mountEnterNameFragment(FragmentManager fragmentManager, EnterNameFragment enterNameFragment) {
        String fragmentTag = "normeno_account_fragment_enter_name";
        Fragment fragment = (Fragment) fragmentManager.findFragmentByTag(fragmentTag);
        if (fragment != null) {
            fragmentManager.beginTransaction().show(fragment).commitAllowingStateLoss();
            for (Fragment item : fragmentManager.getFragments()) {
                // The hide loop tests the type, not the tag, so any other EnterNameFragment would
                // also stay visible.
                if (!(item instanceof EnterNameFragment)) {
                    fragmentManager.beginTransaction().hide(item).commitAllowingStateLoss();
                }
            }
        } else if (enterNameFragment != null) {
            fragmentManager.beginTransaction().add(ViewIds.flForEditProfileFragmentMount, enterNameFragment, fragmentTag).addToBackStack(fragmentTag).commitAllowingStateLoss();
        }
    }
    /**
     * Same show-or-add pattern as mountEnterNameFragment, keyed on DateOfBirthFragment and its own
     * tag.
     */
    public static void mountFragmentDateOfBirth(FragmentManager fragmentManager, DateOfBirthFragment dateOfBirthFragment) {
        String fragmentTag = "normeno_account_fragment_date_of_birth";
        Fragment fragment = (Fragment) fragmentManager.findFragmentByTag(fragmentTag);
        if (fragment != null) {
            fragmentManager.beginTransaction().show(fragment).commitAllowingStateLoss();
            for (Fragment item : fragmentManager.getFragments()) {
                if (!(item instanceof DateOfBirthFragment)) {
                    fragmentManager.beginTransaction().hide(item).commitAllowingStateLoss();
                }
            }
        } else if (dateOfBirthFragment != null) {
            fragmentManager.beginTransaction().add(ViewIds.flForEditProfileFragmentMount, dateOfBirthFragment, fragmentTag).addToBackStack(fragmentTag).commitAllowingStateLoss();
        }
    }
    /**
     * Same show-or-add pattern, keyed on SelectGenderFragment and its tag.
     */
    public static void mountFragmentSelectGender(FragmentManager fragmentManager, SelectGenderFragment selectGenderFragment) {
        String fragmentTag = "normeno_account_fragment_select_gender";
        Fragment fragment = (Fragment) fragmentManager.findFragmentByTag(fragmentTag);
        if (fragment != null) {
            fragmentManager.beginTransaction().show(fragment).commitAllowingStateLoss();
            for (Fragment item : fragmentManager.getFragments()) {
                if (!(item instanceof SelectGenderFragment)) {
                    fragmentManager.beginTransaction().hide(item).commitAllowingStateLoss();
                }
            }
        } else if (selectGenderFragment != null) {
            fragmentManager.beginTransaction().add(ViewIds.flForEditProfileFragmentMount, selectGenderFragment, fragmentTag).addToBackStack(fragmentTag).commitAllowingStateLoss();
        }
    }
    /**
     * Same show-or-add pattern, keyed on UploadImageFragment and its tag.
     */
    public static void mountFragmentUploadImage(FragmentManager fragmentManager, UploadImageFragment uploadImageFragment) {
        String fragmentTag = "normeno_accoount_fragment_upload_image";
        Fragment fragment = (Fragment) fragmentManager.findFragmentByTag(fragmentTag);
        if (fragment != null) {
            fragmentManager.beginTransaction().show(fragment).commitAllowingStateLoss();
            for (Fragment item : fragmentManager.getFragments()) {
                if (!(item instanceof UploadImageFragment)) {
                    fragmentManager.beginTransaction().hide(item).commitAllowingStateLoss();
                }
            }
        } else if (uploadImageFragment != null) {
            fragmentManager.beginTransaction().add(ViewIds.flForEditProfileFragmentMount, uploadImageFragment, fragmentTag).addToBackStack(fragmentTag).commitAllowingStateLoss();
        }
    }

    /**
     * Scans each character once and flags ASCII digits, lowercase and uppercase letters by code
     * range; only the seven symbols in the set count as special. STRONG needs all four kinds and
     * at least 8 characters, MEDIUM needs any letter and at least 4 characters, and anything else
     * is WEAK. Example: "Abc1!xyz" is STRONG, "abcd" is MEDIUM, and "1234!" is WEAK because it has
     * no letter.
     */
    public static String getStrength(String password) {

        int n = password.length();
        boolean hasLower = false, hasUpper = false;
        boolean hasDigit = false, specialChar = false;
        Set<Character> set = new HashSet<>(
                Arrays.asList('!', '@', '#', '$', '%', '&', '*'));

        for (int i = 0; i < password.length(); i++) {
            char ch = password.charAt(i);
            // The ranges 48–57, 97–122 and 65–90 are ASCII '0'–'9', 'a'–'z' and 'A'–'Z'. Non-ASCII
            // letters, spaces and other symbols match no branch and add only to the length.
            if (ch >= 48 && ch <= 57) {
                hasDigit = true;
            } else if (ch >= 97 && ch <= 122) {
                hasLower = true;
            } else if (ch >= 65 && ch <= 90) {
                hasUpper = true;
            } else if (set.contains(ch)) {
                specialChar = true;
            }
        }

        //CHECK STRENGTH
        if (hasLower && hasUpper && hasDigit && specialChar && (n >= 8)) {
            return "STRONG";
        } else if ((hasLower || hasUpper) && (n >= 4)) {
            return "MEDIUM";
        } else {
            return "WEAK";
        }
    }
    
}
