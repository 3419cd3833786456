/*
 * Blowfish variant for bf-cfb; BaseCipher gives it an 8-byte IV.
 */
package crypto.cipher;

public class BlowfishCipher extends BaseCipher {
    public BlowfishCipher(String method, String password) {
        super(method, password);
    }
}
