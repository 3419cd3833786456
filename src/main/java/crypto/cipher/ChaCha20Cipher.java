/*
 * Serves both chacha20 (8-byte IV) and chacha20-ietf (12-byte IV) through BaseCipher.
 */
package crypto.cipher;

public class ChaCha20Cipher extends BaseCipher {
    public ChaCha20Cipher(String method, String password) {
        super(method, password);
    }
}
