/*
 * rc4-md5 variant; BaseCipher keys RC4 with MD5 of the key and IV.
 */
package crypto.cipher;

public class Rc4Md5Cipher extends BaseCipher {
    public Rc4Md5Cipher(String method, String password) {
        super(method, password);
    }
}
