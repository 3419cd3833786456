/*
 * Turns a method name and password into a key, then encrypts and decrypts with Bouncy Castle
 * stream ciphers that are created lazily, one per direction. The constructor fixes the key and IV
 * sizes from the name and stretches the password with bytesToKey. The first encrypt call draws a
 * random IV, builds encryptCipher through createCipher and puts the IV in front of its output. The
 * first decrypt call reads the IV from the front of its input. Both ciphers keep their state
 * across calls, so chunks must be passed in stream order.
 */
package crypto.cipher;

import org.bouncycastle.crypto.BlockCipher;
import org.bouncycastle.crypto.CipherParameters;
import org.bouncycastle.crypto.StreamCipher;
import org.bouncycastle.crypto.digests.MD5Digest;
import org.bouncycastle.crypto.engines.AESEngine;
import org.bouncycastle.crypto.engines.BlowfishEngine;
import org.bouncycastle.crypto.engines.CamelliaEngine;
import org.bouncycastle.crypto.engines.ChaCha7539Engine;
import org.bouncycastle.crypto.engines.ChaChaEngine;
import org.bouncycastle.crypto.engines.RC4Engine;
import org.bouncycastle.crypto.engines.SEEDEngine;
import org.bouncycastle.crypto.modes.CFBBlockCipher;
import org.bouncycastle.crypto.modes.OFBBlockCipher;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.params.ParametersWithIV;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Arrays;

/**
 * Every cipher class registered in CipherFactory inherits encrypt and decrypt from here. They
 * follow the shadowsocks stream format: the key comes from the password (EVP_BytesToKey with
 * MD5), the first encrypted bytes are a random IV, and each direction is one continuous stream.
 */
public abstract class BaseCipher implements Cipher {
    public final String method;
    /**
     * In bytes: aes-192-cfb gives 192 / 8 = 24, and rc4-md5 gives 16.
     */
    public final int keyLength;
    /**
     * Also the number of bytes the first encrypt prepends and the first decrypt strips.
     */
    public final int ivLength;
    public final byte[] key;
    /**
     * Both stay null until first use and are never reset, so each direction keeps one IV for the
     * life of the instance.
     */
    public StreamCipher encryptCipher;
    public StreamCipher decryptCipher;

    public BaseCipher(String method, String password) {
        this.method = method;
        // aes-256-cfb and camellia-256-cfb name their key size in bits; the others use 32 or 16 bytes
        keyLength = method.startsWith("aes-") || method.startsWith("camellia-")
                ? Integer.parseInt(method.split("-")[1]) / 8 : method.startsWith("chacha20") ? 32 : 16;
        ivLength = method.equals("bf-cfb") || method.equals("chacha20") ? 8
                : method.equals("chacha20-ietf") ? 12 : 16;
        key = bytesToKey(password.getBytes(StandardCharsets.UTF_8), keyLength);
    }

    /**
     * Hashes the parts as one concatenation; an empty part adds nothing, which gives bytesToKey
     * its plain first round.
     */
    public static byte[] md5(byte[]... parts) {
        MD5Digest digest = new MD5Digest();
        for (byte[] part : parts) {
            digest.update(part, 0, part.length);
        }
        byte[] out = new byte[digest.getDigestSize()];
        digest.doFinal(out, 0);
        return out;
    }

    /**
     * OpenSSL's EVP_BytesToKey with MD5, one round and no salt: MD5(password), then
     * MD5(previous + password), until the key is long enough.
     */
    public static byte[] bytesToKey(byte[] password, int length) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] block = new byte[0];
        // Example: a 24-byte key needs two rounds, 32 bytes in all, of which the copy keeps 24; a
        // 16-byte key stops after one round.
        while (out.size() < length) {
            block = md5(block, password);
            out.write(block, 0, block.length);
        }
        return Arrays.copyOf(out.toByteArray(), length);
    }

    /**
     * Prefixes are tested in order, and any unmatched method, not only rc4-md5, falls through to
     * RC4.
     */
    public StreamCipher createCipher(boolean forEncryption, byte[] iv) {
        StreamCipher cipher;
        CipherParameters params = new ParametersWithIV(new KeyParameter(key), iv);
        if (method.startsWith("aes-")) {
            cipher = blockMode(AESEngine.newInstance(), 128);
        } else if (method.startsWith("camellia-")) {
            cipher = blockMode(new CamelliaEngine(), 128);
        } else if (method.equals("bf-cfb")) {
            cipher = blockMode(new BlowfishEngine(), 64);
        } else if (method.equals("seed-cfb")) {
            cipher = blockMode(new SEEDEngine(), 128);
        } else if (method.equals("chacha20")) {
            cipher = new ChaChaEngine();
        } else if (method.equals("chacha20-ietf")) {
            cipher = new ChaCha7539Engine();
        } else {
            // rc4-md5: RC4 keyed with MD5(key + IV)
            cipher = new RC4Engine();
            params = new KeyParameter(md5(key, iv));
        }
        cipher.init(forEncryption, params);
        return cipher;
    }

    /**
     * The feedback width equals the engine's block size, and every method that does not end in
     * -ofb gets CFB.
     */
    public StreamCipher blockMode(BlockCipher engine, int feedbackBits) {
        return method.endsWith("-ofb") ? new OFBBlockCipher(engine, feedbackBits)
                : CFBBlockCipher.newInstance(engine, feedbackBits);
    }

    @Override
    public byte[] encrypt(byte[] data) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (encryptCipher == null) {
            // First call only: the IV leads the output, so 100 bytes in become 116 bytes out for
            // aes-256-cfb.
            byte[] iv = new byte[ivLength];
            new SecureRandom().nextBytes(iv);
            encryptCipher = createCipher(true, iv);
            out.write(iv, 0, iv.length);
        }
        byte[] encrypted = new byte[data.length];
        encryptCipher.processBytes(data, 0, data.length, encrypted, 0);
        out.write(encrypted, 0, encrypted.length);
        return out.toByteArray();
    }

    @Override
    public byte[] decrypt(byte[] data) {
        int offset = 0;
        if (decryptCipher == null) {
            // The first chunk must hold the whole IV; those bytes key the cipher and are left out
            // of the result, so 116 bytes in give 100 out for aes-256-cfb.
            decryptCipher = createCipher(false, Arrays.copyOf(data, ivLength));
            offset = ivLength;
        }
        byte[] decrypted = new byte[data.length - offset];
        decryptCipher.processBytes(data, offset, decrypted.length, decrypted, 0);
        return decrypted;
    }
}
