package com.garsadex.pocket.vo;

/**
 * A resource of the gateway's list: its name, hosts ("a;b"), ports ("80;8080~8090"), protocol
 * (the service, e.g. http) and the address built from them.
 */
public class VpnResource {

    public String name;

    public String hosts;

    public String ports;

    public String protocol;

    public String url;
}
