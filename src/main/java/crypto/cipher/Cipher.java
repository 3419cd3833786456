/*
 * Byte transform pair; BaseCipher keeps one running stream per direction across calls.
 */
package crypto.cipher;

public interface Cipher {
    byte[] encrypt(byte[] data);

    byte[] decrypt(byte[] data);
}
