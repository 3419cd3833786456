/*
 * Camellia variant; BaseCipher reads its key size from the method name.
 */
package crypto.cipher;

public class CamelliaCipher extends BaseCipher {
    public CamelliaCipher(String method, String password) {
        super(method, password);
    }
}
