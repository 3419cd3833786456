/*
 * AES variant with all behaviour inherited; the method name sets the key size.
 */
package crypto.cipher;

public class AesCipher extends BaseCipher {
    public AesCipher(String method, String password) {
        super(method, password);
    }
}
