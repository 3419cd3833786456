package crypto.cipher;

import java.io.ByteArrayOutputStream;

/**
 * Every cipher class registered in CipherFactory inherits encrypt and decrypt from here.
 */
public abstract class BaseCipher implements Cipher {

    @Override
    public byte[] encrypt(byte[] data) {
        new ByteArrayOutputStream();
        throw null;
    }

    @Override
    public byte[] decrypt(byte[] data) {
        new ByteArrayOutputStream();
        throw null;
    }
}
