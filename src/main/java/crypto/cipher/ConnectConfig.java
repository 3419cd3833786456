/*
 * Plain mutable holder with no defaults; each field stays null until a caller sets it.
 */
package crypto.cipher;

import java.net.InetSocketAddress;

/**
 * The server a CipherChannel connects to, and the cipher method and password it uses there.
 */
public class ConnectConfig {
    public InetSocketAddress server;
    public String method;
    public String password;
}
