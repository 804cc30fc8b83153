/*
 * Holds server-supplied configuration parsed from XML into three maps: the phone module entry, the
 * login auth section and the general conf section. Each is filled by parse with its type constant
 * and read back through get. Typed helpers on top of get derive cipher strings, the server
 * version, clipboard permissions, session retention and the VPN endpoint, the last using twfid
 * values kept by SettingManager. A failed parse leaves an empty map for that type, and an empty
 * module map is what isCrashed reports. Server type and integer versions are cached per instance,
 * and destoryObject swaps in a fresh instance to clear everything.
 */
package com.garsadex.ssl.service.setting;

import android.annotation.SuppressLint;
import android.os.Build;

import com.garsadex.bugreport.logger.Log;
import com.garsadex.ssl.rdp.utils.crypto.Crypto;
import com.garsadex.ssl.service.utils.Common;
import com.garsadex.ssl.service.utils.xml.XmlReader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class SystemConfiguration
{
    private static final String TAG = SystemConfiguration.class.getSimpleName();

    private HashMap<String, Object> authMap = new HashMap<String, Object>();
    private HashMap<String, Object> confMap = new HashMap<String, Object>();
    private HashMap<String, Object> moduleMap = new HashMap<String, Object>();
    /**
     * Caches Common.versionToInt results per version string so getVersionInt converts each string
     * only once.
     */
    private HashMap<String, Integer> versionIntMap = new HashMap<String, Integer>();

    private static SystemConfiguration instance = null;
    public static final int CONFIG_TYPE_PHONEMODULE = 1;
    public static final int CONFIG_TYPE_LONGINAUTH = 2;
    public static final int CONFIG_TYPE_CONF = 3;
    private static final int CLIPBOARD_ENABLED_FLAG = 0x0001;
    private static final int CLIPBOARD_INCOMING_FLAG = 0x0002;
    private static final int CLIPBOARD_OUTGOING_FLAG = 0x0004;

    public static boolean isAbleWork = true;

    public static String ON = "1";
    public static String OFF = "0";
    
    /**
     * Zero means not yet computed. getVersionType fills it on first use, and later auth parses do
     * not change it.
     */
    private int mVersionType = 0;

    // 获取单例模式对象
    public static synchronized SystemConfiguration getInstance()
    {
        if (instance == null)
        {
            instance = new SystemConfiguration();
        }

        return instance;
    }

    // 重新启动数据
    public static synchronized void destoryObject()
    {
        // Replaces the singleton with a fresh one, clearing all parsed maps and both caches;
        // references held elsewhere keep the old data.
        instance = new SystemConfiguration();
    }

    private SystemConfiguration()
    {
    }

    /**
     * Parses the XML, takes the "Module" list under the "Modules" root, and returns the first
     * entry whose ModuleName equals "Android Phone". Returns null on empty input, a failed parse,
     * a missing level or no matching module. The casts require XmlReader to yield nested HashMaps
     * and an ArrayList for the Module elements.
     */
    private HashMap<String, Object> buildModuleMap(String xml)
    {
        if (xml == null || xml.equals(""))
        {
            return null;
        }
        //Transform to hashmap
        Map<String, Object> map = XmlReader.parse(xml);
        if (map == null)
        {
            return null;
        }

        //find Modules
        HashMap<String, Object> modulesMap = (HashMap<String, Object>) map.get("Modules");
        if (modulesMap == null)
        {
            return null;
        }

        //-find Android Module-
        ArrayList<HashMap<String, Object>> modules = (ArrayList<HashMap<String, Object>>) modulesMap.get("Module");
        if (modules == null)
        {
            return null;
        }

        Iterator<HashMap<String, Object>> iterator = modules.iterator();
        HashMap<String, Object> retModuleMap;
        while (iterator.hasNext())
        {
            retModuleMap = iterator.next();

            if ("Android Phone".equals((String) retModuleMap.get("ModuleName")))
            {
                return retModuleMap;
            }
        }

        return null;
    }

    /**
     * Returns the map under one top-level element such as "Auth" or "Conf", or null when the input
     * is empty, unparseable or lacks that element.
     */
    private HashMap<String, Object> buildComMap(String xml, String key)
    {
        if (xml == null || xml.equals(""))
        {
            return null;
        }
        //Transform to hashmap
        Map<String, Object> map = XmlReader.parse(xml);
        if (map == null)
        {
            return null;
        }
        Object authMapObj;
        try
        {
            authMapObj = map.get(key);
        }
        catch (Exception ex)
        {
            return null;
        }
        if (authMapObj == null)
        {
            return null;
        }

        HashMap<String, Object> retModuleMap = (HashMap<String, Object>) authMapObj;
        return retModuleMap;
    }

    /**
     * Replaces the map for the given type. On failure the map is reset to empty and false is
     * returned, so get never sees leftovers from an earlier parse. Null XML and unknown types
     * return false and change nothing.
     */
    public boolean parse(int type, String xml)
    {
        if (xml == null)
        {
            return false;
        }

        switch (type)
        {
            case CONFIG_TYPE_PHONEMODULE:
            {
                moduleMap = buildModuleMap(xml);
                if (moduleMap == null)
                {
                    moduleMap = new HashMap<String, Object>();
                    return false;
                }
                return true;
            }

            case CONFIG_TYPE_LONGINAUTH:
            {
                authMap = buildComMap(xml, "Auth");
                if (authMap == null)
                {
                    authMap = new HashMap<String, Object>();
                    return false;
                }
                return true;
            }

            case CONFIG_TYPE_CONF:
            {
                confMap = buildComMap(xml, "Conf");
                if (confMap == null)
                {
                    confMap = new HashMap<String, Object>();
                    return false;
                }
                return true;
            }

        }
        return false;
    }

    /**
     * Falls back to the default when the value is missing or not a String, such as a nested map.
     */
    public String getString(int type, String key, String value)
    {
        String str = value;
        Object object = get(type, key, value);
        if (object instanceof String)
        {
            str = (String) object;
        }
        return str;
    }

    public Object get(int type, String key, Object value)
    {
        Object obj = get(type, key);
        return obj == null ? value : obj;
    }

    /**
     * getVersionType:(获取服务器类型). <br/>
     * 
     * @return 1 vpn  2 vsp  3 vdi
     */
    @SuppressLint("NewApi")
    public int getVersionType()
    {
        // Computed only on the first call. A DeviceType of "vsp" or "vdi", in any letter case,
        // gives 2 or 3; a missing, empty or other value gives 1.
        if (mVersionType == 0)
        {
            String devType = (String) get(SystemConfiguration.CONFIG_TYPE_LONGINAUTH, "DeviceType");
            if (devType == null || devType.isEmpty())
            {
                mVersionType = 1;
            }
            else
            {
                devType = devType.toLowerCase();
                if (devType.equals("vsp"))
                {
                    mVersionType = 2;
                }
                else if (devType.equals("vdi"))
                {
                    mVersionType = 3;
                }
                else
                {
                    mVersionType = 1;
                }
            }

        }
        return mVersionType;
    }

    /**
     * Reads the "EC" entry of the auth section's SSLCipherSuite element. Falls back to the fixed
     * list when that entry is absent or empty, or when SSLCipherSuite is not a map.
     */
    @SuppressLint("NewApi")
    public String getAuthCipher()
    {
        Object obj = get(CONFIG_TYPE_LONGINAUTH, "SSLCipherSuite");
        String value = null;
        if (obj instanceof Map<?, ?>)
        {
            @SuppressWarnings("unchecked")
            Map<Object, Object> map = (Map<Object, Object>) obj;
            value = (String) map.get("EC");
        }

        if (value == null || value.isEmpty())
        {
            value = new String("AES128-SHA:RC4-SHA");
        }
        return value;
    }

    /**
     * Unlike getAuthCipher, this has no fallback: it returns null when the conf section lacks
     * SSLCipherSuite, when that is not a map, or when it has no entry for type.
     */
    public String getLinkCipher(String type)
    {
        Object obj = get(CONFIG_TYPE_CONF, "SSLCipherSuite");
        if (obj != null)
        {
            if (obj instanceof Map<?, ?>)
            {
                @SuppressWarnings("unchecked")
                Map<Object, Object> map = (Map<Object, Object>) obj;
                return (String) map.get(type);
            }
        }
        return null;
    }

    /**
     * Same lookup as getLinkCipher, but under the conf section's SSLEigenvalue element.
     */
    public String getEnginValue(String type)
    {
        Object obj = get(CONFIG_TYPE_CONF, "SSLEigenvalue");
        if (obj != null)
        {
            if (obj instanceof Map<?, ?>)
            {
                @SuppressWarnings("unchecked")
                Map<Object, Object> map = (Map<Object, Object>) obj;
                return (String) map.get(type);
            }
        }
        return null;
    }

    /**
     * Module and auth lookups are single-level. Conf lookups walk dot-separated segments, so
     * "Other.sslctx" returns the sslctx value inside confMap's Other map, and a blank key returns
     * the whole conf map. A missing segment yields null. Reaching a non-map before the last
     * segment stops the walk and returns that intermediate value, so "Other.sslctx.x" returns the
     * sslctx string itself. Unknown types return null.
     */
    public Object get(int type, String key)
    {
        if (key == null)
        {
            return null;
        }

        Object value = null;
        switch (type)
        {
            case CONFIG_TYPE_PHONEMODULE:
            {
                if (moduleMap != null)
                {
                    value = moduleMap.get(key);
                }
                break;
            }

            case CONFIG_TYPE_LONGINAUTH:
            {
                if (authMap != null)
                {
                    value = authMap.get(key);
                }
                break;
            }

            case CONFIG_TYPE_CONF:
            {
                if (confMap != null)
                {
                    value = confMap;
                    if (key.trim().equals(""))
                    {
                        break;
                    }
                    String[] keys = key.split("\\.");
                    for (int i = 0; i < keys.length; i++)
                    {
                        if (value instanceof Map)
                        {
                            Map<?, ?> map = (Map<?, ?>) value;
                            value = map.get(keys[i]);
                            if (value == null)
                            {
                                break;
                            }
                        }
                        else
                        {
                            break;
                        }
                    }
                }
                break;
            }
        }
        return value;
    }

    /**
     * True when the module map is empty, which is its state before any module parse and after a
     * failed one.
     */
    public boolean isCrashed()
    {
        if (moduleMap != null)
        {
            return (moduleMap.size() == 0);
        }
        return false;
    }

    /**
     * Returns null when the module entry has no BugReport element.
     */
    public String getBugReportUrl()
    {
        return (String) moduleMap.get("BugReport");
    }

    public String getVersion()
    {
        return (String) moduleMap.get("Version");
    }

    /**
     * Converts the module Version through Common.versionToInt and remembers the result per version
     * string, so repeated calls skip the conversion.
     */
    public int getVersionInt()
    {
        String version = getVersion();
        if (versionIntMap.containsKey(version))
        {
            return versionIntMap.get(version);
        }
        else
        {
            int num = Common.versionToInt(version);
            versionIntMap.put(version, num);
            return num;
        }
    }

    /**
     * Requires a major version above 6, or exactly 6 with a minor of at least 2: "6.1" gives
     * false, while "6.2" and "7.0" give true. For majors other than 6 the minor is never read.
     */
    public boolean sslProtocalSupported()
    {
        String version = getVersion();
        String[] versions = version.split("\\.");

        if ((Integer.valueOf(versions[0]) >= 6)
                && ((Integer.valueOf(versions[0]) != 6) || Integer.valueOf(versions[1]) >= 2))
            return true;

        return false;
    }

    /**
     * Immutable host and port pair built by getVpnInfo.
     */
    public static class VpnInfo
    {
        private String host;
        private int port;

        public String getHost()
        {
            return host;
        }

        public int getPort()
        {
            return port;
        }

        public VpnInfo(String host, int port)
        {
            this.host = host;
            this.port = port;
        }
    }

    /**
     * Reads the twfid value kept by SettingManager, not anything in this configuration.
     */
    public String getSessionId()
    {
        return (String) SettingManager.getInstance().get(SettingManager.TWFID_TWFID);
    }

    /**
     * Returns the conf section's Other.sslctx text, or null when it is missing or only whitespace.
     * The log records only whether it exists, not its content.
     */
    public String getSslctx()
    {
        String ssLctx = (String) get(CONFIG_TYPE_CONF, "Other.sslctx");
        Log.e("setting", "sslContext present:" + (ssLctx != null));

        if (ssLctx == null)
        {
            return null;
        }

        if (ssLctx.trim().length() == 0)
        {
            return null;
        }

        return ssLctx;
    }

    /**
     * Hex-decodes Other.sslctx with Crypto.hexToByte and returns its last 16 bytes; a 40-digit hex
     * string, for example, decodes to 20 bytes and bytes 4 through 19 are copied. Missing or blank
     * text yields null.
     */
    public byte[] getRandomBytes()
    {
        String ssLctx = (String) get(CONFIG_TYPE_CONF, "Other.sslctx");
        Log.e("setting", "sslContext present:" + (ssLctx != null));

        if (ssLctx == null || ssLctx.trim().length() == 0)
        {
            return null;
        }
        byte[] source = Crypto.hexToByte(ssLctx);
        byte[] tmp = new byte[16];
        System.arraycopy(source, (source.length - tmp.length), tmp, tmp.length - 16, 16);

        return tmp;
    }

    /**
     * Builds the endpoint from SettingManager's twfid.realLine by dropping its first eight
     * characters, trimming the rest and splitting on ":". A remainder such as "host:8443" yields
     * port 8443, while one without a colon keeps the default 443. A missing line or a blank
     * remainder returns null.
     */
    public VpnInfo getVpnInfo()
    {
        String realLine = (String) SettingManager.getInstance().get(SettingManager.TWFID_REALLINE);

        if (realLine == null)
        {
            return null;
        }

        String address = realLine.substring(8).trim();
        if (address.equals(""))
        {
            return null;
        }

        String[] addresses = address.split(":");
        int port = 443;
        if (addresses.length > 1)
        {
            port = Integer.parseInt(addresses[1]);
        }

        String host = addresses[0];

        return new VpnInfo(host, port);
    }

    /**
     * Treats Other.isPubUser as a flag that is true only for ON, compared ignoring case; a missing
     * value means false.
     */
    public boolean isPublicUser()
    {
        String isPubUser = (String) get(CONFIG_TYPE_CONF, "Other.isPubUser");

        if (isPubUser == null)
        {
            return false;
        }

        return isPubUser.equalsIgnoreCase(ON);
    }

    /**
     * Returns RemoteApp.session_keeptime as a number only when isPubUser is present and not "1",
     * and account_policy is present and not "0". Every other case, including a non-numeric
     * keeptime, gives 0. For example, isPubUser "0", account_policy "1" and keeptime "300" return
     * 300.
     */
    public long getRetainSessionTime()
    {
        long sessionLife = 0;

        String isPubUser = (String) get(CONFIG_TYPE_CONF, "Other.isPubUser");
        String accountPolicy = (String) get(CONFIG_TYPE_CONF, "RemoteApp.account_policy");
        String keeptime = (String) get(CONFIG_TYPE_CONF, "RemoteApp.session_keeptime");

        if (isPubUser != null && !isPubUser.equals(ON))
        {
            if (accountPolicy != null && !accountPolicy.equals(OFF))
            {
                if (keeptime != null)
                {
                    try
                    {
                        sessionLife = Long.parseLong(keeptime);
                    }
                    catch (NumberFormatException e)
                    {
                        Log.b(TAG, e.getMessage());
                    }
                }
            }
        }

        return sessionLife;
    }

    /**
     * Reuse defaults to true when RemoteApp.rapp_resuse is absent; when present, only "1" enables
     * it.
     */
    public boolean getRappReuse()
    {
        boolean result = true;

        String resuse = (String) get(CONFIG_TYPE_CONF, "RemoteApp.rapp_resuse");

        if (resuse == null)
        {
            result = true;
        }
        else
        {
            Log.e(TAG, "rapp_reuse = " + resuse);
            result = resuse.equals(ON);
        }

        return result;
    }

    /**
     * Incoming copy needs a version integer of at least 5 and a MapClipboard value with both the
     * enabled (1) and incoming (2) bits set. A value of "3" allows it; "1" or "2" do not. A
     * missing or non-numeric value makes parseInt throw, which is logged and returns false.
     */
    public boolean isClipboardIncomingEnabled()
    {
        int version = getVersionInt();

        if (version < 5)
        {
            return false;
        }

        String clipboardConfig = (String) get(CONFIG_TYPE_CONF, "RemoteApp.MapClipboard");
        int config;
        try
        {
            config = Integer.parseInt(clipboardConfig);

            return ((config & CLIPBOARD_ENABLED_FLAG) != 0) && ((config & CLIPBOARD_INCOMING_FLAG) != 0);
        }
        catch (NumberFormatException e)
        {
            Log.c(TAG, "Invalid clipboard configuration: " + clipboardConfig);
            return false;
        }
    }

    /**
     * Version integers below 2 allow outgoing copy without reading the config. From 2 to 4 only
     * the enabled bit counts; from 5 on the outgoing bit (4) is also needed, so "5" allows it and
     * "1" does not. A missing or non-numeric value gives false.
     */
    public boolean isClipboardOutgoingEnabled()
    {
        int version = getVersionInt();

        if (version < 2)
        {
            return true;
        }

        String clipboardConfig = (String) get(CONFIG_TYPE_CONF, "RemoteApp.MapClipboard");
        int config;
        try
        {
            config = Integer.parseInt(clipboardConfig);

            if (version < 5)
            {
                return (config & CLIPBOARD_ENABLED_FLAG) != 0;
            }

            return ((config & CLIPBOARD_ENABLED_FLAG) != 0) && ((config & CLIPBOARD_OUTGOING_FLAG) != 0);
        }
        catch (NumberFormatException e)
        {
            Log.c(TAG, "Invalid clipboard configuration: " + clipboardConfig);
            return false;
        }
    }

    /**
     * Checks the device API level, not the server configuration; level 14 or higher counts as
     * supported.
     */
    public boolean isL3vpnServiceSupported()
    {
        if (Build.VERSION.SDK_INT >= 14)
        {
            return true;
        }

        return false;
    }
}
