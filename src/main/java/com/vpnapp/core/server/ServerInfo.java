/*
 * Plain data holder for one server entry. The constructor copies its five strings into public
 * mutable fields without any checks, so any of them may be null.
 */
package com.vpnapp.core.server;

/**
 * One VPN server: its name, flag, profile asset and login.
 */
public class ServerInfo {
    public String name;
    public String flag;
    public String fileName;
    public String username;
    public String password;

    public ServerInfo(String name, String flag, String fileName, String username, String password) {
        this.name = name;
        this.flag = flag;
        this.fileName = fileName;
        this.username = username;
        this.password = password;
    }
}
