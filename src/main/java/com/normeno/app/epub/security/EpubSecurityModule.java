package com.normeno.app.epub.security;

/**
 * Responsible for performing EPUB publication security
 * related functions of decrypting the encrypted epub content.
 *
 */
public class EpubSecurityModule {

    private static boolean isEncryptionEnabled = true;

    // every byte is XORed with this key when encrypting
    private static byte XOR_BYTE_OF_ENCRYPTION_KEY = 101;


    /**
     * Defines if the data in a file is required to be encrypted or not
     * depending on the file name
     *
     * @param fileName filename for which we require encryption
     * @return if encrypting
     */
    private static boolean isEncryptionRequired(String fileName) {
        return fileName.endsWith("html") || fileName.endsWith("xhtml");
    }

    /**
     * Defines if the data in a file is required to be decrypted or not
     * depending on the file name
     *
     * @param fileName filename for which we require decryption
     * @return if decryption is required
     */
    private static boolean isDecryptionRequired(String fileName) {
        return isEncryptionRequired(fileName);
    }

    /*
    * Encrypts the bytes
    * */
    private static byte[] encryptBytes(byte[] bytesToEncrypt) {

        for (int index = 0; index < bytesToEncrypt.length; index++) {
            bytesToEncrypt[index] = (byte)(bytesToEncrypt[index] ^ XOR_BYTE_OF_ENCRYPTION_KEY);
        }

        return bytesToEncrypt;
    }

    /**
     * Decrypts file data in byte arrays for a file contained in an epub publication.
     *
     * @param fileName name of the file for which the data is to be decrypted
     * @param fileBytes byte array to be decrypted
     * @return final bytes of the decrypted file
     */
    public static byte[] decryptFile(String fileName, byte[] fileBytes) {

        if (!isEncryptionEnabled)
            return fileBytes;

        if (!isDecryptionRequired(fileName))
            return fileBytes;

        return extractDataBytes(fileBytes);
    }

    /**
     * Encrypts file data in byte arrays for a file contained in an epub publication.
     *
     * @param fileName name of the file for which the data is to be encrypted
     * @param fileBytes byte array to be encrypted
     * @return final bytes of the encrypted file
     */
    public static byte[] encryptFile(String fileName, byte[] fileBytes) {

        if (!isEncryptionEnabled)
            return fileBytes;

        if (!isEncryptionRequired(fileName))
            return fileBytes;

        return encryptBytes(fileBytes);
    }

    /**
     * Decrypts the bytes with the native cryptor.
     *
     * @param fileBytes byte array to be decrypted
     * @return final bytes
     */
    private static byte[] extractDataBytes(byte[] fileBytes) {
        return AESCryptor.crypt(fileBytes, System.currentTimeMillis(), AESCryptor.DECRYPT);
    }

}
