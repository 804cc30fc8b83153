package com.garsadex.ssl.l3vpn.service;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.net.VpnService;

import com.garsadex.bugreport.logger.Log;
import com.garsadex.ssl.service.setting.ResourceManager;
import com.garsadex.ssl.service.setting.SystemConfiguration;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

public class IPRcManager {

    /**
     * Created eagerly, so every getInstance caller shares this object and its route and DNS
     * records.
     */
    private static IPRcManager instance = new IPRcManager();
    private static final String TAG = IPRcManager.class.getSimpleName();

    /**
     * Entry k holds 2^k, the address count of a block whose prefix length is SUBNETMASK_LEN[k] =
     * 32 - k; the largest entry, 2^28, is a /4.
     */
    private static final int[] SUBNETMASK = new int[] { 0x00000001, 0x00000002, 0x00000004, 0x00000008, 0x00000010, 0x00000020, 0x00000040,
            0x00000080, 0x00000100, 0x00000200, 0x00000400, 0x00000800, 0x00001000, 0x00002000, 0x00004000, 0x00008000, 0x00010000, 0x00020000,
            0x00040000, 0x00080000, 0x00100000, 0x00200000, 0x00400000, 0x00800000, 0x01000000, 0x02000000, 0x04000000, 0x08000000, 0x10000000 };

    /**
     * Paired index by index with SUBNETMASK, so both arrays must keep the same length and order.
     */
    private static final int[] SUBNETMASK_LEN = new int[] { 32, 31, 30, 29, 28, 27, 26, 25, 24, 23, 22, 21, 20, 19, 18, 17, 16, 15, 14, 13, 12, 11, 10,
            9, 8, 7, 6, 5, 4 };

    /**
     * Compared against the integer parsed from a resource's "proto" string; PROTO_ALL accepts any
     * requested protocol.
     */
    static final int PROTO_ALL = -1;

    static final int PROTO_TCP = 0;

    static final int PROTO_UDP = 1;

    static final int PROTO_ICMP = 2;

    /**
     * Resources recorded by getIPSection; replaced with a new list on each AddRoutes, set to null
     * by clearRecorder and searched by isL3vpnResouces.
     */
    private ArrayList<Map<String, Object>> ml3vpnRcList = null;
    
    /**
     * DNS servers added since the last clearRecorder, used to skip duplicates across AddDnsRoutes
     * calls.
     */
    private ArrayList<String> mDnsRoutes = null;

    /**
     * Set once any server, the fallback included, has been added since the last clear; it stops
     * the fallback from being added again.
     */
    private boolean mHaveDnsRoute = false;

    public static IPRcManager getInstance() {
        return instance;
    }
    
    /**
     * True only when the configuration value "Other.sddn_enable" is exactly "1"; the call passes
     * "0" as its fallback value.
     */
    private boolean checkSpecialine() {
        boolean flg = false;
        String enable = (String) SystemConfiguration.getInstance().get(3, "Other.sddn_enable", "0");
        if (enable.equals("1")) {
            flg = true;
        }
        return flg;
    }
    
    private ArrayList<Map<String, String>> addAllIpSection() {
        ArrayList<Map<String, String>> ips = getIPSection();
        Map<String, String> addrs = new HashMap<String, String>();
        String host_from = "0.0.0.0";
        String host_to = "255.255.255.255";
        addrs.put("host_from", host_from);
        addrs.put("host_to", host_to);
        ips.add(addrs);
        return ips;
    }


