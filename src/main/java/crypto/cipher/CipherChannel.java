/*
 * Wraps a channel so that each buffer is encrypted or decrypted in place with the Cipher named by
 * config.method, and opens with an encrypted address header. The constructor builds the cipher
 * through CipherFactory, and it closes and throws if no cipher results. sendHandshake marks the
 * channel connected only when the header was sent.
 */
package crypto.cipher;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.Selector;

import com.vpnapp.core.proxy.BaseChannel;

public class CipherChannel extends BaseChannel {

    public ConnectConfig config;
    public boolean connected;
    public Cipher cipher;

    public CipherChannel(ConnectConfig config, Selector selector) throws Exception {
        super(config.server, selector);
        this.config = config;
        String method = config.method;
        String password = config.password;
        try {
            // An unknown method makes createInstance return null rather than throw; both end in
            // the exception below.
            cipher = (Cipher) CipherFactory.createInstance(CipherFactory.CIPHERS.get(method), String.class, method, String.class, password);
        } catch (Exception e) {
            CipherFactory.LOGGER.info(e.getMessage());
            cipher = null;
        }
        if (cipher == null) {
            close();
            throw new Exception("No cipher for method " + method);
        }
    }

    @Override
    public void decrypt(ByteBuffer buffer) throws Exception {
        // The array is sized by limit but filled from position, so the buffer must arrive flipped
        // at position 0. The result is written back and flipped again. The first decrypt returns
        // ivLength fewer bytes.
        byte[] data = new byte[buffer.limit()];
        buffer.get(data);
        data = cipher.decrypt(data);
        ((Buffer) buffer).clear();
        buffer.put(data);
        ((Buffer) buffer).flip();
    }

    @Override
    public void encrypt(ByteBuffer buffer) throws Exception {
        // The first encrypt of the instance adds ivLength bytes, and the buffer's capacity must
        // absorb them.
        byte[] data = new byte[buffer.limit()];
        buffer.get(data);
        data = cipher.encrypt(data);
        ((Buffer) buffer).clear();
        buffer.put(data);
        ((Buffer) buffer).flip();
    }

    @Override
    public boolean isConnected() {
        return connected;
    }

    @Override
    public void sendHandshake(ByteBuffer handshakeBuffer) throws Exception {
        ((Buffer) handshakeBuffer).clear();
        // address type 3: domain name, followed by its length, bytes and port
        handshakeBuffer.put((byte) 3);
        byte[] addrBytes = remoteAddress.getHostName().getBytes();
        // The length takes one byte, so names fit up to 255 bytes; the port follows as two
        // big-endian bytes, for example 443 as 0x01 0xBB.
        handshakeBuffer.put((byte) addrBytes.length);
        handshakeBuffer.put(addrBytes);
        handshakeBuffer.putShort((short) remoteAddress.getPort());
        ((Buffer) handshakeBuffer).flip();
        byte[] data = new byte[handshakeBuffer.limit()];
        handshakeBuffer.get(data);
        ((Buffer) handshakeBuffer).clear();
        // This shares the encrypt stream with later data, so if it is the first encrypt, the IV
        // goes out here.
        handshakeBuffer.put(cipher.encrypt(data));
        ((Buffer) handshakeBuffer).flip();
        if (send(handshakeBuffer, true)) {
            connected = true;
            onHandshakeDone();
        } else {
            connected = false;
            close();
        }
    }

    @Override
    public void cleanup() {
        config = null;
        cipher = null;
    }

}
