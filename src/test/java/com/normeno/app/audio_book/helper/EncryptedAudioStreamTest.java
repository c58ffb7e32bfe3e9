/*
 * Encrypts 5000 random bytes with AES/CTR into a temp file, serves the file through LocalServer on
 * a free port, and reads it back from offset 1234 through a DataSource built by
 * DecryptingDataSourceFactory. In CTR mode the keystream for each byte depends on its position, so
 * the bytes read only match the plaintext from 1234 onward if decryption starts at that point of
 * the stream. The server is stopped in finally, so a failed assertion does not leave it running.
 */
package com.normeno.app.audio_book.helper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.net.Uri;

import org.robolectric.RuntimeEnvironment;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.ServerSocket;
import java.util.Arrays;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import media.DecryptionListener;
import streaming.DecryptingDataSourceFactory;
import streaming.LocalServer;

@RunWith(RobolectricTestRunner.class)
public class EncryptedAudioStreamTest {

    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    /** Audio chapters are AES/CTR-encrypted; a read that starts mid-file (a seek) must still decrypt. */
    @Test
    public void decryptsFromAnyOffset() throws Exception {
        byte[] plain = new byte[5000];
        // A fixed seed gives the same data on every run.
        new Random(7).nextBytes(plain);
        // 32 ASCII bytes make an AES-256 key.
        SecretKeySpec key = new SecretKeySpec("0123456789abcdef0123456789abcdef".getBytes("UTF-8"), "AES");
        // The counter starts at ...fffe, so by block 77, where offset 1234 falls (1234 / 16 = 77),
        // it has carried past its last two bytes.
        IvParameterSpec iv = new IvParameterSpec(new byte[]{0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, (byte) 0xff, (byte) 0xfe});
        Cipher enc = Cipher.getInstance("AES/CTR/NoPadding");
        enc.init(Cipher.ENCRYPT_MODE, key, iv);
        File file = tmp.newFile("chapter1.mp3");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(enc.doFinal(plain));
        }

        int port;
        // Binding port 0 and closing the socket again yields a port that was free a moment ago,
        // for the server to bind.
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        LocalServer server = new LocalServer("127.0.0.1", port, RuntimeEnvironment.getApplication());
        server.startServer();
        try {
            Cipher cipher = Cipher.getInstance("AES/CTR/NoPadding");
            // The factory gets a cipher set up with the same key and IV, positioned at the file's
            // start.
            cipher.init(Cipher.DECRYPT_MODE, key, iv);
            DataSource source = new DecryptingDataSourceFactory(false, cipher, key, iv, new DecryptionListener(), "test", null)
                    .createDataSource();
            // The file's absolute path becomes the URL path on the local server.
            Uri uri = Uri.parse("http://127.0.0.1:" + port + file.getAbsolutePath());
            // Position 1234 with an unset length asks for the rest of the file, so open reports
            // 5000 - 1234 = 3766 bytes.
            long length = source.open(new DataSpec(uri, 1234, C.LENGTH_UNSET));
            assertEquals(plain.length - 1234, length);
            ByteArrayOutputStream read = new ByteArrayOutputStream();
            // 700 is not a multiple of 16, so reads end partway through a cipher block.
            byte[] buffer = new byte[700];
            int n;
            // Reads until the source reports end of input; each read may return fewer than 700
            // bytes, so only n of them are kept.
            while ((n = source.read(buffer, 0, buffer.length)) != C.RESULT_END_OF_INPUT) {
                read.write(buffer, 0, n);
            }
            source.close();
            assertArrayEquals(Arrays.copyOfRange(plain, 1234, plain.length), read.toByteArray());
        } finally {
            server.stop();
        }
    }
}