    @SuppressLint({ "NewApi", "NewApi" })
    @TargetApi(14)
    public void AddRoutes(VpnService.Builder builder, ArrayList<String> ipList) {

        // A fresh list on each call, so getIPSection records only the resources seen in this pass.
        ml3vpnRcList = new ArrayList<Map<String, Object>>();
        if (ml3vpnRcList != null) {
            ArrayList<Map<String, String>> ips = null;
            if (checkSpecialine()){
                Log.d(TAG, "Special line............");
                ips = addAllIpSection();
            } else {
                ips = getIPSection();
            }
            // Order matters: combineIpSection merges only neighbours in sorted order, and
            // removeIpSection stops after the section that reaches the removed end, which assumes
            // sorted, non-overlapping input.
            ips = sortIpSection(ips);
            Log.d(TAG, "AddRoutes after sort");
            printIpSecs(ips);
            String localHost_start = "127.0.0.0";
            String localHost_end = "127.255.255.255";
            ips = combineIpSection(ips);
            ips = removeIpSection(ips, localHost_start, localHost_end);
            // Each address in ipList is left out of the routes by splitting the sections around
            // it.
            ips = removeIpPoints(ips, ipList);
            Log.d(TAG, "AddRoutes after remove ip points");
            printIpSecs(ips);
            for (int i = 0; i < ips.size(); i++) {
                Map<String, String> ipSec = ips.get(i);
                String host_from = (String) ipSec.get("host_from");
                String host_to = (String) ipSec.get("host_to");
                Log.d(TAG, "From:" + host_from + " To:" + host_to);
                AddIpSecRoutes(host_from, host_to, builder);
            }
        } else {
            Log.b(TAG, "Malloc ArrayList Failed!");
        }
    }

    @TargetApi(14)
    public void AddDnsRoutes(VpnService.Builder builder, String dnsServers) {

        // Created lazily, so records pile up across calls until clearRecorder sets it back to
        // null.
        if (mDnsRoutes == null) {
            mDnsRoutes = new ArrayList<String>();
        }
        if (mDnsRoutes != null) {
            // Servers arrive as one CRLF-separated string; empty pieces, such as one left by a
            // trailing "\r\n", are skipped.
            String[] dnsServer = dnsServers.split("\r\n");
            for (int i = 0; i < dnsServer.length; i++) {
                if (dnsServer[i].isEmpty()) continue;
                if (mDnsRoutes.contains(dnsServer[i])) {
                    continue;
                }
                try {
                    // Each server gets both a DNS entry and a /32 route so its queries go through
                    // the tunnel; the Builder throws IllegalArgumentException for an address it
                    // rejects, and such a server is logged and not recorded.
                    builder.addDnsServer(dnsServer[i]);
                    builder.addRoute(dnsServer[i], 32);
                    mDnsRoutes.add(dnsServer[i]);
                    mHaveDnsRoute = true;
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                    Log.c(TAG, "DNS Routes add failed " + dnsServer[i]);
                    continue;
                }
                Log.d(TAG, "DNS Routes add " + dnsServer[i]);
            }
            // The fallback depends on mHaveDnsRoute, so it is added only when no server has
            // succeeded since the last clearRecorder, not just in this call.
            if (!mHaveDnsRoute) {
                try {
                    // Fall back to Google public DNS
                    builder.addDnsServer("8.8.8.8");
                    builder.addRoute("8.8.8.8", 32);
                    mDnsRoutes.add("8.8.8.8");
                    mHaveDnsRoute = true;
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                    Log.c(TAG, "DNS Routes add 8.8.8.8 failed!");
                }
            }
        } else {
            Log.b(TAG, "new Dns Arraylist failed!");
        }
    }

