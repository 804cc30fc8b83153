/*
 * Turns a resource XML string into indexed maps of resources, groups and easylink entries, then
 * answers lookups on them. parseRcXml keeps the "Resource" node and runs handleRc, handleGrp and
 * handleEasyLink in that order. handleRc rewrites each resource in place through
 * ResourceHandler.handle and indexes it by id. It files only the resources filterRc keeps under
 * their group id, and handleGrp lists only groups that received one. The DNS, SD and file-lock
 * maps are built lazily from the stored data on first use and then cached. One shared instance
 * comes from getInstance, and destoryObject swaps in a fresh, empty one.
 */
package com.garsadex.ssl.service.setting;

import android.os.Environment;

import com.garsadex.ssl.service.utils.xml.XmlReader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

public class ResourceManager {
	private static final String TAG = ResourceManager.class.getSimpleName();
    public static boolean isAbleWork = true;
    private static ResourceManager instance = null ;
    public static final String RC_SVC_RDESKTOP = "Terminal Service";
    public static final String RC_SVR_ALLIP = "vipall";
    public static final String RC_SVC_REMOTEAPP = "REMOTEAPP";
    public static final String RC_SVC_SHAREDESK = "SHAREDESK";
    public static final String RC_SVC_VIRTUALDESK = "VIRTUALDESK";

    /**
     * Type codes compared against the integer parsed from each resource's "type" string.
     */
    public static final int RESOURCE_TPYE_WEB = 0;
    public static final int RESOURCE_TPYE_TCP = 1;
    public static final int RESOURCE_TPYE_L3VPN = 2;
    public static final int HISTORY_LIMIT = 10;
    public static final int FAVORITE_LIMIT = 64;

    /**
     * Domain-to-IP cache filled by getDNSRcIpMap; it stays null until that first call, and after
     * that it is returned as is.
     */
    Map<String, Object> mDnsRcMap = null; 
    /**
     * Ids hidden because resource sharing lists them; built once by getSDRcList.
     */
    Map<String, Boolean> mSdRcIdMap = null;
    /**
     * Ids of file-locked resources, which filterRc hides; built once by getFileLockRcList.
     */
    Map<String, Boolean> mFileLockRcIdList = null;
    /**
     * Set by handleRc when an entry with id "-99" and authorization ON appears; that entry is
     * neither grouped nor shown.
     */
    private boolean mHasGlobalWebRc = false;
    /**
     * Set by filterRc, so it is only meaningful after parseRcXml has run.
     */
    private boolean mHaveL3vpnRc = false;
    /**
     * Cache for getAllRappRcIds, filled on its first call.
     */
    private ArrayList<Integer> rappRcIds = null;
    private String mUserName; // 用户名
    /**
     * Groups in XML order that hold at least one resource kept by filterRc.
     */
    ArrayList<Map<String, Object>> mGrpList = new ArrayList<Map<String, Object>>();
    Map<String, Map<String, Object>> mGrpMap = new HashMap<String, Map<String, Object>>();
    /**
     * Group id to the kept resources of that group, in XML order.
     */
    Map<String, ArrayList<Map<String, Object>>> mRcGrpMap = new HashMap<String, ArrayList<Map<String, Object>>>();
    /**
     * Every parsed resource by id, including those filterRc hides, so getRcByID and
     * getResouceByType also see hidden ones.
     */
    Map<String, Map<String, Object>> mRcMap = new HashMap<String, Map<String, Object>>(); 
    Map<String, Map<String, Object>> mEasyLinkMap = new HashMap<String, Map<String, Object>>();

    /**
     * The "Resource" node of the last parse; a parse failure replaces it with an empty map.
     */
    Map<String, Object> mOriginalData = new HashMap<String, Object>();

    private ArrayList<Map<String, Object>> mFavoriteList = new ArrayList<Map<String, Object>>();
    private ArrayList<Map<String, Object>> mHistoryList = new ArrayList<Map<String, Object>>();
    private Map<String, Map<String, Object>> mFavoriteMap = new HashMap<String, Map<String, Object>>();
    
    /**
	 * (key,value)形式保存全部显示的资源。
	 * rc_id无重复。
	 */
	private Map<String, Map<String, Object>> mVisibleRcs = new HashMap<String, Map<String, Object>>();

