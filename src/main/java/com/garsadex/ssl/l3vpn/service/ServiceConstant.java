/*
 * Defines integer codes for service failures, 0x0000 to 0x000a, and for service outcomes, 0x000b
 * to 0x000f, plus TUN_MTU set to 1400. The values 0x0003 and 0x000e are not assigned, so the codes
 * are not one continuous run.
 */
package com.garsadex.ssl.l3vpn.service;

public class ServiceConstant {
    
    public static final int SERVICE_INIT_FAILED     = 0x0000;
    public static final int SERVICE_START_FAILED    = 0x0001;
    public static final int SERVICE_STOP_FAILED     = 0x0002;
    public static final int SERVICE_IP_CONFLIC      = 0x0004;
    public static final int SERVICE_IP_SHORTAGE     = 0x0005;
    public static final int SERVICE_IP_KICK         = 0x0006;
    public static final int SERVICE_IP_OTHER        = 0x0007;
    public static final int SERVICE_IP_QUIT         = 0x0008;
    public static final int DEVICE_NO_SUPORT        = 0x0009;
    public static final int UNKOWN_ERROR            = 0x000a;
    
    public static final int SERVICE_START_OK        = 0x000b;
    public static final int SERVICE_STOP_OK         = 0x000c;
    public static final int SERVICE_START_FATAL     = 0x000d;
    public static final int SERVICE_TUNNEL_OK       = 0x000f;
    
    public static final int TUN_MTU                 = 1400;
    
}
