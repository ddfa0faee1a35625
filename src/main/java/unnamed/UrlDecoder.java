/*
 * Strips Base64, then XORs each byte with the signature string's bytes to give back plain text.
 */
package unnamed;

import android.util.Base64;

public class UrlDecoder {
    public static String decode(String signature, String encoded) {
        byte[] key = signature.getBytes();
        byte[] bytes = Base64.decode(encoded, Base64.DEFAULT);
        for (int i = 0; i < bytes.length; i++) {
            // The key repeats: with a 4-byte key, index 5 uses key[1].
            bytes[i] ^= key[i % key.length];
        }
        return new String(bytes);
    }
}
