/*
 * Tests of the stream ciphers built by CipherFactory and of CipherChannel, which connects through
 * a server with a chosen method and password. create looks up the method's class in CIPHERS and
 * builds it by reflection from the method name and password. The cipher tests check the class for
 * each method, the key and IV lengths, and that two ciphers with the same password round-trip a
 * stream whose first output begins with the IV. The channel tests drive a Selector by hand,
 * calling onReady on each ready key's attached channel: once against an external ss-server process
 * with a local echo server behind it, and once against a plain socket that captures the raw
 * encrypted bytes.
 */
package crypto.cipher;

import com.vpnapp.core.proxy.BaseChannel;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class CipherTest {
    /**
     * The methods also checked against ss-server; the aes ofb modes and seed-cfb are left out of
     * that check.
     */
    static final String[] SS_SERVER_METHODS = {"aes-128-cfb", "aes-192-cfb", "aes-256-cfb", "camellia-128-cfb",
            "camellia-192-cfb", "camellia-256-cfb", "bf-cfb", "chacha20", "chacha20-ietf", "rc4-md5"};

    static Cipher create(String method, String password) {
        // For an unknown name CIPHERS.get gives null, and the first test expects create to return
        // null in that case.
        return (Cipher) CipherFactory.createInstance(CipherFactory.CIPHERS.get(method), String.class, method,
                String.class, password);
    }

    @Test
    public void factoryBuildsTheClassOfEachMethodAndNullForAnUnknownOne() {
        Map<String, Class<?>> expected = new HashMap<>();
        for (String m : new String[]{"aes-128-cfb", "aes-192-cfb", "aes-256-cfb", "aes-128-ofb", "aes-192-ofb", "aes-256-ofb"}) {
            expected.put(m, AesCipher.class);
        }
        for (String m : new String[]{"camellia-128-cfb", "camellia-192-cfb", "camellia-256-cfb"}) {
            expected.put(m, CamelliaCipher.class);
        }
        expected.put("bf-cfb", BlowfishCipher.class);
        expected.put("seed-cfb", SeedCipher.class);
        expected.put("chacha20", ChaCha20Cipher.class);
        expected.put("chacha20-ietf", ChaCha20Cipher.class);
        expected.put("rc4-md5", Rc4Md5Cipher.class);
        // The key sets are compared first, so a method added to CIPHERS without being listed here
        // fails.
        assertEquals(expected.keySet(), CipherFactory.CIPHERS.keySet());
        for (Map.Entry<String, Class<?>> entry : expected.entrySet()) {
            assertEquals(entry.getValue(), create(entry.getKey(), "pw").getClass());
        }
        assertNull(create("no-such-method", "pw"));
    }

    @Test
    public void keyAndIvSizesFollowTheMethod() {
        // EVP_BytesToKey(MD5) of "password": MD5("password") = 5f4dcc3b5aa765d61d8327deb882cf99
        BaseCipher aes = (BaseCipher) create("aes-256-cfb", "password");
        // Only the first 16 of the 32 key bytes are checked, since they come from one MD5 over the
        // password with no earlier digest in front.
        assertEquals("5f933566e6a228758725650790720349", hex(Arrays.copyOf(aes.key, 16)));
        String[][] sizes = {{"aes-128-ofb", "16", "16"}, {"aes-192-cfb", "24", "16"}, {"camellia-256-cfb", "32", "16"},
                {"bf-cfb", "16", "8"}, {"seed-cfb", "16", "16"}, {"chacha20", "32", "8"}, {"chacha20-ietf", "32", "12"},
                {"rc4-md5", "16", "16"}};
        for (String[] size : sizes) {
            BaseCipher cipher = (BaseCipher) create(size[0], "password");
            assertEquals(size[0], Integer.parseInt(size[1]), cipher.key.length);
            // The first output is the IV followed by the cipher text, so its length is the IV size
            // plus the input: bf-cfb gives 8 + 5 = 13.
            assertEquals(size[0], Integer.parseInt(size[2]) + 5, cipher.encrypt(new byte[5]).length);
        }
    }

    @Test
    public void everyMethodRoundTripsAsOneStreamWithTheIvFirst() {
        byte[] part1 = "GET / HTTP/1.1\r\n".getBytes(StandardCharsets.UTF_8);
        byte[] part2 = "Host: example\r\n\r\n".getBytes(StandardCharsets.UTF_8);
        for (String method : CipherFactory.CIPHERS.keySet()) {
            Cipher sender = create(method, "secret");
            Cipher receiver = create(method, "secret");
            byte[] first = sender.encrypt(part1);
            byte[] second = sender.encrypt(part2);
            // Only the first output carries the IV; later calls give back exactly as many bytes as
            // they were given.
            assertEquals(method, part2.length, second.length);
            // The part of the first output after the IV must differ from the plain text.
            assertNotEquals(method, new String(part1, StandardCharsets.ISO_8859_1),
                    new String(first, first.length - part1.length, part1.length, StandardCharsets.ISO_8859_1));
            assertArrayEquals(method, part1, receiver.decrypt(first));
            assertArrayEquals(method, part2, receiver.decrypt(second));
            // another password does not give the plain text back
            assertNotEquals(method, new String(part1, StandardCharsets.ISO_8859_1),
                    new String(create(method, "other").decrypt(first), StandardCharsets.ISO_8859_1));
        }
    }

    @Test
    public void channelCarriesDataThroughSsServer() throws Exception {
        try (ServerSocket echo = new ServerSocket(0)) {
            // Answers one read per connection with echo: plus what it got, then closes; once the
            // server socket is closed, accept throws and the thread ends.
            Thread echoThread = new Thread(() -> {
                while (true) {
                    try (Socket socket = echo.accept()) {
                        InputStream in = socket.getInputStream();
                        OutputStream out = socket.getOutputStream();
                        byte[] buf = new byte[4096];
                        int n = in.read(buf);
                        out.write(("echo:" + new String(buf, 0, n, StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8));
                    } catch (Exception e) {
                        return;
                    }
                }
            });
            // A daemon thread, so a blocked accept cannot keep the JVM alive.
            echoThread.setDaemon(true);
            echoThread.start();
            for (String method : SS_SERVER_METHODS) {
                assertEquals(method, "echo:hello " + method,
                        throughSsServer(method, new InetSocketAddress("localhost", echo.getLocalPort()), "hello " + method));
            }
        }
    }

    @Test
    public void whatTheSocketCannotTakeAtOnceFollowsInOrder() throws Exception {
        // 8 << 20 is 8,388,608 bytes, enough that the socket cannot take it in one write; the
        // seeded Random makes the bytes repeatable.
        byte[] payload = new byte[8 << 20];
        new Random(7).nextBytes(payload);
        try (ServerSocket server = new ServerSocket(0); Selector selector = Selector.open()) {
            ConnectConfig config = new ConnectConfig();
            config.server = new InetSocketAddress("127.0.0.1", server.getLocalPort());
            config.method = "chacha20-ietf";
            config.password = "secret";
            CipherChannel channel = new CipherChannel(config, selector);
            boolean[] partial = {false};
            // The destination is only written into the header, because the peer here is the raw
            // server socket and nothing connects on to port 80.
            channel.connect(new InetSocketAddress("localhost", 80), new BaseChannel.Listener() {
                @Override
                public void onHandshakeDone(BaseChannel ch) {
                    try {
                        // Each buffer is allocated with BaseChannel.RESERVED bytes of spare
                        // capacity after the data, and flipped so write sees just the data.
                        ch.write((ByteBuffer) ByteBuffer.allocate(payload.length + BaseChannel.RESERVED).put(payload).flip());
                        // A non-null pending right after the first write shows part of it was held
                        // back, so the second write must queue behind it and not overtake it.
                        partial[0] = ch.pending != null;
                        ch.write((ByteBuffer) ByteBuffer.allocate(3 + BaseChannel.RESERVED).put("end".getBytes()).flip());
                    } catch (Exception e) {
                        throw new AssertionError(e);
                    }
                }

                @Override
                public void onReceived(BaseChannel ch, ByteBuffer data) {
                }
            });
            Socket peer = server.accept();
            ByteArrayOutputStream received = new ByteArrayOutputStream();
            // Reads everything until the channel closes, on its own thread so the selector loop
            // below can keep flushing.
            Thread reader = new Thread(() -> {
                try (InputStream in = peer.getInputStream()) {
                    in.transferTo(received);
                } catch (Exception ignored) {
                    // closed
                }
            });
            reader.start();
            long end = System.currentTimeMillis() + 10000;
            // Runs until the channel is connected with nothing pending, or ten seconds pass,
            // writing out the held-back data as the socket becomes writable.
            while ((!channel.isConnected() || channel.pending != null) && System.currentTimeMillis() < end) {
                selector.select(100);
                for (SelectionKey key : selector.selectedKeys()) {
                    ((BaseChannel) key.attachment()).onReady();
                }
                // Cleared by hand, because the Selector does not remove handled keys from the
                // selected set.
                selector.selectedKeys().clear();
            }
            assertTrue("the socket took only part at once", partial[0]);
            // Closing ends the stream, so transferTo returns and the reader can be joined.
            channel.close();
            reader.join(5000);

            // A fresh cipher with the same password decrypts the whole capture, IV included, as
            // one stream.
            byte[] plain = create("chacha20-ietf", "secret").decrypt(received.toByteArray());
            // Header is a type byte, a length byte, the host name and a two-byte port: 1 + 1 + 9 +
            // 2 = 13 bytes.
            int header = 1 + 1 + "localhost".length() + 2;
            assertEquals(3, plain[0]);
            assertArrayEquals(payload, Arrays.copyOfRange(plain, header, header + payload.length));
            // What follows the payload must be exactly the second write, which proves the two came
            // out in order.
            assertEquals("end", new String(plain, header + payload.length, plain.length - header - payload.length));
        }
    }

    static String throughSsServer(String method, InetSocketAddress destination, String message) throws Exception {
        int port;
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        // Output is discarded so a full pipe cannot block the server process.
        Process server = new ProcessBuilder("ss-server", "-s", "127.0.0.1", "-p", String.valueOf(port), "-k", "secret",
                "-m", method).redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        try (Selector selector = Selector.open()) {
            // waitForPort returns once a plain connect succeeds, or after about five seconds in
            // any case.
            waitForPort(port);
            ConnectConfig config = new ConnectConfig();
            config.server = new InetSocketAddress("127.0.0.1", port);
            config.method = method;
            config.password = "secret";
            CipherChannel channel = new CipherChannel(config, selector);
            StringBuilder received = new StringBuilder();
            channel.connect(destination, new BaseChannel.Listener() {
                @Override
                public void onHandshakeDone(BaseChannel ch) {
                    try {
                        ByteBuffer data = ByteBuffer.allocate(message.length() + BaseChannel.RESERVED);
                        data.put(message.getBytes(StandardCharsets.UTF_8)).flip();
                        // write returning true is taken to mean the whole message went out at
                        // once.
                        assertTrue(ch.write(data));
                    } catch (Exception e) {
                        throw new AssertionError(e);
                    }
                }

                @Override
                public void onReceived(BaseChannel ch, ByteBuffer data) {
                    // Replies can come in several pieces, and they are appended in arrival order.
                    received.append(StandardCharsets.UTF_8.decode(data));
                }
            });
            long end = System.currentTimeMillis() + 5000;
            // Runs until the channel's socket closes after the echo server hangs up, or five
            // seconds pass.
            while (channel.socketChannel.isOpen() && System.currentTimeMillis() < end) {
                selector.select(100);
                for (SelectionKey key : selector.selectedKeys()) {
                    ((BaseChannel) key.attachment()).onReady();
                }
                selector.selectedKeys().clear();
            }
            assertTrue(channel.isConnected());
            assertNull("close() cleans up", channel.cipher);
            return received.toString();
        } finally {
            // The server is stopped even on failure, and waited for so it has exited before the
            // next method starts its own.
            server.destroy();
            server.waitFor(5, TimeUnit.SECONDS);
        }
    }

    static void waitForPort(int port) throws InterruptedException {
        // Up to 100 tries 50 ms apart; if the port never opens it returns quietly and the channel
        // connect fails instead.
        for (int i = 0; i < 100; i++) {
            try (Socket ignored = new Socket("127.0.0.1", port)) {
                return;
            } catch (Exception e) {
                Thread.sleep(50);
            }
        }
    }

    static String hex(byte[] bytes) {
        StringBuilder out = new StringBuilder();
        for (byte b : bytes) {
            // For a Byte argument %x prints the unsigned value, so -1 gives ff and 10 gives 0a.
            out.append(String.format("%02x", b));
        }
        return out.toString();
    }
}
