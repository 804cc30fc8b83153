/*
 * Shows the VPN resource list passed in as the "rc_list" intent extra. onCreate builds the title
 * bar and list view, then an AsyncTask parses the string in the background and, back on the UI
 * thread, keeps just the resources whose address normalizeUrl can build, appending them to the
 * items list the adapter was built with before refreshing it. Tapping a row opens the resource's
 * url in the in-app browser activity if that class loads, otherwise in an external viewer. The
 * right title button logs out of the VPN and closes the screen.
 */
package com.garsadex.pocket.vpn;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.garsadex.pocket.log.Logger;
import com.garsadex.pocket.vo.VpnResource;
import com.garsadex.ssl.GarsadexAuth;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 登录VPN服务器后返回的资源列表展示
 */
public class VPNContentActivity extends FragmentActivity implements AdapterView.OnItemClickListener{

    /**
     * Raw resource list from the intent; a null or empty value ends up as an empty list.
     */
    private String rcList = null;

    /*资源列表*/
    private List<VpnResource> items = new ArrayList<VpnResource>(0);

    private ResourceAdapter adapter;

    private ListView listView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vpn_activity_vpn_content);
		// initTitleBar must run first because it assigns listView, which loadResourceList uses at
		// once.
		initTitleBar();

        rcList = getIntent().getStringExtra("rc_list");
        loadResourceList();
	}

    /**
     * 初始化资源列表
     */
    private void loadResourceList(){
        adapter  = new ResourceAdapter(this, items);
        listView.setAdapter(adapter);
        // Rows appear only after the task's onPostExecute adds parsed resources and refreshes the
        // adapter.
        new ParseResourceTask(this).execute(rcList);
    }

	/**
	 * 初始化标题栏
	 */
	private void initTitleBar(){
		// Right button logs out of the VPN and then closes the screen; left keeps the default
		// finish.
		TitleInit init = new TitleInit(this){
            @Override
            public void onRightClick(View button) {
                GarsadexAuth.getInstance().vpnLogout();
                finish();
            }

            @Override
            public void onLeftClick(View button) {
               super.onLeftClick(button);
            }
		};
        init.setLeftTitle(R.string.vpn_cancel);
        init.setCenterTitle(R.string.vpn_res_list);
        init.setRightTitle(R.string.vpn_logout);
        listView = (ListView) findViewById(R.id.list_content);
        listView.setOnItemClickListener(this);
	}

    public void addItem(VpnResource resource){
       items.add(resource);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions match items directly, which holds just the resources handleResults accepted
        // after normalizeUrl set their url.
        VpnResource resource = items.get(position);
        if(!TextUtils.isEmpty(resource.url)){
            openWebPage(this, resource.url);
        }
    }

    /**
     * 根据协议、域名和端口生成资源的访问地址
     */
    private boolean normalizeUrl(VpnResource resource){
        boolean result=false;
        if(resource!=null){
            String host = null;
            String port = null;
            String [] hosts = null;
            String [] ports = null;
            // Only the first ';'-separated host is used, and for ports the start of the '~' range
            // in the first ';' segment; an empty ports string leaves port null and fails the check
            // below.
            if(!TextUtils.isEmpty(resource.hosts) && (hosts = resource.hosts.split(";")).length>0){
               host = hosts[0];
            }

            if(!TextUtils.isEmpty(resource.ports)){
                ports = resource.ports.split(";");
                String portSegment = ports.length>0 ? ports[0]:null;
                if(TextUtils.isEmpty(portSegment)){
                    return result;
                }else{
                    String [] portItems = portSegment.split("~");
                    port = portItems.length>0 ? portItems[0]:null;
                }
            }

            if(TextUtils.isEmpty(host) || TextUtils.isEmpty(port)){
                Logger.log("", "域名或者端口不正确");
                return result;
            }else{
                if(!host.contains("http://") && !host.contains("https://")){
                    String protocol = null;
                    if("http".equalsIgnoreCase(resource.protocol) || "https".equalsIgnoreCase(resource.protocol)){
                        protocol = resource.protocol;
                        host =protocol+"://"+host;
                    }else{
                        return result;
                    }
                }

                // Only a bare scheme://host gets the port, and not the scheme's default one.
                int lastIndex = host.lastIndexOf("/");
                if(lastIndex == host.indexOf("://") + 2 && host.indexOf(':', lastIndex) < 0){
                    String defaultPort = host.toLowerCase().startsWith("https") ? "443" : "80";
                    if(!defaultPort.equals(port)){
                        host = host+":"+port;
                    }
                }

                // Only the scheme and authority are lowercased; any path, query or fragment keeps
                // its case. Returns true only when a non-empty url was set.
                int authStart = host.indexOf("://") + 3;
                int authEnd = host.length();
                for(char c : new char[]{'/', '?', '#'}){
                    int i = host.indexOf(c, authStart);
                    if(i >= 0 && i < authEnd){
                        authEnd = i;
                    }
                }
                resource.url = (host.substring(0, authEnd).toLowerCase() + host.substring(authEnd));
                result = !TextUtils.isEmpty(resource.url);
            }
        }
        return result;
    }

    /**
     * 使用系统默认浏览器打开网页
     *
     * @param context
     * @param url
     */
    public static void openUrlExternally(Context context, String url) {
        // Any failure to parse or start a viewer, such as no activity handling the intent, is
        // logged and swallowed.
        try {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            context.startActivity(intent);
        } catch (Exception e) {
            Logger.log("exception", "url = " + url + "\r" + Log.getStackTraceString(e));
        }
    }

    public void openWebPage(Context context, String url) {
        Class<?> clz = null;
        try {
            // The in-app browser is looked up by name at run time; if it can't be loaded, the url
            // goes to an external viewer instead.
            clz = Class.forName("com.garsadex.pocket.ui.common.WebBrowserActivity");
        } catch (ClassNotFoundException e) {
            Logger.log("exception", "url = " + url + "\r" + Log.getStackTraceString(e));
            openUrlExternally(context, url);
            return;
        }
        if (clz == null) {
            openUrlExternally(context, url);
            return;
        }
        Intent intent = new Intent(context, clz);
        intent.putExtra("extra_url", url);
        context.startActivity(intent);
    }

    /**
     * 解析资源列表
     */
    private class ParseResourceTask extends AsyncTask<String, Integer, List<VpnResource>>{

        private VPNContentActivity owner;

        ParseResourceTask(VPNContentActivity act){
            owner=act;
        }
        @Override
        protected List<VpnResource> doInBackground(String... params) {
            return parseResources(params);
        }

        @Override
        protected void onPostExecute(List<VpnResource> vpnResources) {
            handleResults(vpnResources);
        }

        protected List<VpnResource> parseResources(String...params){
            // Exactly one string is parsed; a null or empty array gives an empty list, while more
            // than one returns null, which handleResults treats as nothing to show.
            if(params!=null && params.length!=0 && params.length==1){
                String rcList = params[0];
                if(TextUtils.isEmpty(rcList)){
                    return new ArrayList<VpnResource>(0);
                }else{
                    // getBytes uses the platform default charset, and parsing happens on the
                    // background thread.
                    ByteArrayInputStream bis = new ByteArrayInputStream(rcList.getBytes());
                    return new ResourceParser(owner).parse(bis);
                }
            }else if(params==null || params.length==0){
                return new ArrayList<VpnResource>(0);
            }
            return null;
        }

        protected void handleResults(List<VpnResource> results){
            if(results==null){
                return;
            }else{
                for(VpnResource res:results){
                    // Null resources and those whose url can't be built are dropped; normalizeUrl
                    // also sets res.url as it checks.
                    if(res!=null && normalizeUrl(res)){
                        owner.addItem(res);
                    }
                }
                // One refresh after all additions, on the UI thread where onPostExecute runs.
                owner.adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }
}
