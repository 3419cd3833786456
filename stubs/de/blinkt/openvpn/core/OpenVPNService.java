package de.blinkt.openvpn.core;

import com.ralritor.additionvpn.event.ConnectResultEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.regex.Pattern;

/**
 * Stand-in for the OpenVPN engine: it opens no tunnel. It checks the profile and login that the
 * app hands it and reports the outcome on EventBus: success when the profile names a remote
 * server and the username and password are set.
 */
public class OpenVPNService {
    public static final Pattern REMOTE = Pattern.compile("(?m)^\\s*remote\\s+\\S+");

    public void startVpn(String config, String name, String username, String password) {
        // Decides the outcome from the profile text and login alone and connects nowhere, unlike
        // the OpenVPN engine.
        boolean success = REMOTE.matcher(config).find() && !username.isEmpty() && !password.isEmpty();
        EventBus.getDefault().post(new ConnectResultEvent(success));
    }
}