    static public class ResourceHandler {
        /**
         * Returns "" for null so callers can trim the result without a null check; the patterns
         * contain no regex metacharacters, so replaceAll acts as a literal replace here.
         */
        public static String htmlDecode(String string) {
            if (string == null) {
                return "";
            }
            string = string.replaceAll("&quot;", "\"");
            string = string.replaceAll("&quos;", "'");
            string = string.replaceAll("&lt;", "<");
            string = string.replaceAll("&gt;", ">");
            // "&amp;" is replaced last so that "&amp;lt;" ends as "&lt;" and is not decoded a
            // second time into "<".
            string = string.replaceAll("&amp;", "&");
            return string;
        }

        /**
         * Mutates rcMap in place by adding "ips" and "ports" lists of from/to pairs. It returns
         * null when no host resolves, and in that case the map gets no "ips" key, which filterRc
         * later treats as hidden. The map must hold "svc", "type", "host" and "port", and "type"
         * must parse as an int.
         */
        public static Map<String, Object> handle(Map<String, Object> rcMap, Map<String, Object> dnsRcIpMap) {
            if (rcMap == null) {
                return null;
            }

            String svc = rcMap.get("svc").toString().toLowerCase();
            int type = Integer.parseInt((String) rcMap.get("type"));
            String[] hosts = null;
            String hostStr = rcMap.get("host").toString();
            hostStr = htmlDecode(hostStr);
            // Escapes a percent sign that is not followed by a digit: "a%b" becomes "a%25b" and a
            // trailing "50%" becomes "50%25", while "%2" is left unchanged.
            hostStr = hostStr.replaceAll("%([^\\d]|$)", "%25$1");
            if (hostStr.trim().equals("")) {
                hosts = new String[0];
            } else {
                hosts = hostStr.split(";");
            }

            ArrayList<Map<String, String>> ips = new ArrayList<Map<String, String>>();
            String[] ports = null;
            String portStr = rcMap.get("port").toString();
            portStr = htmlDecode(portStr);

            if (portStr.trim().equals("")) {
                ports = new String[0];
            } else {
                ports = portStr.split(";");
            }
            ArrayList<Map<String, String>> rcPorts = new ArrayList<Map<String, String>>();

            // Remote-app, share-desk and virtual-desk entries skip host resolution and get empty,
            // non-null lists, so the final "ips" check in filterRc passes for them.
            if (svc.equals(RC_SVC_REMOTEAPP.toLowerCase())
                    || svc.equals(RC_SVC_SHAREDESK.toLowerCase())
                    || svc.equals(RC_SVC_VIRTUALDESK.toLowerCase())) {
                rcMap.put("ips", ips);
                rcMap.put("ports", rcPorts);
                return rcMap;
            }

            // Hosts and ports are paired by index, so the port list needs at least as many entries
            // as the host list. A blank or unresolvable host drops its port with it.
            for (int i = 0; i < hosts.length; i++) {
                Map<String, String> ip = new HashMap<String, String>();
                Map<String, String> port = new HashMap<String, String>();

                String hostFrom = hosts[i];
                String hostTo;
                if (hostFrom.trim().equals("")) {
                    continue;
                }
                String[] fromAndTo = hostFrom.split("~");
                hostFrom = fromAndTo[0];

                // 资源地址为域名,需要转成ip
                if (type != RESOURCE_TPYE_WEB) {
                    hostFrom = getAddrByName(hostFrom, dnsRcIpMap);
                }

                //去掉无法解析到IP的资源
                if (null == hostFrom) {
                    continue;
                }
                if (fromAndTo.length > 1) {
                    hostTo = fromAndTo[1];
                    if (type != RESOURCE_TPYE_WEB) {
                        // 资源地址为域名,需要转成ip
                        hostTo = getAddrByName(hostTo, dnsRcIpMap);
                    }

                    //去掉无法解析到IP的资源
                    if (null == hostTo) {
                        continue;
                    }
                } else {
                    hostTo = hostFrom;
                }
                ip.put("host_from",hostFrom);
                ip.put("host_to",hostTo);

                String portFrom;
                String portTo;
                // Port "80~90" gives from 80 and to 90; port "443" gives 443 for both.
                String[] fromAndToPort = ports[i].split("~");
                portFrom = fromAndToPort[0];
                if (fromAndToPort.length > 1) {
                    portTo = fromAndToPort[1];
                } else {
                    portTo = portFrom;
                }
                port.put("port_from",portFrom);
                port.put("port_to",portTo);
                ips.add(ip);
                rcPorts.add(port);
            }
            // Only a resource with at least one resolvable host gets its lists; otherwise the
            // caller sees null.
            if (ips.size() > 0) {
                rcMap.put("ips", ips);
                rcMap.put("ports", rcPorts);
            } else {
                return null;
            }

            return rcMap;
        }

