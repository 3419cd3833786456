/*
 * Empty class, with no fields or methods.
 */
package com.vpnapp.core.server;

public class ServerManager {
}
