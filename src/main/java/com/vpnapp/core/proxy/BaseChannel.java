/*
 * Subclasses supply the cipher, the handshake and cleanup. This class owns the socket, its
 * selection key and one 16 KiB buffer. The calls go in this order: connect, then onReady for every
 * key the caller selects, then write once the handshake is done. The key's interest set moves from
 * OP_CONNECT to OP_READ when the connection is made, and it adds OP_WRITE only while unsent bytes
 * wait in pending.
 */
package com.vpnapp.core.proxy;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;

/**
 * A non-blocking TCP connection to a proxy server, run by the caller's Selector: the caller's
 * select loop hands each key of this channel to onReady. Once connected the subclass sends its
 * handshake for remoteAddress; after that, what the caller writes goes out through encrypt and
 * what arrives comes back to the caller's listener through decrypt.
 */
public abstract class BaseChannel {
    /**
     * Room that a buffer handed to write needs beyond its data, for what encrypt adds (the IV).
     */
    public static final int RESERVED = 64;

    public interface Listener {
        void onHandshakeDone(BaseChannel channel);

        void onReceived(BaseChannel channel, ByteBuffer data);
    }

    public final InetSocketAddress serverAddress;
    public final Selector selector;
    public final SocketChannel socketChannel;
    /**
     * The handshake and every read share this buffer, and each read clears it, so a listener must
     * use the data inside onReceived before it returns.
     */
    public final ByteBuffer buffer = ByteBuffer.allocate(16 * 1024);
    public InetSocketAddress remoteAddress;
    public Listener listener;
    public SelectionKey key;
    /**
     * What the socket did not take yet, written when it is writable again.
     */
    public ByteBuffer pending;

    public BaseChannel(InetSocketAddress serverAddress, Selector selector) throws IOException {
        this.serverAddress = serverAddress;
        this.selector = selector;
        socketChannel = SocketChannel.open();
        socketChannel.configureBlocking(false);
    }

    public abstract void encrypt(ByteBuffer buffer) throws Exception;

    public abstract void decrypt(ByteBuffer buffer) throws Exception;

    public abstract boolean isConnected();

    public abstract void sendHandshake(ByteBuffer handshakeBuffer) throws Exception;

    public abstract void cleanup();

    /**
     * Connects to the server on the way to remoteAddress.
     */
    public void connect(InetSocketAddress remoteAddress, Listener listener) throws Exception {
        this.remoteAddress = remoteAddress;
        this.listener = listener;
        // The channel is attached to its own key, so the select loop can get back to it. The key
        // is registered before connecting, so a connect that is still in progress is later picked
        // up as OP_CONNECT.
        key = socketChannel.register(selector, SelectionKey.OP_CONNECT, this);
        // A non-blocking connect can complete at once and answer true. No OP_CONNECT event follows
        // in that case, so the handshake starts here.
        if (socketChannel.connect(serverAddress)) {
            onConnected();
        }
    }

    public void onConnected() throws Exception {
        // This replaces OP_CONNECT, so the key is no longer selected for connecting.
        key.interestOps(SelectionKey.OP_READ);
        sendHandshake(buffer);
    }

    public void onHandshakeDone() {
        listener.onHandshakeDone(this);
    }

    /**
     * Handles this channel's key once the caller's Selector has selected it.
     */
    public void onReady() throws Exception {
        // While finishConnect answers false, the connect is still pending. The key is then
        // interested only in OP_CONNECT, so it is neither writable nor readable and nothing else
        // runs. A failed connect throws from finishConnect instead.
        if (key.isConnectable() && socketChannel.finishConnect()) {
            onConnected();
            return;
        }
        if (key.isWritable()) {
            // pending is never null here, because send stores the leftover bytes before it adds
            // OP_WRITE, and OP_WRITE is dropped in the same step that sets pending to null.
            socketChannel.write(pending);
            if (!pending.hasRemaining()) {
                pending = null;
                // OP_WRITE is dropped once the queue is empty, so the selector stops waking the
                // channel for writability.
                key.interestOps(SelectionKey.OP_READ);
            }
        }
        if (key.isReadable()) {
            ((Buffer) buffer).clear();
            // A negative count means end of stream: the socket is closed and cleanup runs.
            if (socketChannel.read(buffer) < 0) {
                close();
                return;
            }
            ((Buffer) buffer).flip();
            // The listener receives the same buffer object that decrypt was given, so decrypt must
            // leave its result there between position and limit.
            decrypt(buffer);
            listener.onReceived(this, buffer);
        }
    }

    /**
     * Sends the caller's data, flipped and with RESERVED bytes of room, through encrypt.
     */
    public boolean write(ByteBuffer data) throws Exception {
        // keepRemaining is true here, so a partial write queues the rest instead of dropping it;
        // write therefore answers true unless encrypt or the socket throws.
        encrypt(data);
        return send(data, true);
    }

    /**
     * Writes what the socket takes now. The rest is kept for later when keepRemaining is set;
     * otherwise a partial write answers false.
     */
    public boolean send(ByteBuffer data, boolean keepRemaining) throws IOException {
        // While earlier bytes still wait in pending, new data is not written directly; it is
        // queued behind them, which keeps the byte order on the wire.
        if (pending == null) {
            socketChannel.write(data);
        }
        if (!data.hasRemaining()) {
            return true;
        }
        if (!keepRemaining) {
            // Without keepRemaining, data keeps its position after a partial write, so the caller
            // sees what is left. When bytes are already pending, nothing is written at all and the
            // answer is false.
            return false;
        }
        // For example, 10 bytes pending and 30 bytes of data left give a 40-byte buffer, with the
        // old bytes first.
        ByteBuffer rest = ByteBuffer.allocate((pending == null ? 0 : pending.remaining()) + data.remaining());
        if (pending != null) {
            rest.put(pending);
        }
        rest.put(data);
        ((Buffer) rest).flip();
        pending = rest;
        // OP_WRITE is added so that onReady drains pending when the socket can take more.
        key.interestOps(SelectionKey.OP_READ | SelectionKey.OP_WRITE);
        return true;
    }

    public void close() throws IOException {
        socketChannel.close();
        // cleanup runs after the socket is closed, both for a caller's close and for the end of
        // stream seen in onReady.
        cleanup();
    }
}