        public static String getAddrByName(String rcStr, Map<String, Object> dnsRcIpMap) {
            String cutStr = "://";
            String reStr ;
            int index = rcStr.indexOf(cutStr);
            if (index != -1) {
                reStr = rcStr.substring(index + cutStr.length());
                index = reStr.indexOf(":");
                if (index != -1) {
                    reStr = reStr.substring(0,index);
                }
                index = reStr.indexOf("/");
                if(index != -1){
                    reStr = reStr.substring(0,index);
                }
            } else {
                String[] arr = rcStr.split("[:/]");
                reStr = arr[0];
                if (reStr.matches("[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}")) {
                    return reStr;
                }
                reStr = rcStr;
            }
            // The Java literal is two backslashes, for UNC-style text: "\\fs1\docs" yields the key
            // "fs1".
            cutStr = "\\\\";
            index = reStr.indexOf(cutStr);
            if (index != -1) {
                reStr = reStr.substring(index+cutStr.length());
                index = reStr.indexOf("\\");
                if (index != -1) {
                    reStr = reStr.substring(0, index);
                }
            }

            // With no map entry, the key itself must already be an IP; reStr is set to null so
            // nothing is replaced and rcStr comes back unchanged.
            String ipStr = null;
            if ( dnsRcIpMap!= null && dnsRcIpMap.get(reStr) != null) {
                ipStr = dnsRcIpMap.get(reStr).toString();
            } else {
                ipStr = reStr;
                reStr = null;
            }
            // The pattern checks four groups of one to three digits each, not the 0–255 range of
            // each group.
            if (ipStr.matches("(([0-9]{1,3})(\\.[0-9]{1,3}){3})")) {

                if (reStr != null)
                    rcStr = rcStr.replace(reStr,ipStr);
            } else {
                rcStr = null;
            }

            return rcStr;
        }

        public static boolean isAllWebRc(Map<String, Object> rc) {
            if (rc == null) {
                return false;
            }

            String id = (String) rc.get("id");
            String authorization = (String)rc.get("authorization");

            // Requires "id" and "authorization" to be present; a null value throws.
            return id.equals("-99") && authorization.equals(SystemConfiguration.ON);
        }
    }

    private ResourceManager() {
    }

    /**
     * Lazily creates the shared instance; synchronized so concurrent first calls create only one.
     */
    public static synchronized ResourceManager getInstance(){
        if(instance == null)
            instance = new ResourceManager();
        return instance ;
    }

    public static synchronized void destoryObject(){
        // Replaces the instance rather than nulling it, so later getInstance calls get an empty
        // manager. Callers still holding the old reference keep the old data.
        instance = new ResourceManager();
    }

