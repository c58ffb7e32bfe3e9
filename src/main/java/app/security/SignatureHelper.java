/*
 * Derives short identifiers from the package name and each signing certificate, and an HMAC token
 * from a phone number and a time. getAndroidSignHashes runs each certificate through hash.
 * getToken takes such a hash as its key, so the token depends on which hash the caller passes in.
 */
package app.security;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;
import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Computes the app's signing hashes, the 11 characters the SMS Retriever expects at the end of an
 * OTP message, and the request token the login server checks against them.
 */
public class SignatureHelper extends ContextWrapper {
    private static final String TAG = SignatureHelper.class.getSimpleName();

    private static final String HASH_TYPE = "SHA-256";
    private static final int NUM_HASHED_BYTES = 9;
    private static final int NUM_BASE64_CHAR = 11;

    public SignatureHelper(Context context) {
        super(context);
    }

    /**
     * One hash per signing certificate of this package.
     */
    public ArrayList<String> getAndroidSignHashes() {
        ArrayList<String> appCodes = new ArrayList<>();
        try {
            String packageName = getPackageName();
            PackageManager packageManager = getPackageManager();
            Signature[] signatures = packageManager.getPackageInfo(packageName,
                    PackageManager.GET_SIGNATURES).signatures;
            // A package with no signatures yields an empty list rather than null. A failed package
            // lookup also ends with an empty list, because it fails before anything is added.
            if (signatures == null) {
                return appCodes;
            }
            for (Signature signature : signatures) {
                String hash = hash(packageName, signature.toCharsString());
                // Hashes that could not be computed are skipped, so the list can hold fewer
                // entries than there are certificates.
                if (hash != null) {
                    appCodes.add(hash);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "Unable to find package to obtain hash.", e);
        }
        return appCodes;
    }

    private static String hash(String packageName, String signature) {
        // The package name and the certificate's hex string are joined by a single space before
        // hashing.
        String appInfo = packageName + " " + signature;
        try {
            MessageDigest messageDigest = MessageDigest.getInstance(HASH_TYPE);
            messageDigest.update(appInfo.getBytes(StandardCharsets.UTF_8));
            // Only the first 9 of the 32 digest bytes are kept. Nine bytes encode to exactly 12
            // Base64 characters with no padding, and the substring keeps the first 11.
            byte[] hashSignature = Arrays.copyOfRange(messageDigest.digest(), 0, NUM_HASHED_BYTES);
            String base64Hash = Base64.encodeToString(hashSignature, Base64.NO_PADDING | Base64.NO_WRAP);
            return base64Hash.substring(0, NUM_BASE64_CHAR);
        } catch (NoSuchAlgorithmException e) {
            Log.e(TAG, "hash:NoSuchAlgorithm", e);
        }
        // Reached only when SHA-256 is not available.
        return null;
    }

    /**
     * HMAC-SHA256 of the phone number and the submit time, keyed by the app hash.
     */
    public static String getToken(String appHash, String phoneNumber, String submitTimeMillis) {
        // Any exception, such as a null appHash, is logged and yields null instead of a token.
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(appHash.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            // Phone number and time are concatenated with no separator, so anyone reproducing the
            // token must join them the same way. The 32-byte MAC becomes 44 Base64 characters.
            byte[] token = mac.doFinal((phoneNumber + submitTimeMillis).getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(token, Base64.NO_WRAP);
        } catch (Exception e) {
            Log.e(TAG, "getToken", e);
            return null;
        }
    }
}
