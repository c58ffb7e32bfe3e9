/*
 * Encodes bytes as standard Base64 with '+', '/' and '=' padding. The static initializer fills the
 * 64-letter alphabet and a 128-entry reverse table in which non-alphabet characters map to -1.
 * encode reads three bytes at a time and writes four characters.
 */
package util;

public class Base64 {

	public static char[] alphabet = new char[64];
	
	public static byte[] decodeTable = null;
	
	static {
		int val = 0;
		for(char c = 'A'; c <= 'Z'; ++c) {
			alphabet[val++] = c;
		}
		for(char c = 'a'; c <= 'z'; ++c) {
			alphabet[val++] = c;
		}
		for(char c = '0'; c <= '9'; ++c) {
			alphabet[val++] = c;
		}
		alphabet[val++]='+';
		alphabet[val++]='/';

		decodeTable = new byte[128];
		// characters outside the alphabet map to -1
		for (int i = 0; i < decodeTable.length; ++i) {
			decodeTable[i] = -1;
		}
	
		for (int i = 0; i < 64; ++i) {
			decodeTable[alphabet[i]] = (byte)i;
		}
	}

	public static char[] encode(byte[] buf) {
		return encode(buf, buf.length);
	}
	
	public static String encodeString(String s)
	{
		// getBytes uses the platform default charset, so the result depends on it for non-ASCII
		// text.
		byte[] bytes = s.getBytes();
		return new String(encode(bytes));
	}
	
	/**
	 * size must not exceed buf.length; a size of 0 returns an empty array.
	 */
	public static char[] encode(byte[] buf, int size) {
		// charsNeeded counts the meaningful characters and bytesNeeded the padded length, e.g.
		// size 4 gives (16 + 2) / 3 = 6 and (4 + 2) / 3 * 4 = 8, so the last two characters become
		// '='.
		int charsNeeded = (4 * size + 2) / 3;
		int bytesNeeded = (size + 2) / 3 * 4;
		char[] base64 = new char[bytesNeeded];

		int i0 = 0, i1 = 0, i2, i3, char4 = 0;
		int j0 = 0, j1, j2, j3;

		while (i0 < size) {
			// store the octet in an int, using unsigned representation
			i1 = ((int) buf[i0++]) & 0xff;
			if (i0 < size)
				i2 = ((int) buf[i0++]) & 0xff;
			else
				i2 = 0;
			if (i0 < size)
				i3 = ((int) buf[i0++]) & 0xff;
			else
				i3 = 0;

			j0 = i1 >>> 2;
			j1 = ((i1 & 0x03) << 4) | (i2 >>> 4);
			j2 = ((i2 & 0x0F) << 2) | (i3 >>> 6);
			j3 = (i3 & 0x3F);
			base64[char4++] = alphabet[j0];
			base64[char4++] = alphabet[j1];
			base64[char4] = char4 < charsNeeded ? alphabet[j2] : '=';
			char4++;
			base64[char4] = char4 < charsNeeded ? alphabet[j3] : '=';
			char4++;
		}
		
		return base64;
	}


}