    @SuppressLint({ "NewApi", "NewApi" })
    @TargetApi(14)
    private void AddIpSecRoutes(String startIp, String endIp, VpnService.Builder builder) {
        long start = ipToLong(startIp);
        long end = ipToLong(endIp);
        // ipToLong returns -1 for malformed input, so such ranges, like reversed ones, add no
        // routes.
        if ((start < 0) || (end < 0) || (start > end)) {
            Log.b(TAG, "Invalid arguments, start" + startIp + ",end" + endIp);
            return;
        }
        if (end == 0xFFFFFFFFL) {
            end = end - 1;
        }
        long count = end - start + 1;

        long next = start;
        while (next <= end) {
            if (next % 2 == 1) {
                String hostStr = makeIpStr(next);
                Log.e(TAG, "Host:" + hostStr + "subnetmask:" + 32);
                try {
                    builder.addRoute(hostStr, 32);
                } catch (IllegalArgumentException e) {
                    Log.b(TAG, "error,Host:" + makeIpStr(next) + "subnetmask:" + 32);
                    e.printStackTrace();
                }
                count -= 1;
                next += 1;
                continue;
            }
            // Scans from the biggest block down; index 0 (size 1, /32) matches whenever next <=
            // end, so each pass advances next and the loop ends.
            for (int loop = SUBNETMASK.length - 1; loop >= 0; loop--) {
                if ((next % SUBNETMASK[loop] == 0) && (SUBNETMASK[loop] <= count)) {
                    String host = makeIpStr(next);
                    try {
                        builder.addRoute(host, SUBNETMASK_LEN[loop]);
                    } catch (IllegalArgumentException e) {
                        Log.b(TAG, "add route failed, invalid host = " + host + ",submasklen = " + SUBNETMASK_LEN[loop]);
                        e.printStackTrace();
                    }
                    next += SUBNETMASK[loop];
                    count -= SUBNETMASK[loop];
                    break;
                }
            }
        }
    }

    /**
     * Needs ml3vpnRcList created by AddRoutes first. It reads resources of type 2 from
     * ResourceManager, records each non-null one, and returns their "ips" entries with hosts
     * reduced to bare addresses.
     */
    private ArrayList<Map<String, String>> getIPSection() {
        ArrayList<Map<String, String>> ips = new ArrayList<Map<String, String>>();
        ArrayList<Map<String, Object>> rcAccessList = ResourceManager.getInstance().getResouceByType(2);
        if (rcAccessList == null) {
            return ips;
        }
        for (int i = 0; i < rcAccessList.size(); i++) {
            Map<String, Object> l3vpnAccess = rcAccessList.get(i);
            if (l3vpnAccess == null) continue;
            // This record is what isL3vpnResouces searches later.
            ml3vpnRcList.add(l3vpnAccess);
            if (l3vpnAccess instanceof Map) {
                ArrayList ipList = (ArrayList) l3vpnAccess.get("ips");
                if (ipList != null && ipList.size() != 0) {
                    for (int j = 0; j < ipList.size(); j++) {
                        String host_from = null;
                        String host_to = null;
                        Map ipsec = (Map) ipList.get(j);
                        String host_from_str = (String) ipsec.get("host_from");
                        String host_to_str = (String) ipsec.get("host_to");
                        host_from = getHostFromUrl(host_from_str);
                        host_to = getHostFromUrl(host_to_str);
                        // Entries whose from or to value yields no host from getHostFromUrl are
                        // left out of the route sections.
                        if (host_from == null || host_to == null) continue;
                        // The maps are changed in place, so the same objects inside ml3vpnRcList
                        // also hold the bare addresses that isL3vpnResouces compares.
                        ipsec.put("host_from", host_from);
                        ipsec.put("host_to", host_to);
                        ips.add(ipsec);
                    }
                }
            }
        }
        return ips;
    }

