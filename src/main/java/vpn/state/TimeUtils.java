/*
 * Current Unix time in whole seconds; multiplying by 0.001 and casting drops the fraction.
 */
package vpn.state;

public class TimeUtils {
    public static int currentTimeSeconds() {
        return (int) (System.currentTimeMillis() * 0.001);
    }
}
