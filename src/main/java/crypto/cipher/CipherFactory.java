/*
 * Maps shadowsocks method names to cipher class names and builds instances by reflection.
 * CipherChannel looks up CIPHERS with config.method and passes the class name, together with type
 * and value pairs, to createInstance. Failures, an unknown method name included, end as a null
 * return rather than an exception.
 */
package crypto.cipher;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

public class CipherFactory {
    /**
     * Keys are the method strings BaseCipher parses for sizes; a name added here with no branch of
     * its own in BaseCipher.createCipher is run as RC4.
     */
    public static final Map<String, String> CIPHERS = new HashMap<String, String>() {
        {

            Map<String, String> aesMap = new HashMap<>();
            aesMap.put("aes-128-cfb", AesCipher.class.getName());
            aesMap.put("aes-192-cfb", AesCipher.class.getName());
            aesMap.put("aes-256-cfb", AesCipher.class.getName());
            aesMap.put("aes-128-ofb", AesCipher.class.getName());
            aesMap.put("aes-192-ofb", AesCipher.class.getName());
            aesMap.put("aes-256-ofb", AesCipher.class.getName());
            putAll(aesMap);


            Map<String, String> camelliaMap = new HashMap<>();
            camelliaMap.put("camellia-128-cfb", CamelliaCipher.class.getName());
            camelliaMap.put("camellia-192-cfb", CamelliaCipher.class.getName());
            camelliaMap.put("camellia-256-cfb", CamelliaCipher.class.getName());
            putAll(camelliaMap);

            Map<String, String> blowfishMap = new HashMap<>();
            blowfishMap.put("bf-cfb", BlowfishCipher.class.getName());
            putAll(blowfishMap);

            Map<String, String> seedMap = new HashMap<>();
            seedMap.put("seed-cfb", SeedCipher.class.getName());
            putAll(seedMap);

            Map<String, String> chachaMap = new HashMap<>();
            chachaMap.put("chacha20", ChaCha20Cipher.class.getName());
            chachaMap.put("chacha20-ietf", ChaCha20Cipher.class.getName());
            putAll(chachaMap);

            Map<String, String> rc4Map = new HashMap<>();
            rc4Map.put("rc4-md5", Rc4Md5Cipher.class.getName());
            putAll(rc4Map);
        }

    };

    public static Logger LOGGER = Logger.getLogger(CipherFactory.class.getName());

    // args alternate between a parameter type and its value
    public static Object createInstance(String className, Object... args) {
        try {
            Class<?> clazz = Class.forName(className);
            if (args.length == 0) {
                return clazz.newInstance();
            } else {
                // An odd count cannot form pairs, so it returns null without any exception.
                if ((args.length & 1) == 0) {
                    Class[] paramTypes = new Class[args.length / 2];
                    // Example: (String.class, "aes-256-cfb", String.class, pw) gives types
                    // [String, String] and values ["aes-256-cfb", pw], which selects the (String,
                    // String) constructor.
                    for (int i = 0, j = 0; i < args.length; i += 2, j++) {
                        paramTypes[j] = (Class) args[i];
                    }
                    // getConstructor matches public constructors by their exact declared types; if
                    // no match is found, it throws into the catch below.
                    Constructor<?> constructor = clazz.getConstructor(paramTypes);

                    Object[] paramValues = new Object[args.length / 2];
                    for (int i = 1, j = 0; i < args.length; i += 2, j++) {
                        paramValues[j] = args[i];
                    }
                    return constructor.newInstance(paramValues);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
