/*
 * Returns the Wi-Fi MAC address as a colon-separated string. getWifiMac asks WifiManager first. If
 * that gives nothing, or gives the placeholder 02:00:00:00:00:00, it takes the first non-loopback,
 * non-link-local address found on any interface and reads the hardware address of the interface
 * that holds it. If every route fails, or the context is null, it returns the placeholder, so the
 * result is never empty.
 */
package com.garsadex.ssl.common;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.garsadex.ssl.service.utils.logger.Log;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Enumeration;

public class DeviceInfo {
    private static final String DEFAULT_MAC_ADDRESS = "02:00:00:00:00:00";

    public static String getWifiMac(Context context) {
        String macAddress;
        if (context == null) {
            macAddress = DEFAULT_MAC_ADDRESS;
        } else {
            WifiManager wifiMan = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiMan.getConnectionInfo();
            macAddress = wifiInfo.getMacAddress();
            // The placeholder is treated the same as a missing value, so both trigger the
            // interface lookup.
            if (TextUtils.isEmpty(macAddress) || TextUtils.equals(macAddress, DEFAULT_MAC_ADDRESS)) {
                macAddress = getLocalMacAddressFromIp();
            }
            if (TextUtils.isEmpty(macAddress)) {
                macAddress = DEFAULT_MAC_ADDRESS;
            }
        }
        return macAddress;
    }

    // 获取本机的IpAdress
    private static String getLocalIpAddress() {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en
                    .hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr
                        .hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    // Skips loopback and link-local addresses; the first match across all
                    // interfaces wins, and null is returned when none qualifies.
                    if (!inetAddress.isLoopbackAddress() && !inetAddress.isLinkLocalAddress()) {
                        return inetAddress.getHostAddress().toString();
                    }
                }
            }
        } catch (SocketException ex) {
            Log.error("WifiPreference IpAddress", ex.toString());
        }
        return null;
    }

    private static String getLocalMacAddressFromIp() {

        String macAddress = null;
        StringBuffer buf = new StringBuffer();
        NetworkInterface networkInterface = null;
        byte[] addr = null;

        try {
            networkInterface = NetworkInterface
                    .getByInetAddress(InetAddress.getByName(getLocalIpAddress()));
            addr = networkInterface.getHardwareAddress();
        } catch (SocketException e) {
            e.printStackTrace();
        } catch (UnknownHostException e) {
            e.printStackTrace();
        }

        // Only a 6-byte hardware address is formatted; any other length, or a failed lookup,
        // returns null.
        if (addr == null || addr.length != 6) {
            return macAddress;
        }

        for (byte b : addr) {
            // Each byte is written as two lowercase hex digits plus a colon, for example
            // "0a:1b:...:ff:". The trailing colon is cut off on the next lines.
            buf.append(String.format("%02x:", b));
        }
        macAddress = buf.toString();
        macAddress = macAddress.substring(0, macAddress.length() - 1);

        return macAddress;
    }
}