    public boolean isL3vpnResouces(String dest, int port, int protocal) {
        boolean ret = false;
        // ml3vpnRcList must already be filled by AddRoutes; clearRecorder sets it to null.
        for (int i = 0; i < ml3vpnRcList.size(); i++) {
            Map<String, Object> rcAccess = ml3vpnRcList.get(i);

            ArrayList ipArray = (ArrayList) rcAccess.get("ips");
            ArrayList portArray = (ArrayList) rcAccess.get("ports");
            if (ipArray == null || portArray == null) {
                continue;
            }
            boolean checkPort = true;
            // "proto" is stored as a decimal string and is parsed even when the protocol check is
            // then skipped.
            int proto = Integer.parseInt((String) rcAccess.get("proto"));
            String svc = (String) rcAccess.get("svc");
            boolean isVipall = false;
            if (svc != null && svc.equals("vipall")) {
                isVipall = true;
            }
            if (isVipall || (port < 0)) checkPort = false;
            if (checkPort) {
                if (proto != PROTO_ALL && proto != protocal) continue;
            }
            // The ips and ports lists are paired by index, so a resource whose lists differ in
            // length is skipped.
            if (ipArray.size() != portArray.size()) continue;
            for (int loop = 0; loop <ipArray.size(); loop++) {
                Map ipmap = (Map) ipArray.get(loop);
                Map portmap = (Map) portArray.get(loop);
                String ipFrom = (String) ipmap.get("host_from");
                String ipTo = (String) ipmap.get("host_to");
                String protFrom = (String) portmap.get("port_from");
                String portTo = (String) portmap.get("port_to");

                // Both ends of the range are inclusive.
                if ((ipToLong(ipFrom) > ipToLong(dest)) || (ipToLong(ipTo) < ipToLong(dest))) continue;

                if (isVipall || (port < 0)) return true;

                if (protocal == PROTO_ICMP) return true;
                int portFrom = Integer.parseInt(protFrom);
                int portEnd = Integer.parseInt(portTo);
                if (portFrom <= port && portEnd >= port) {
                    return true;
                }
            }
        }
        return ret;
    }

    /**
     * Sorts the given list in place by CompareIp and returns that same list.
     */
    private ArrayList<Map<String, String>> sortIpSection(ArrayList<Map<String, String>> ips) {
        Collections.sort(ips, new Comparator() {
            @Override
            public int compare(Object arg0, Object arg1) {
                Map ipa = (Map) arg0;
                Map ipb = (Map) arg1;
                int result = 0;
                String start1 = (String) ipa.get("host_from");
                String end1 = (String) ipa.get("host_to");
                String start2 = (String) ipb.get("host_from");
                String end2 = (String) ipb.get("host_to");
                result = CompareIp(start1, end1, start2, end2);
                return result;
            }
        });
        return ips;
    }

    private ArrayList<Map<String, String>> combineIpSection(ArrayList<Map<String, String>> ips) {
        ArrayList<Map<String, String>> result = new ArrayList<Map<String, String>>();
        for (int i = 0; i < ips.size(); i++) {
            Map<String, String> ipa = ips.get(i);
            String start1 = ipa.get("host_from");
            String end1 = ipa.get("host_to");
            int j = i + 1;
            for (; j < ips.size(); j++) {
                Map<String, String> ipb = ips.get(j);
                String start2 = ipb.get("host_from");
                String end2 = ipb.get("host_to");
                if (ipToLong(end1) < ipToLong(start2)) {
                    break;
                }
                if (ipToLong(end1) < ipToLong(end2)) {
                    end1 = end2;
                }
            }
            Map<String, String> newIpsec = new HashMap<String, String>();
            newIpsec.put("host_from", start1);
            newIpsec.put("host_to", end1);
            result.add(newIpsec);
            i = j - 1;
        }
        return result;
    }

