/*
 * Keeps login and remote-desktop preferences in memory as JSON: one settings object per server
 * URL, a single twfid object, and a plain map of global values. Callers address values with dotted
 * keys such as "settings.rdpWidth" or "twfid.host". The first segment picks the root. For
 * "settings", the current URL, read from the global map under GLOBAL_URL_KEY, picks which per-URL
 * object is used, so that global must be set before settings can be read or written. Adding a URL
 * beyond the cap of ten evicts the one with the oldest lastLoginTime, and getHistoryUrls lists the
 * URLs newest first. Writers and the history listing share the class lock; reads do not take it.
 */
package com.garsadex.ssl.service.setting;

import com.garsadex.bugreport.logger.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingManager
{
    private static final String SETTINGS_FILE_FILE_NAME = "settings.json";
    private static final String TWFID_FILE_FILE_NAME = "twfid.json";
    private static final String DESKTOP_FILE_FILE_NAME = "desktop.json";
    
    //rdp 显示配置
    public final static int RDP_AR_SMALL = 0x01;
    public final static int RDP_AR_LARGE = 0x02;
    public static final int DEFAULT_RDP_COLOR = 16;

    public final static String RDP_HOST = "host";
    public final static String RDP_PORT = "port";
    public final static String RDP_USER = "user";
    public final static String RDP_PASS = "pass";
    public final static String RDP_DOMAIN = "domain";
    public final static String RDP_AUTORESOLUTION = "autoResolution";
    public final static String RDP_WIDTH = "width";
    public final static String RDP_HEIGHT = "height";
    public final static String RDP_AR_SIZE = "arSize";
    public final static String RDP_DEFAULTHOST = "defaultHost";
    public final static String RDP_HOSTNAME = "hostName";
    public final static String RDP_CONTROLMODEL = "controlModel";

    public static final String SETTING_USERNAME         = "settings.userName";
    public static final String SETTING_PASSWORD         = "settings.password";

    public static final String SETTING_PWDSAVE          = "settings.pwdSave";
    public static final String SETTING_AUTOLOGIN        = "settings.autoLogin";

    public static final String SETTING_ICON_MODE        = "settings.iconMode";

    public static final String SETTING_CERTNAME         = "settings.certName";

    public static final String SETTING_STARTAUTH        = "settings.startAuth";

    public static final String SETTING_HISTORY          = "settings.history";
    public static final String SETTING_FAVORITE         = "settings.favorite";
    public static final String SETTING_RDRCOLOR         = "settings.rdpBpp";

    public static final String SETTING_LASTLOGINTIME        = "settings.lastLoginTime";
    public static final String SETTING_LOSSY_COMPRESSION    = "settings.lossCompressor";
    public static final String SETTING_RDP_ANIMATION        = "settings.rdpAnimation";
    public static final String SETTING_RDP_THEMING          = "settings.rdpTheming";

    public static final String SETTING_RDP_DRAG_WINDOW      = "settings.rdpDragWindow";
    public static final String SETTING_RDP_SMOOTH_FONT      = "settings.rdpSmoothFont";
    public static final String SETTING_SHOWKEYBOARD         = "settings.rdpAutoShowKeyBoard";
    
    public static final String SETTING_STREAM_MERGE         = "settings.streamMerge";

    public static final String SETTING_RDPWIDTH          = "settings.rdpWidth";
    public static final String SETTING_RDPHEIGHT         = "settings.rdpHeight";

    public static final String SETTING_RDPAR_SIZE        = "settings.rdpARSize";
    public static final String SETTING_RDPAUTO_RESOLUTION= "settings.rdpAutoResolution";

    public static final String SETTING_RDPRECONNECT      = "settings.rdpReconnect";
    public static final String SETTING_NOWIFITIPS        = "settings.noWifiTips";
    public static final String SETTING_AUTO_ROTATE        = "settings.rdpAutoRotate";

    public static final String SETTING_SND_PALY          = "settings.rdpSndPlay";
    public static final String SETTING_SND_RECORD        = "settings.rdpSndRecord";

    public static final String GLOBAL_HOST_KEY          = "global_host";
    public static final String GLOBAL_URL_KEY          = "global_url";

    public static final String TWFID_LOGOUT             = "twfid.logout";
    public static final String TWFID_TWFID              = "twfid.twfid";
    public static final String TWFID_HOST               = "twfid.host";
    public static final String TWFID_REALLINE           = "twfid.realLine";

    public static final String TWFID_NOTE               = "twfid.note";
    public static final String TWFID_TEL                = "twfid.tel";

    public static final String GLOBAL_PPTP_ENABLE       = "pptp_enable";
    public static final String GLOBAL_LASTUSERNAME      = "last_username";

    public static final String GLOBAL_TIMEQRY_UPDATE    = "timeqry_update";
    public static final String GLOBAL_CURRENT_STATE     = "cur_state";

    public final static int TIMEQRY_UPDATE   = 0X00000000;
    public final static int TIMEQRY_QUERY    = 0X00000001;

    public static final int MAX_SETTING_COUNT           = 10;

    public static final int STATE_ONLINE  = 0X00000000;
    public static final int STATE_OFFLINE = 0X00000001;
    public static final int STATE_CONNECT = 0X00000002;

    public static boolean isAbleWork = true;
    /**
     * Maps each server URL to its own JSONObject of settings. The "lastLoginTime" entry in each,
     * written through "settings.lastLoginTime", drives both eviction and history ordering.
     */
    private JSONObject mSettingMap = new JSONObject();
    /**
     * Single object behind every "twfid." key, used regardless of which URL is current.
     */
    private JSONObject mTwfidMap = new JSONObject();

    /**
     * Holds untyped global values; the entry under GLOBAL_URL_KEY selects which per-URL settings
     * object get and set work on.
     */
    private HashMap<String, Object> mGlobalMap = new HashMap<String, Object>();

    private static SettingManager msInstance = null;
    
    // 获取单例模式对象
    public static synchronized SettingManager getInstance()
    {
        // Created on first call; because the static method is synchronized, two threads calling it
        // together cannot each create an instance.
        if (msInstance == null)
        {
            msInstance = new SettingManager();
        }

        return msInstance;
    }
    
    // 重新启动数据
    public static synchronized void destoryObject()
    {
        // Replaces the singleton with an empty one, dropping all settings, twfid values and
        // globals; any code still holding the old reference keeps seeing the old data.
        msInstance = new SettingManager();
    }

    private SettingManager()
    {
    }

    /**
     * Called by set before adding a new URL once the cap is reached. Scans for the entry with the
     * smallest lastLoginTime (a missing time counts as 0) and removes it, so times 300, 100 and
     * 200 remove the 100 entry. If a value is not a JSONObject, that entry is removed instead and
     * the scan stops.
     */
    private void removeFirstSetting()
    {
        Iterator<String> itor = mSettingMap.keys();
        boolean bEmptyExit = false;
        String firstKey = null;
        long oldTime = Long.MAX_VALUE;
        while (itor.hasNext())
        {
            String key = itor.next();
            JSONObject setting = mSettingMap.optJSONObject(key);
            if (setting == null)
            {
                // The loop breaks right after this removal so the key iterator is not advanced
                // over the changed map.
                mSettingMap.remove(key);
                bEmptyExit = true;
                break;
            }
            long newTime = setting.optLong("lastLoginTime", 0);
            if (newTime < oldTime)
            {
                oldTime = newTime;
                firstKey = key;
            }
        }
        if (null != firstKey && !bEmptyExit)
        {
            mSettingMap.remove(firstKey);
        }
    }

    /**
     * Falls back to the default when the key is missing or the stored value is not a String; a
     * stored Integer 5, for example, yields the default rather than "5".
     */
    public String getString(String key, String value)
    {
        String str = value;
        Object object = get(key, value);
        if (object instanceof String)
        {
            str = (String) object;
        }
        return str;
    }

    /**
     * A value stored as a Long or as the String "42" returns the default instead of being
     * converted.
     */
    public int getInt(String key, int value)
    {
        int integer = value;
        Object object = get(key, value);
        if (object instanceof Integer)
        {
            integer = (Integer) object;
        }
        return integer;
    }

    public boolean getBoolean(String key, boolean value)
    {
        boolean bVal = value;
        Object object = get(key, value);
        if (object instanceof Boolean)
        {
            bVal = (Boolean) object;
        }
        return bVal;
    }

    /**
     * Substitutes the default only when the lookup yields null; a present value of any type is
     * returned unchanged.
     */
    public Object get(String key, Object value)
    {
        Object obj = get(key);
        return obj == null ? value : obj;
    }

    /**
     * Resolves a dotted key: "settings.a.b" reads the current URL's object, then its "a" child,
     * then "b" inside it. Returns null for keys with fewer than two segments, an unknown root, no
     * current URL, or any missing segment. Each intermediate value is cast to JSONObject, so
     * middle segments must name nested objects.
     */
    public Object get(String key)
    {
        if (key == null || key.trim().equals(""))
        {
            return null;
        }
        String[] keys = key.split("\\.");
        if (keys.length < 2)
        {
            return null;
        }
        String rootKey = keys[0];
        int limit = keys.length;
        Object mapObj = null;
        if (rootKey.equals("settings"))
        {
            String urlKey = (String) getGlobalValue(GLOBAL_URL_KEY);
            if (urlKey == null)
            {
                return null;
            }
            mapObj = mSettingMap.opt(urlKey);
        }
        else if (rootKey.equals("twfid"))
        {
            mapObj = mTwfidMap;
        }
        if (mapObj != null)
        {
            for (int i = 1; i < limit; i++)
            {
                mapObj = ((JSONObject) mapObj).opt(keys[i]);
                if (mapObj == null)
                {
                    return null;
                }
            }
        }
        return mapObj;
    }

    /**
     * Writes through the same dotted path as get, creating the current URL's object and any
     * missing middle objects along the way. For example, set("settings.a.b", 1) on an empty map
     * creates the URL object and "a", then stores b=1. Null keys or values, single-segment keys
     * and a missing current URL are ignored, and a JSONException from put is swallowed.
     */
    public void set(String key, Object value)
    {
        if (key == null || key.trim().equals("") || value == null)
        {
            return;
        }
        String[] keys = key.split("\\.");
        if (keys.length < 2)
        {
            return;
        }

        String rootKey = keys[0];
        JSONObject mapObj = null;
        synchronized (SettingManager.class)
        {
            try
            {
                if (rootKey.equals("settings"))
                {
                    String urlKey = (String) getGlobalValue(GLOBAL_URL_KEY);
                    if (urlKey == null)
                    {
                        return;
                    }
                    mapObj = (JSONObject) mSettingMap.opt(urlKey);
                    if (mapObj == null)
                    {
                        // Evicts before inserting so the map stays at MAX_SETTING_COUNT; with ten
                        // URLs stored, an eleventh replaces the one least recently logged in.
                        if (mSettingMap.length() >= MAX_SETTING_COUNT)
                        {
                            removeFirstSetting();
                        }
                        mapObj = new JSONObject();
                        mSettingMap.put(urlKey, mapObj);
                    }
                }
                else if (rootKey.equals("twfid"))
                {
                    mapObj = mTwfidMap;
                }
                String subMap = null;
                // Stops one short of the last segment, which is the leaf key written below.
                for (int i = 1; i < keys.length - 1; i++)
                {
                    subMap = keys[i];
                    JSONObject subObj = mapObj.optJSONObject(subMap);
                    if (subObj == null)
                    {
                        subObj = new JSONObject();
                        mapObj.put(subMap, subObj);
                    }
                    mapObj = subObj;
                }

                // For a two-segment key with an unknown root, mapObj stays null here and nothing
                // is stored.
                if (mapObj != null)
                {
                    String lastKey = keys[keys.length - 1];
                    mapObj.put(lastKey, value);
                }
            }
            catch (JSONException e)
            {
            }
        }
    }

    /**
     * Returns stored URLs ordered by lastLoginTime, newest first; times 5, 9 and 2 give the URLs
     * for 9, 5, 2. Entries without a time count as 0 and come last. The insertion loop builds an
     * ascending list, and the final sort then reorders it descending, which decides the result.
     */
    public ArrayList<String> getHistoryUrls()
    {
        ArrayList<String> hisList = new ArrayList<String>();
        if (mSettingMap != null)
        {
            class UrlRecord {
                public String url;
                public long time;
                
                public UrlRecord(String url,long time) {
                    this.url = url;
                    this.time = time;
                }
                
                @Override
                public String toString() {
                    return String.format("{url=\"%s\", time=%d}", this.url, this.time);
                }
            }
            
            // Held while iterating mSettingMap so set and removeSetting, which take the same lock,
            // cannot change it mid-iteration.
            synchronized (SettingManager.class)
            {
            ArrayList<UrlRecord> timeList = new ArrayList<UrlRecord>(mSettingMap.length());
            int count = 0;
            Iterator<String> keysIt = mSettingMap.keys();
            while (keysIt.hasNext())
            {
                String key = keysIt.next();
                JSONObject settingbj = mSettingMap.optJSONObject(key);
                long time = settingbj.optLong("lastLoginTime", 0);
                
                int j = 0;
                while (j < count)
                {
                    if (timeList.get(j).time >= time)
                    {
                        break;
                    }
                    j++;
                }
                timeList.add(j, new UrlRecord(key, time));
                count++;
            }
            
            // descending
            Collections.sort(timeList,new Comparator<UrlRecord>(){    
                public int compare(UrlRecord h1,UrlRecord h2){
                    return h2.time < h1.time ? -1 : (h2.time == h1.time ? 0 : 1);
                }});
            
            for (int i = 0; i < count; i++) {
                hisList.add(timeList.get(i).url);
            }
            }
        }

        return hisList;
    }

    /**
     * Setting GLOBAL_URL_KEY switches which per-URL settings object later get and set calls use.
     */
    public void setGlobalValue(String key, Object value)
    {
        if (mGlobalMap == null)
        {
            mGlobalMap = new HashMap<String, Object>();
        }
        mGlobalMap.put(key, value);
    }

    /**
     * Falls back to the default only when the key is absent or mapped to null.
     */
    public Object getGlobalValue(String key, Object value)
    {
        Object obj = mGlobalMap.get(key);
        return obj == null ? value : obj;
    }

    public Object getGlobalValue(String key)
    {
        if (mGlobalMap == null)
        {
            Log.e("setting", "globalMap has been cleanup when logged out");
            return null;
        }
        return mGlobalMap.get(key);
    }

    /**
     * Drops the whole settings object stored under one URL key, taking the same lock as set.
     */
    public void removeSetting(String key) {
        synchronized (SettingManager.class)
        {
            mSettingMap.remove(key);
        }
    }
    
    /**
     * When filled through set this never exceeds MAX_SETTING_COUNT, since set evicts before
     * adding.
     */
    public int getSettingCount() {
        return mSettingMap.length();
    }
}
