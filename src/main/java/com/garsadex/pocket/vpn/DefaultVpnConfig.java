package com.garsadex.pocket.vpn;

/**
 * The built-in account of the default login, used when the screen gets no VPN_CFG.
 */
public class DefaultVpnConfig {

    public static String username = "VPN_USERNAME_PLACEHOLDER";

    public static String password = "VPN_PASSWORD_PLACEHOLDER";
}