    private ArrayList<Map<String, String>> removeIpSection(ArrayList<Map<String, String>> ips, String removeStart, String removeEnd) {
        ArrayList<Map<String, String>> result = new ArrayList<Map<String, String>>();
        boolean exitflg = false;
        int i = 0;
        for (; i < ips.size(); i++) {
            // exitflg is set inside the body, so the break comes at the top of the next pass,
            // after i has moved past the handled section; the tail loop then copies from there.
            if (exitflg) {
                break;
            }
            Map<String, String> ipa = ips.get(i);
            String start1 = ipa.get("host_from");
            String end1 = ipa.get("host_to");
            if (ipToLong(start1) <= ipToLong(removeStart) && ipToLong(end1) >= ipToLong(removeStart)) {
                if (ipToLong(end1) <= ipToLong(removeEnd)) {
                    if (ipToLong(removeStart) - 1 >= ipToLong(start1)) {
                        Map<String, String> newIpsec = new HashMap<String, String>();
                        newIpsec.put("host_from", start1);
                        newIpsec.put("host_to", makeIpStr(ipToLong(removeStart) - 1));
                        result.add(newIpsec);
                    }
                } else {
                    if (ipToLong(end1) > ipToLong(removeEnd)) {
                        if (ipToLong(removeStart) - 1 >= ipToLong(start1)) {
                            Map<String, String> newIpsec = new HashMap<String, String>();
                            newIpsec.put("host_from", start1);
                            newIpsec.put("host_to", makeIpStr(ipToLong(removeStart) - 1));
                            result.add(newIpsec);
                        }
                        if (ipToLong(removeEnd) + 1 <= ipToLong(end1)) {
                            Map<String, String> newIpsec = new HashMap<String, String>();
                            newIpsec.put("host_from", makeIpStr(ipToLong(removeEnd) + 1));
                            newIpsec.put("host_to", end1);
                            result.add(newIpsec);
                        }
                        exitflg = true;
                    }
                }
            } else if ((ipToLong(start1) >= ipToLong(removeStart)) && (ipToLong(end1) <= ipToLong(removeEnd))) {
                continue;
            } else if ((ipToLong(end1) >= ipToLong(removeEnd)) && (ipToLong(start1) <= ipToLong(removeEnd))) {
                if (ipToLong(removeEnd) + 1 <= ipToLong(end1)) {
                    Map<String, String> newIpsec = new HashMap<String, String>();
                    newIpsec.put("host_from", makeIpStr(ipToLong(removeEnd) + 1));
                    newIpsec.put("host_to", end1);
                    result.add(newIpsec);
                }
                exitflg = true;
            } else {
                Map<String, String> newIpsec = new HashMap<String, String>();
                newIpsec.put("host_from", start1);
                newIpsec.put("host_to", end1);
                result.add(newIpsec);
            }
        }
        for (; i < ips.size(); i++) {
            result.add(ips.get(i));
        }
        return result;
    }

    private ArrayList<Map<String, String>> removeIpPoints(ArrayList<Map<String, String>> ips, ArrayList<String> pointIps) {
        ArrayList<Map<String, String>> result = new ArrayList<Map<String, String>>();
        boolean ispoint = false;
        if (pointIps != null) {
            // Sorting a copy leaves the caller's list order untouched. Ascending order is needed
            // because start1 moves past each removed point, so a lower point met later would fail
            // the containment test and stay routed.
            pointIps = new ArrayList<String>(pointIps);
            Collections.sort(pointIps, new Comparator<String>() {
                @Override
                public int compare(String a, String b) {
                    long la = ipToLong(a);
                    long lb = ipToLong(b);
                    return la < lb ? -1 : (la > lb ? 1 : 0);
                }
            });
        }
        for (int i = 0; i < ips.size(); i++) {
            Map<String, String> ipa = ips.get(i);
            String start1 = ipa.get("host_from");
            String end1 = ipa.get("host_to");
            for (int j = 0; j < pointIps.size(); j++) {
                if (ipToLong(start1) <= ipToLong(pointIps.get(j)) && ipToLong(end1) >= ipToLong(pointIps.get(j))) {
                    if (start1.equals(end1)) {
                        Log.d(TAG, "removeIpPoints,start=end,remove ip:" + pointIps.get(j));
                        ispoint = true;
                    } else {
                        if (ipToLong(start1) <= ipToLong(pointIps.get(j)) - 1) {
                            Map<String, String> newIpsec = new HashMap<String, String>();
                            newIpsec.put("host_from", start1);
                            newIpsec.put("host_to", makeIpStr(ipToLong(pointIps.get(j)) - 1));
                            result.add(newIpsec);
                        }
                        // A point at the section's last address pushes start1 past end1, so the
                        // final check adds nothing.
                        start1 = makeIpStr(ipToLong(pointIps.get(j)) + 1);
                    }
                }
            }
            // Reset for each section, so the flag drops only the section that set it.
            if (ispoint) {
                ispoint = false;
            } else {
                if (ipToLong(start1) <= ipToLong(end1)) {
                    Map<String, String> newIpsec = new HashMap<String, String>();
                    newIpsec.put("host_from", start1);
                    newIpsec.put("host_to", end1);
                    result.add(newIpsec);
                }
            }
        }
        return result;
    }

