package util;

import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CTR can start decrypting at any byte: the counter block for offset n is the IV plus n / 16,
 * and n % 16 key-stream bytes of that block are used up before the first byte is decrypted.
 */
public class AesCtrHelper {

    private static final int AES_BLOCK_SIZE = 16;

    public static void jumpToOffset(Cipher cipher, SecretKeySpec secretKey, IvParameterSpec ivSpec, long offset)
            throws InvalidKeyException, InvalidAlgorithmParameterException {
        if (cipher == null) {
            return;
        }
        int skip = (int) (offset % AES_BLOCK_SIZE);
        byte[] counter = new BigInteger(1, ivSpec.getIV())
                .add(BigInteger.valueOf(offset / AES_BLOCK_SIZE))
                .toByteArray();
        // Keep the low 16 bytes, left-padded: the counter wraps like the cipher's own.
        byte[] iv = new byte[AES_BLOCK_SIZE];
        int copy = Math.min(counter.length, AES_BLOCK_SIZE);
        System.arraycopy(counter, counter.length - copy, iv, AES_BLOCK_SIZE - copy, copy);
        cipher.init(Cipher.DECRYPT_MODE, secretKey, new IvParameterSpec(iv));
        if (skip > 0) {
            byte[] skipped = cipher.update(new byte[skip]);
            Arrays.fill(skipped, (byte) 0);
        }
    }
}
