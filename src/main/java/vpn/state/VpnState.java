/*
 * Process-wide holder of VPN and ad state, reached through getInstance. The constructor fills a
 * fixed server list and picks one entry at random as selectedServer. Other classes read and write
 * the public fields directly, and saveState writes part of them to SharedPreferences through
 * prefsEditor.
 */
package vpn.state;

import android.content.SharedPreferences;

import com.ralritor.additionvpn.R;

import de.blinkt.openvpn.core.OpenVPNService;

import ext.ads.nativead.holder.AdHelper;

import java.util.ArrayList;
import java.util.Random;

import com.vpnapp.core.server.ServerInfo;
import com.vpnapp.core.server.ServerManager;

public class VpnState {
    /**
     * Created on the first getInstance call and kept after that; the constructor is public, so a
     * separate new VpnState() gets its own list and its own random pick.
     */
    public static VpnState instance;
    public final String tag = VpnState.class.getSimpleName();

    /**
     * Neither field is set in this class; prefsEditor must be assigned before saveState is called,
     * or that call throws NullPointerException.
     */
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    public int updateTime;

    public boolean adLoaded = false;
    public int timeStampSeconds = 0;
    public boolean adShowing = false;
    public int vpnIndex = 1;
    /**
     * ReturnToVpnListener writes -1 back here when its disconnect button is clicked.
     */
    public int lastConnectState = -1;
    public boolean isFirstOpen = true;

    /**
     * These click counters are stored by saveState under keys that differ from the field names.
     */
    public int amInterstitialClickTime = 0;
    public int amNativeClickTime = 0;
    public int fbInterstitialClickTime = 0;
    public int fbNativeClickTime = 0;
    public int fbNativeBannerClickTime = 0;


    public AdHelper adHelper = new AdHelper();
    public OpenVPNService vpnService = new OpenVPNService();
    public ServerManager serverManager = new ServerManager();

    public ArrayList<ServerInfo> servers;

    public static VpnState getInstance() {
        if (instance == null) {
            instance = new VpnState();
        }
        return instance;
    }

    public VpnState() {
        servers = new ArrayList<>();
        // Every entry uses the same us.ovpn config and its own user name; only the label and the
        // drawable vary.
        servers.add(new ServerInfo("US New York (1)", d.f.b.c.g.a.S(R.drawable.usa_flag), "us.ovpn", "demo_user", "PASSWORD_PLACEHOLDER"));
        servers.add(new ServerInfo("US Miami (2)", d.f.b.c.g.a.S(R.drawable.usa_flag), "us.ovpn", "demo_user2", "PASSWORD_PLACEHOLDER"));
        servers.add(new ServerInfo("US Chicago (1)", d.f.b.c.g.a.S(R.drawable.japan), "us.ovpn", "demo_user3", "PASSWORD_PLACEHOLDER"));
        servers.add(new ServerInfo("US Dallas (10)", d.f.b.c.g.a.S(R.drawable.sweden), "us.ovpn", "demo_user4", "PASSWORD_PLACEHOLDER"));
        servers.add(new ServerInfo("JP Tokto (1)", d.f.b.c.g.a.S(R.drawable.japan), "us.ovpn", "demo_user5", "PASSWORD_PLACEHOLDER"));
        servers.add(new ServerInfo("UK London (6)", d.f.b.c.g.a.S(R.drawable.us), "us.ovpn", "demo_user6", "PASSWORD_PLACEHOLDER"));
        servers.add(new ServerInfo("FR Paris (3)", d.f.b.c.g.a.S(R.drawable.fr), "us.ovpn", "demo_user7", "PASSWORD_PLACEHOLDER"));
        servers.add(new ServerInfo("DE Frankfurt(5)", d.f.b.c.g.a.S(R.drawable.de), "us.ovpn", "demo_user8", "PASSWORD_PLACEHOLDER"));
        servers.add(new ServerInfo("CA Toroto(12)", d.f.b.c.g.a.S(R.drawable.ca), "us.ovpn", "demo_user9", "PASSWORD_PLACEHOLDER"));
        servers.add(new ServerInfo("JP Tokyo(3)", d.f.b.c.g.a.S(R.drawable.jp), "us.ovpn", "demo_user10", "PASSWORD_PLACEHOLDER"));
        servers.add(new ServerInfo("CA Toroto(13)", d.f.b.c.g.a.S(R.drawable.ca), "us.ovpn", "demo_user11", "PASSWORD_PLACEHOLDER"));
        servers.add(new ServerInfo("UK London(7)", d.f.b.c.g.a.S(R.drawable.us), "us.ovpn", "demo_user12", "PASSWORD_PLACEHOLDER"));
        servers.add(new ServerInfo("DE Frankfurt(12)", d.f.b.c.g.a.S(R.drawable.de), "us.ovpn", "demo_user13", "PASSWORD_PLACEHOLDER"));
        servers.add(new ServerInfo("US New York(15)", d.f.b.c.g.a.S(R.drawable.us), "us.ovpn", "demo_user14", "PASSWORD_PLACEHOLDER"));
        servers.add(new ServerInfo("FR Paris(6)", d.f.b.c.g.a.S(R.drawable.fr), "us.ovpn", "demo_user15", "PASSWORD_PLACEHOLDER"));
        servers.add(new ServerInfo("US LosAnegles(12)", d.f.b.c.g.a.S(R.drawable.us), "us.ovpn", "demo_user16", "PASSWORD_PLACEHOLDER"));
        servers.add(new ServerInfo("US LosAnegles(16)", d.f.b.c.g.a.S(R.drawable.us), "us.ovpn", "demo_user17", "PASSWORD_PLACEHOLDER"));

        // nextInt(17) gives 0 to 16, matching the 17 entries above; if the list changes size, the
        // bound must change with it, or get fails or the last entries are never picked.
        int index = new Random().nextInt(17);
        selectedServer = servers.get(index);
    }

    /**
     * Declared after the constructor but still assigned by it, since field order does not affect
     * constructor assignment.
     */
    public ServerInfo selectedServer;

    /**
     * Writes vpnIndex under curVpnIndex, plus the first-open flag, the click counters and
     * updateTime; adLoaded, adShowing, lastConnectState, timeStampSeconds and selectedServer are
     * not stored. commit writes synchronously, and its boolean result is ignored.
     */
    public void saveState() {
        prefsEditor.putInt("curVpnIndex", vpnIndex);
        prefsEditor.putBoolean("isFirstOpen", isFirstOpen);

        // Any reader of these preferences must use these exact key strings, spellings included.
        prefsEditor.putInt("amIerstitialClickTime", amInterstitialClickTime);
        prefsEditor.putInt("amUnifiedNativeClickTime", amNativeClickTime);
        prefsEditor.putInt("fbIerstitialClickTime", fbInterstitialClickTime);
        prefsEditor.putInt("fbNativeBannerClickTime", fbNativeBannerClickTime);
        prefsEditor.putInt("fbNativeClickTime", fbNativeClickTime);
        prefsEditor.putInt("updateTime", updateTime);
        prefsEditor.commit();
    }
}
