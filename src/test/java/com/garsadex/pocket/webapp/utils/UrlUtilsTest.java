package com.garsadex.pocket.webapp.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garsadex.pocket.MoaApplication;
import com.garsadex.pocket.common.net.RequestExecutor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Collections;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class UrlUtilsTest {

    @Before
    public void setUp() {
        MoaApplication app = MoaApplication.getInstance();
        app.getPreferences().putString(RequestExecutor.KEY_SERVER_ADDRESS, "http://127.0.0.1:8080");
        app.getPreferences().putString(MoaApplication.KEY_USER_ID, "1024");
        app.getPreferences().putString(MoaApplication.KEY_TICKET, "T");
    }

    @Test
    public void signsAnInternalLinkWithUserTicketHashAndTime() throws Exception {
        long before = System.currentTimeMillis() / 1000;
        String url = UrlUtils.appendRedirectParams("http://127.0.0.1:8080/app/index?x=1#kdzl_redirect",
                Collections.<String>emptyList());
        long after = System.currentTimeMillis() / 1000;

        Matcher m = Pattern.compile("http://127\\.0\\.0\\.1:8080/app/index\\?x=1&userid=1024&ticket_sha1=([0-9a-f]{40})&timestamp=(\\d+)")
                .matcher(url);
        assertTrue(url, m.matches());
        long timestamp = Long.parseLong(m.group(2));
        assertTrue(timestamp >= before && timestamp <= after);
        byte[] digest = MessageDigest.getInstance("SHA-1").digest(("T" + timestamp).getBytes(StandardCharsets.UTF_8));
        assertEquals(String.format("%040x", new BigInteger(1, digest)), m.group(1));
    }

    @Test
    public void leavesAnOutsideLinkUnsigned() {
        String url = "http://example.org/page#kdzl_redirect";
        assertEquals(url, UrlUtils.appendRedirectParams(url, Collections.<String>emptyList()));
    }
}