    private String makeIpStr(long ip) {
        String ipstr = new String();
        ipstr += (ip >> 24) & 0xff;
        ipstr += ".";
        ipstr += (ip >> 16) & 0xff;
        ipstr += ".";
        ipstr += (ip >> 8) & 0xff;
        ipstr += ".";
        ipstr += ip & 0xff;
        return ipstr;
    }

    /**
     * Orders by start address, then by end address. Returns 0 only for identical sections.
     */
    private int CompareIp(String startIp1, String endIp1, String startIp2, String endIp2) {
        long l1 = ipToLong(startIp1);
        long l2 = ipToLong(startIp2);

        // Starting from -1 puts the first section first when its start is lower, or when starts
        // are equal and its end is lower.
        int retLen = -1;
        if (l1 == l2) {
            if (ipToLong(endIp1) > ipToLong(endIp2)) {
                retLen = 1;
            } else if (ipToLong(endIp1) == ipToLong(endIp2)) {
                retLen = 0;
            }
        } else if (l1 >= l2) {
            retLen = 1;
        }
        return retLen;
    }

    private long ipToLong(String host_ips) {
        String[] ipSplit = host_ips.split("\\.");
        long ip = 0;
        if (ipSplit.length != 4) {
            Log.b(TAG, "Invalid host ip " + host_ips);
            ip = -1;
        } else {
            for (int i = 0; i < ipSplit.length; i++) {
                ip = ip << 8;
                int ip_int = Integer.parseInt(ipSplit[i]);
                ip += ip_int;
            }
        }
        return ip;
    }

    private void printIpSecs(ArrayList<Map<String, String>> ips) {
        for (int j = 0; j < ips.size(); j++) {
            Log.d(TAG, "host " + ((String) ips.get(j).get("host_from")) + " ~ " + ((String) ips.get(j).get("host_to")));
        }
        // Ends each dump with a separator line.
        Log.d(TAG, "\r\n");
    }

    /**
     * After this, the next AddDnsRoutes adds every server again and may add the fallback again,
     * and isL3vpnResouces needs another AddRoutes first.
     */
    public void clearRecorder() {
        mHaveDnsRoute = false;
        ml3vpnRcList = null;
        mDnsRoutes = null;
    }
    
    private String getHostFromUrl(String hostUrl) {
        String host = null;
        if (hostUrl == null) {
            return null;
        }
        if (hostUrl.indexOf("://") != -1) {
            URI uri;
            try {
                uri = new URI(hostUrl);
                host = uri.getHost();
            } catch (URISyntaxException e) {
                host = null;
            }    
        } else if (hostUrl.indexOf(":") != -1 || hostUrl.indexOf("/") != -1) {
            String[] hostIp = hostUrl.split("[:/]");
            host = hostIp[0];
        } else if (hostUrl.indexOf("\\\\") != -1) {
            int start = hostUrl.indexOf("\\\\");
            int end = hostUrl.indexOf("\\", start + 2);
            if (end != -1) {
                host = hostUrl.substring(start + 2, end);
            } else {
                host = hostUrl.substring(start + 2);
            }
        } else {
            if (hostUrl.matches("[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}")) {
                host = hostUrl;
            }
        }
        return host;
    }
}
