package com.garsadex.ssl.service.data;

import com.garsadex.ssl.service.setting.SettingManager;
import com.garsadex.ssl.service.setting.SystemConfiguration;
import com.garsadex.ssl.service.utils.network.HttpConnect;

import java.util.Map;

/**
 * The session's data on the gateway (global_host): the configuration and the resource list that
 * are downloaded after the login, and other requests of the session. Requests go through
 * HttpConnect's native transport, which carries the session's cookies; each answer is the body
 * text, or null when the request failed. The last resource list is kept for getLocalRclist.
 */
public class DataManager {

    private static final String URL_CONF = "/por/conf.csp";

    private static final String URL_RCLIST = "/por/rclist.csp";

    private static DataManager instance = null;

    private String mRclist = null;

    private DataManager() {
    }

    public static synchronized DataManager getInstance() {
        if (instance == null) {
            instance = new DataManager();
        }
        return instance;
    }

    /**
     * The session's configuration (XML, root Conf).
     */
    public Object getConf() {
        return request(URL_CONF, null, "GET");
    }

    /**
     * The user's resource list (XML, root Resource); kept for getLocalRclist.
     */
    public Object getRclist() {
        String xml = (String) request(URL_RCLIST, null, "GET");
        if (xml != null) {
            mRclist = xml;
        }
        return xml;
    }

    /**
     * The resource list last downloaded, "" before any. The gateway's list is kept whole, so
     * enableALLZone changes nothing here.
     */
    public String getLocalRclist(boolean enableALLZone) {
        return mRclist == null ? "" : mRclist;
    }

    /**
     * One request to a path of the gateway, the params as the form.
     */
    public Object request(String path, Map<String, String> params, String method) {
        String host = (String) SettingManager.getInstance().getGlobalValue("global_host");
        if (host == null) {
            return null;
        }
        String cipher = SystemConfiguration.getInstance().getAuthCipher();
        return new HttpConnect().requestStringWithURL(host + path, params, method, cipher);
    }
}
