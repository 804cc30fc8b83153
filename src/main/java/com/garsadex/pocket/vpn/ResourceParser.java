package com.garsadex.pocket.vpn;

import android.content.Context;
import android.util.Xml;

import com.garsadex.pocket.logging.Logger;
import com.garsadex.pocket.vo.VpnResource;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the gateway's resource list (Rc elements with name, host, port and svc) into
 * VpnResources, in the list's order.
 */
public class ResourceParser {

    public ResourceParser(Context context) {
    }

    /**
     * @return the resources read; those before an error when the list is broken
     */
    public List<VpnResource> parse(InputStream in) {
        List<VpnResource> resources = new ArrayList<VpnResource>();
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, null);
            for (int type = parser.next(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
                if (type == XmlPullParser.START_TAG && "Rc".equals(parser.getName())) {
                    VpnResource resource = new VpnResource();
                    resource.name = parser.getAttributeValue(null, "name");
                    resource.hosts = parser.getAttributeValue(null, "host");
                    resource.ports = parser.getAttributeValue(null, "port");
                    resource.protocol = parser.getAttributeValue(null, "svc");
                    resources.add(resource);
                }
            }
        } catch (XmlPullParserException e) {
            Logger.log("ResourceParser", "bad resource list: " + e.getMessage());
        } catch (IOException e) {
            Logger.log("ResourceParser", "bad resource list: " + e.getMessage());
        }
        return resources;
    }
}
