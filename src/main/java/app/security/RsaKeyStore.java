/*
 * Stores strings in shared preferences as RSA ciphertext. rsaEncrypt splits the UTF-8 bytes into
 * blocks that fit one RSA operation, encrypts each block with the public key, and saves the Base64
 * blocks joined by colons. rsaDecrypt reverses this with the private key. Keys come from one key
 * store alias, generated on first use, or from a single static pair when that store type is
 * unavailable.
 */
package app.security;

import android.content.Context;
import android.content.SharedPreferences;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.PrivateKey;
import java.security.PublicKey;

import javax.crypto.Cipher;

/**
 * Keeps values in shared preferences encrypted with an RSA key pair held in the Android key store.
 * Where the platform has no Android key store, the pair lives for the process only.
 */
public class RsaKeyStore {
    private static final String TAG = RsaKeyStore.class.getSimpleName();
    private static final String ANDROID_KEY_STORE = "AndroidKeyStore";
    private static final String KEY_ALIAS = "normeno_account_rsa";
    /**
     * For RSA in Java, ECB only means each call handles one block; the loop in rsaEncrypt does the
     * splitting.
     */
    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";
    /**
     * PKCS#1 padding takes 11 bytes of a 256-byte block, so longer values go in several blocks.
     */
    private static final int CHUNK_SIZE = 245;

    /**
     * Created lazily by processKeyPair() and shared by all instances. Used only when the Android
     * key store type is not offered.
     */
    private static KeyPair processKeyPair;

    public RsaKeyStore(Context context) {
    }

    /**
     * A null value removes the key instead of storing anything. Any other failure is logged, and
     * the stored preference is left as it was.
     */
    public void rsaEncrypt(String key, SharedPreferences prefs, String plain) {
        try {
            if (plain == null) {
                prefs.edit().remove(key).apply();
                return;
            }
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, getPublicKey());
            byte[] bytes = plain.getBytes(StandardCharsets.UTF_8);
            StringBuilder out = new StringBuilder();
            // The i == 0 test makes an empty value still produce one encrypted block, so it reads
            // back as an empty string rather than as missing. Example: 500 bytes give blocks
            // 0–245, 245–490 and 490–500, so three Base64 parts are saved.
            for (int i = 0; i < bytes.length || i == 0; i += CHUNK_SIZE) {
                int end = Math.min(bytes.length, i + CHUNK_SIZE);
                byte[] block = cipher.doFinal(bytes, i, end - i);
                if (out.length() > 0) {
                    // A colon works as the separator because it never appears in Base64 output.
                    out.append(':');
                }
                out.append(Base64.encodeToString(block, Base64.NO_WRAP));
            }
            prefs.edit().putString(key, out.toString()).apply();
        } catch (Exception e) {
            Log.e(TAG, "rsaEncrypt " + key, e);
        }
    }

    /**
     * Returns null when nothing is stored, or when any block fails to decode or decrypt, for
     * example after the key pair was replaced.
     */
    public String rsaDecrypt(String key, SharedPreferences prefs) {
        String stored = prefs.getString(key, null);
        if (stored == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, getPrivateKey());
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // Blocks are decrypted in stored order and their bytes are appended before one UTF-8
            // decode. A character split across two blocks is therefore rebuilt intact.
            for (String block : stored.split(":")) {
                bytes.write(cipher.doFinal(Base64.decode(block, Base64.NO_WRAP)));
            }
            return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            Log.e(TAG, "rsaDecrypt " + key, e);
            return null;
        }
    }

    private PublicKey getPublicKey() throws Exception {
        KeyStore keyStore = androidKeyStore();
        if (keyStore == null) {
            return processKeyPair().getPublic();
        }
        // When the alias is absent, a new pair is generated first. Values encrypted under an
        // earlier pair then no longer decrypt.
        if (!keyStore.containsAlias(KEY_ALIAS)) {
            generateInKeyStore();
        }
        return keyStore.getCertificate(KEY_ALIAS).getPublicKey();
    }

    private PrivateKey getPrivateKey() throws Exception {
        KeyStore keyStore = androidKeyStore();
        if (keyStore == null) {
            return processKeyPair().getPrivate();
        }
        if (!keyStore.containsAlias(KEY_ALIAS)) {
            generateInKeyStore();
        }
        // Keys in the Android key store take no password, so null is passed.
        return (PrivateKey) keyStore.getKey(KEY_ALIAS, null);
    }

    /**
     * Only KeyStoreException, raised when this store type is not offered, leads to the in-process
     * fallback. Other failures, such as those from load, go to the caller, where rsaEncrypt and
     * rsaDecrypt log them.
     */
    private static KeyStore androidKeyStore() throws Exception {
        try {
            KeyStore keyStore = KeyStore.getInstance(ANDROID_KEY_STORE);
            keyStore.load(null);
            return keyStore;
        } catch (KeyStoreException e) {
            return null;
        }
    }

    private void generateInKeyStore() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_RSA, ANDROID_KEY_STORE);
        // The key is limited to encryption and decryption with PKCS#1 padding, matching
        // TRANSFORMATION. A 2048-bit key gives the 256-byte block that CHUNK_SIZE is sized for.
        generator.initialize(new KeyGenParameterSpec.Builder(KEY_ALIAS,
                KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                .setKeySize(2048)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)
                .build());
        // The returned pair is not kept; callers read it back from the store by alias.
        generator.generateKeyPair();
    }

    /**
     * Synchronized so that two concurrent first calls cannot create two different pairs.
     */
    private static synchronized KeyPair processKeyPair() throws Exception {
        if (processKeyPair == null) {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            processKeyPair = generator.generateKeyPair();
        }
        return processKeyPair;
    }
}
