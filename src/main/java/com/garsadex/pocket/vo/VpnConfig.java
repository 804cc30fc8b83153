package com.garsadex.pocket.vo;

/**
 * The VPN_CFG extra of the VPN login screen (JSON): the gateway, and the account of its default
 * login.
 */
public class VpnConfig {

    public String server;

    public int port;

    public String username;

    public String password;

    /**
     * 0 shows only the custom login form; otherwise the default login is offered too.
     */
    public int loginType = 1;

    public boolean custom;
}