    /**
     * Writes the string in the platform default charset to a file under the external storage root,
     * overwriting any existing file. Errors are printed and swallowed, and the stream is closed in
     * finally.
     */
    public void saveToSDCard(String fileName, String str) {   
        FileOutputStream outputStream = null;
        try {   
            File sdCardDir = Environment.getExternalStorageDirectory();
            outputStream = new FileOutputStream(new File(sdCardDir, fileName));
            outputStream.write(str.getBytes());
        }catch(Exception e) {
                e.printStackTrace();
        } finally {
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e) {
                	e.printStackTrace();
            }
        }
    }

    /**
     * Returns false for null, empty or unparseable input. Calling it again on the same instance
     * adds to the existing maps and lists instead of clearing them, and the cached DNS, SD and
     * file-lock maps keep their first contents.
     */
    public boolean parseRcXml(String rcStr) {
        if (rcStr == null || rcStr.length() <= 0) {
            return false;
        }

        Map<String, Object> xmlResult = XmlReader.parse(rcStr);
        if (xmlResult == null) {
            mOriginalData = new HashMap<String, Object>();
            return false;
        }
        Map<String, Object> data = (Map<String, Object>) xmlResult.get("Resource");
        mOriginalData  = data;

        mUserName = SettingManager.getInstance().getString("settings.userName", null);
        // Order matters: handleGrp reads mRcGrpMap, which handleRc fills.
        handleRc();
        handleGrp();
        handleEasyLink();

        return true;
    }

    public Map<String, Object> getGroupByID(String grpId) {
        if(grpId == null)
            return null;
        return mGrpMap.get(grpId);
    }

    public ArrayList<Map<String, Object>> getGroups() {
        return mGrpList;
    }

    public Map<String, Object> getEasyLink(String elinkId) {
        return mEasyLinkMap.get(elinkId);
    }

    /**
     * An unknown group id yields null here, not an empty list; only a null id gives an empty list.
     */
    public ArrayList<Map<String, Object>> getRcsByGroupID(String grpId) {
        if (grpId != null && mRcGrpMap != null) {
            return mRcGrpMap.get(grpId);
        }
        return new ArrayList<Map<String, Object>>();
    }

    public Map<String, Object> getRcByID(String rcId) {
        if(rcId == null || mRcMap == null)
            return null;
        
        return mRcMap.get(rcId);
    }

    /**
     * Returns the "Dns" node only when the parser produced a map for it; a text node yields null.
     */
    public Map<String, String> getDnsInof() {
        Map<String, String> dns;
        if (mOriginalData == null) {
            dns = null ;

        } else {
            Object tmpDns = mOriginalData.get("Dns");
            if(tmpDns == null || !(tmpDns instanceof Map))
                dns = null;
            else
                dns = (Map<String, String>)tmpDns;
        }
        return dns;
    }

    /**
     * Uses Other.defaultRcId, which must be present and numeric. A value of "0" or "-5" gives
     * null, and a positive id gives null unless it names a known resource of type web.
     */
    public Map<String, Object> getDefaultWebRc() {
        Map<String, Object> rc;
        if (mOriginalData == null) {
            rc = null;
        } else {
            Object tmpOther = mOriginalData.get("Other");
            if(tmpOther == null || tmpOther instanceof String) {
                rc = null;
            } else {
                Map<String,String> tmpOtherMap = (Map<String,String>)tmpOther;
                String defaultRcId = (String)tmpOtherMap.get("defaultRcId");
                if (Integer.parseInt(defaultRcId) > 0) {
                    rc = getRcByID(defaultRcId);
                    if(!(rc != null && 
                        Integer.parseInt((String)rc.get("type")) == RESOURCE_TPYE_WEB)) {
                    	//如果找不到指定的默认资源，或者该资源不是web资源
                        rc = null;
                    }
                } else {
                    rc = null;
                }
            }
        }
        return rc;
    }

    /**
     * Scans every parsed resource, hidden ones included, in HashMap iteration order.
     */
    public ArrayList<Map<String, Object>> getResouceByType(int type) {
        ArrayList<Map<String, Object>> ret = new ArrayList<Map<String, Object>>();
        Iterator iter = mRcMap.keySet().iterator();
        while (iter.hasNext()) {
            Object obj = iter.next();
            Map<String, Object> map = (Map<String, Object>) mRcMap.get(obj);
            if (Integer.parseInt((String)map.get("type")) == type) {
                ret.add(map);
            }
        }
        return ret;
    }

    public boolean containGlobalWebRc() {
        return mHasGlobalWebRc;
    }
    
    /**
	 * 是否存在l3vpn资源
	 * <h>
	 * 注意：<br>
	 * 需在parseRcXml函数后使用<br>
	 */
	public boolean containL3vpnRc() {
		return mHaveL3vpnRc;
	}
    
    /**
	 * 获取收藏资源列表
	 */
	public ArrayList<Map<String, Object>> getFavorites() {
		return mFavoriteList;
	}
    
    /**
	 * 获取历史资源列表
	 */
	public ArrayList<Map<String, Object>> getHistory() {
		return mHistoryList; 
	}

    /**
     * 判断资源是否在收藏夹中
     */
    public boolean isFavorite(Map<String, Object> rc) {
        // Looks up the resource's "id" among favorites; rc must not be null.
        return mFavoriteMap.containsKey(rc.get("id"));
    }

    /**
     * The parser may give "Rc" as a list or, for a single entry, as one map; both are turned into
     * a list.
     */
    private void handleRc() {
        if (mOriginalData != null) {
            Object tmpRcs = mOriginalData.get("Rcs");
            if (tmpRcs != null && !(tmpRcs instanceof String)) {
                Map<String,Object> tmpRcsMap = (Map<String,Object>)tmpRcs;
                Object tmpRcMap = tmpRcsMap.get("Rc");
                if (tmpRcMap != null) {
                    ArrayList<Map<String,Object>> listRc = new ArrayList<Map<String,Object>>();
                    if (tmpRcMap instanceof ArrayList) {
                        listRc = (ArrayList<Map<String,Object>>)tmpRcMap;
                    } else if (tmpRcMap instanceof Map) {
                        listRc.add((Map<String, Object>)tmpRcMap);
                    }

                    //获取所有的dnsrc
                    Map<String,Object> DnsRcMap = getDNSRcIpMap();
                    for (int i = 0; i < listRc.size(); ++i) {
                        Map<String,Object> rcMap = (Map<String,Object>)listRc.get(i);
                        // 将资源处理成需要的格式（直接修改rcMap）
                        ResourceHandler.handle(rcMap, DnsRcMap);

                        String rc_id = (String)rcMap.get("id");//rc_id
                        mRcMap.put(rc_id, rcMap);

                        if (ResourceHandler.isAllWebRc(rcMap)) {
                            // 记录是否包含全部web资源（rc_id为-99）
                            mHasGlobalWebRc = true;
                        } else if (!filterRc(rcMap)) {
                            //获取这个资源的组id
                            String grp_id = (String)rcMap.get("rc_grp_id");
                            ArrayList<Map<String,Object>> listRcGrp = mRcGrpMap.get(grp_id);
                            if (listRcGrp == null) {
                                listRcGrp = new ArrayList<Map<String,Object>>();
                                mRcGrpMap.put(grp_id, listRcGrp);
                            }
                            listRcGrp.add(rcMap);
                            
                            mVisibleRcs.put(rc_id, rcMap);
                        }
                    }
                }
            }
        }
    }

    /**
     * Groups without kept resources still go into mGrpMap for getGroupByID, but they are left out
     * of mGrpList.
     */
    private void handleGrp() {
        if (mOriginalData != null) {
            Object tmpGrps = mOriginalData.get("RcGroups");
            if (tmpGrps == null || tmpGrps instanceof String) {
            } else {
                ArrayList<Map<String,Object>> listGrp = new ArrayList<Map<String,Object>>();
                Object tmpGroup =  ((Map<String,Object>)tmpGrps).get("Group");
                if (tmpGroup != null) {
                    if (tmpGroup instanceof ArrayList) {
                        listGrp = (ArrayList<Map<String,Object>>)tmpGroup;
                    } else if (tmpGroup instanceof Map) {
                        listGrp.add((Map<String, Object>)tmpGroup);
                    }

                    for (int i = 0; i < listGrp.size(); ++i) {
                        Map<String,Object> groupMap = (Map<String,Object>)listGrp.get(i);
                        String gid = (String)groupMap.get("id");
                        mGrpMap.put(gid, groupMap);
                        //过滤掉组内不包含rc的组
                        if (mRcGrpMap.get(gid) != null) {
                            mGrpList.add(groupMap);
                        }
                    }
                }
            }
        }
    }

    private void handleEasyLink() {
        if (mOriginalData != null) {
            Object tmpElink = mOriginalData.get("Easylink");
            if (tmpElink == null || tmpElink instanceof String) {
                return;
            }
            Map elinkMap = (Map)tmpElink;
            Object tmpElinkMap = elinkMap.get("ElnkRc");
            if (tmpElinkMap == null || tmpElink instanceof String) {
                return;
            }

            // Accepts a list of entries or a single entry map, as in handleRc; entries are keyed
            // by their "Id", so a later duplicate overwrites an earlier one.
            ArrayList<Map<String,Object>> listElink = new ArrayList<Map<String,Object>>();
            if (tmpElinkMap instanceof ArrayList) {
                listElink = (ArrayList<Map<String,Object>>)tmpElinkMap;   
            } else if (tmpElinkMap instanceof Map) {
                listElink.add((Map<String, Object>)tmpElinkMap);
            }
            //用于查找对应的easylink信息
            for (Map<String,Object> elinkTmp : listElink) {
                String elinkId = (String)elinkTmp.get("Id");
                mEasyLinkMap.put(elinkId, elinkTmp);
            }
        }
    }
    
    /**
     * Returns true to hide a resource. Checks run in order and the first match decides, so flag
     * side effects depend on reaching a branch. Example: attr 5 gives 5 & 12 = 4 and returns at
     * the first check, so its bit 1 never records an l3vpn resource.
     */
    private boolean filterRc(Map<String, Object> rc) {
        Map<String, Boolean> sdList = getSDRcList();
        Map<String, Boolean> filelockList = getFileLockRcList();
        int type = Integer.parseInt((String)rc.get("type"));
        int attr = Integer.parseInt((String)rc.get("attr"));
        String svc = rc.get("svc").toString().toLowerCase();
        String id = (String) rc.get("id");
        
        SystemConfiguration config = SystemConfiguration.getInstance();
        boolean isL3vpnSupported = config.isL3vpnServiceSupported();
        
        if ((attr & 12) != 0) {
            return true;
        }
        // Bit 1 hides the resource but still counts an l3vpn entry when l3vpn is supported.
        if ((attr & 1) != 0) {
            // 隐藏资源也需统计是否包含l3vpn资源
            if (isL3vpnSupported) {
                if (RESOURCE_TPYE_L3VPN == type) {
                    mHaveL3vpnRc = true;
                }
            }
            return true;
        }
        
        if (svc.equals(RC_SVR_ALLIP) && !isL3vpnSupported) {
            // allip资源在不支持l3vpn时不显示
            return true;
        }
        if (sdList != null && sdList.get(id) != null) {
            return true;
        }
        if (filelockList != null && filelockList.get(id) != null) {
            return true;
        }
        if (type == RESOURCE_TPYE_WEB) {
            if (svc.equals("fileshare")) {
                //不显示共享文件夹资源
                return true;
            }
            if (!svc.equals("http") && !svc.equals("https")) {
                    // Web resources other than http and https are hidden when "enable_disguise" is
                    // ON; that key must be present.
                    if (rc.get("enable_disguise").toString().equals(SystemConfiguration.ON)) {
                    return true;
                }
            }
        }
        // When l3vpn is supported it is shown at once and the flag is set. Otherwise it is shown
        // only if the pptp_grpolicy setting is ON, and even then it still needs the final "ips"
        // check.
        if (RESOURCE_TPYE_L3VPN == type) {
        	// 支持l3vpn时显示l3vpn资源
            if (isL3vpnSupported) {
                mHaveL3vpnRc = true;
            	return false;
            }
        	String pptpGrPolicy = (String)config.get(3, "Other.pptp_grpolicy");
            if (pptpGrPolicy == null || !pptpGrPolicy.equals(SystemConfiguration.ON)) {
                return true;
            }
        }
        if (RESOURCE_TPYE_TCP == type) {
            boolean resourceRappFlag = svc.equals(RC_SVC_RDESKTOP.toLowerCase());
            boolean resourceRdesktopFlag = svc.equals(RC_SVC_REMOTEAPP.toLowerCase());
            boolean resourceSdFlag = svc.equals(RC_SVC_SHAREDESK.toLowerCase());
            boolean resourceVdFlag = svc.endsWith(RC_SVC_VIRTUALDESK.toLowerCase());
            // A TCP resource stays visible only for the terminal-service, remote-app or share-desk
            // services, or a service ending in the virtual-desk name.
            if (!(resourceRappFlag || resourceRdesktopFlag || resourceSdFlag || resourceVdFlag)) {
                return true;
            }
        }
        // Hidden when handle resolved no host and so added no "ips".
        return rc.get("ips") == null;
    }

    /**
     * 得到dns的domain_name和ip的对应关系
     */
    public Map<String,Object> getDNSRcIpMap() {
        if (mDnsRcMap != null) {
            return mDnsRcMap;
        }
        mDnsRcMap = new HashMap<String, Object>();
        Map<String,String> dns = (Map<String,String>)mOriginalData.get("Dns");
        if(dns == null) {
            return mDnsRcMap;
        }
        String DnsStr = dns.get("data");

        if (DnsStr == null || DnsStr.trim().equals("")) {
            return mDnsRcMap;
        }
        String[] dnsArray = DnsStr.split(";");
        for (int i = 0; i < dnsArray.length; i++) {
            String str = dnsArray[i];
            if (str.trim().equals("")) {
                continue;
            }
            String[] domain2ip = str.split(":");
            if (domain2ip.length == 3) {
                mDnsRcMap.put(domain2ip[1], domain2ip[2]);
            }
        }
        return mDnsRcMap;
    }

    /**
     *  获得资源共享的可用资源
     */
    private Map<String, Boolean> getSDRcList() {
        if (mSdRcIdMap != null) {
            return mSdRcIdMap;
        }
        mSdRcIdMap = new HashMap<String, Boolean>();
        Map<String,Map<String,String>> SD = (Map<String,Map<String,String>>)mOriginalData.get("SD");

        if(SD == null){
            return mSdRcIdMap;
        }

        Map<String,String> sdGlobal = (Map<String,String>)SD.get("Global");
        if (sdGlobal == null) {
            return mSdRcIdMap;
        }
        String enable = sdGlobal.get("enable");
        if (enable.equals(SystemConfiguration.ON)) {
            Map<String,String> sdRcStr = (Map<String,String>)SD.get("rclist");
            if(sdRcStr == null){
                return mSdRcIdMap;
            }
            String rcList = (String)sdRcStr.get("rclist");
            if (rcList.trim().equals("")) {
                return mSdRcIdMap;
            }
            String[] sdRcList = rcList.split(",");
            for (int i = 0; i < sdRcList.length; i++) {
                mSdRcIdMap.put(sdRcList[i], true);
            }
        }
        return mSdRcIdMap;
    }

    /**
     *  获得被锁定的文件服务资源id，该id对应的资源不显示
     */
    private Map<String, Boolean> getFileLockRcList() {
        if (mFileLockRcIdList != null) {
            return mFileLockRcIdList;
        }
        mFileLockRcIdList = new HashMap<String, Boolean>();

        Map<String,String> FileLock = (Map<String,String>)mOriginalData.get("FileLock");

        if(FileLock == null){
            return mFileLockRcIdList;
        }

        String fileLockStr = FileLock.get("data");
        if(fileLockStr.trim().equals("")){
            return mFileLockRcIdList;
        }
        String[] fileLockArray = fileLockStr.split(";");
        for (int i = 0; i < fileLockArray.length; i++) {
            String str = fileLockArray[i];
            if(str.trim().equals("")){
                continue;
            }
            String[] rcId = str.split(":");
            mFileLockRcIdList.put(rcId[0], true);
        }
        return mFileLockRcIdList;
    }
    
    /**
     * 获取所有远程应用资源的id
     */
    public ArrayList<Integer> getAllRappRcIds() {
        if(null != rappRcIds) {
            return rappRcIds;
        }

        if (mRcGrpMap != null) {
            rappRcIds = new ArrayList<Integer>();
            Iterator<Entry<String, ArrayList<Map<String, Object>>>> entryIter = mRcGrpMap.entrySet().iterator();
            while(entryIter.hasNext()){
                Entry<String, ArrayList<Map<String, Object>>> entry = entryIter.next();
                ArrayList<Map<String, Object>> entryList = entry.getValue();
                for(int i=0, lenth=entryList.size(); i<lenth; i++){
                    Map<String, Object> rc = entryList.get(i);
                    String svc = rc.get("svc").toString().toLowerCase();
                    int type = Integer.parseInt((String) rc.get("type"));
                    boolean resourceRdesktopFlag = svc.equals(RC_SVC_REMOTEAPP.toLowerCase());
                    boolean resourceSdFlag = svc.endsWith(RC_SVC_SHAREDESK.toLowerCase());
                    if(RESOURCE_TPYE_TCP == type && (resourceRdesktopFlag || resourceSdFlag)){
                        rappRcIds.add(Integer.parseInt((String)rc.get("id")));
                    }
                }
            }   
            
            return rappRcIds;
        }
        
        return null;
    }
}
