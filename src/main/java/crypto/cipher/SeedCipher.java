/*
 * SEED variant for seed-cfb, with a 16-byte key and a 16-byte IV.
 */
package crypto.cipher;

public class SeedCipher extends BaseCipher {
    public SeedCipher(String method, String password) {
        super(method, password);
    }
}
