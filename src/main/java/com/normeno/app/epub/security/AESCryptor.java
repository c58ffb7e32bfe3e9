package com.normeno.app.epub.security;

import android.app.Activity;

public class AESCryptor {

    public final static int ENCRYPT = 0;
    public final static int DECRYPT = 1;


    static {
        try {
            System.loadLibrary("epub3");
            registerNativeMethodNames();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static native byte[] crypt(byte[] dataToBeCrypted, long sessionTime, int cryptType);

    public static native byte[] read(String path, long sessionTime);

    public static native void turnOffDecryption();

    public static native void injectDecryptionMetaData(DecryptionData decryptionData, Activity activity);

    public static native byte[] getAESKey();

    public static native void setiv(byte[] ivData);

    public static native void registerNativeMethodNames();


    /**
     * Converts an array of bytes into a string of hexadecimal characters.
     *
     * @param bArray bytes array to be converted
     * @return string containing hex values
     */
    public static String bytes2HexStr(byte[] bArray) {

        if (bArray == null || bArray.length == 0) {
            return null;
        }

        StringBuffer sb = new StringBuffer();

        for (int i = 0; i < bArray.length; i++) {

            if ((bArray[i] & 0xFF) < 16)
                sb.append("0");

            sb.append(Long.toHexString(bArray[i] & 0xFF));
        }

        return sb.toString();
    }

    /**
     * Converts a string of hexadecimal characters into an array of bytes.
     *
     * @param hexStr the hex string
     * @return array of bytes
     */
    public static byte[] hexStr2Bytes(String hexStr) {

        if (hexStr.length() < 1)
            return null;

        byte[] result = new byte[hexStr.length() / 2];

        for (int i = 0; i < hexStr.length() / 2; i++) {

            int h = Integer.parseInt(hexStr.substring(i * 2, i * 2 + 1), 16);
            int l = Integer.parseInt(hexStr.substring(i * 2 + 1, i * 2 + 2), 16);

            result[i] = (byte) (h * 16 + l);
        }

        return result;
    }
}
