package d.f.b.c.g;

import android.content.Context;
import android.os.RemoteException;

import de.blinkt.openvpn.core.OpenVPNService;

/**
 * Stand-in for shrunk helpers of Google Play services and the VPN engine that the app calls here:
 * a_4 is the maps camera update factory, S names a drawable by address, D0 starts the VPN.
 */
public class a {
    public static final String PACKAGE = "com.ralritor.additionvpn";
    public static d.f.b.c.g.g.a a_4 = new d.f.b.c.g.g.a();

    public static String S(int drawableId) {
        return "android.resource://" + PACKAGE + "/" + drawableId;
    }

    /**
     * Hands the profile and login to the VPN engine.
     */
    public static void D0(Context context, String config, String name, String username, String password)
            throws RemoteException {
        new OpenVPNService().startVpn(config, name, username, password);
    }
}
