/*
 * Builds URLs for the in-app web view: it reads the current entry of a web view's history, and it
 * rewrites a redirect marker in a URL into signed login parameters. appendRedirectParams first
 * adds an http prefix when no usable scheme is found. It then changes only URLs whose host is one
 * of two fixed domains or their subdomains, URLs that LinkUtils reports as internal, or URLs that
 * UrlMatcher matches against the caller's list.
 */
package com.garsadex.pocket.webapp.utils;

import android.net.Uri;
import android.text.TextUtils;

import com.garsadex.pocket.MoaApplication;
import com.garsadex.pocket.logging.AppLog;
import com.garsadex.pocket.login.service.LoginStateChecker;
import com.garsadex.pocket.utils.LinkUtils;
import com.garsadex.pocket.utils.hash.Sha1Utils;
import com.garsadex.pocket.webapp.LightAppWebView;
import com.tencent.smtt.sdk.WebBackForwardList;
import com.tencent.smtt.sdk.WebHistoryItem;

import java.util.List;
import java.util.Locale;

public class UrlUtils {

    /**
     * Only the host is lower-cased, so domain must already be lower case. It matches the domain
     * itself or any subdomain: host "M.X.CN" matches "x.cn", but "ax.cn" does not, because the
     * suffix check needs the leading dot.
     */
    private static boolean isHostOf(String host, String domain) {
        String h = host.toLowerCase(Locale.US);
        return h.equals(domain) || h.endsWith("." + domain);
    }

    private static String addHttpScheme(String url) {
        String scheme = null;
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        // Uri.parse reads everything before the first colon as the scheme, so "a.b:80/c" yields
        // scheme "a.b". A scheme that contains a dot is treated as a bare host with a port and
        // gets the same http prefix as a URL with no scheme.
        scheme = Uri.parse(url).getScheme();
        if (TextUtils.isEmpty(scheme) || scheme.contains(".")) {
            // 无协议
            url = "http://" + url;
        }
        return url;
    }

    /**
     * 根据显示的url确定当前web加载的url
     *
     * @param webView webview
     * @return 当前加载的有url
     */
    public static String getCurrentUrl(LightAppWebView webView) {
        // Reads the current item from a snapshot copy of the back/forward list. It returns null
        // when there is no list or no current item, or when reading the item throws, in which case
        // the message is logged.
        WebBackForwardList copyBackForwardList = webView.copyBackForwardList();
        if (copyBackForwardList == null || copyBackForwardList.getSize() < 0) {
            return null;
        }
        String url = null;
        try {
            WebHistoryItem item = copyBackForwardList.getCurrentItem();
            if (item != null) {
                url = item.getUrl();
            }
        } catch (Exception e) {
            AppLog.logError("WebUrlUtils", e.getMessage());
        }
        return url;
    }

    /**
     * 对url增加参数
     *
     * @param url 原始url
     * @param paramUrls 允许追加参数的url列表
     * @return 追加参数后的url
     */
    public static String appendRedirectParams(String url, List<String> paramUrls) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        url = addHttpScheme(url);

        String host = Uri.parse(url).getHost();
        // By operator precedence, the null check guards only the two domain tests, so the
        // internal-link and list checks still run when the URL has no host.
        if (host != null && (isHostOf(host, "saas-work.cn") || isHostOf(host, "kd77.cn")) || LinkUtils.isInternalLink(url)
                || UrlMatcher.matches(url, paramUrls)) {
            if (url.contains("#kdzl_redirect") || url.contains("#kd77_redirect")) {
                // Without a login ticket, the marker is left in the URL unchanged.
                String ticket = new LoginStateChecker().getTicket();
                if (!TextUtils.isEmpty(ticket)) {
                    long timestamp = System.currentTimeMillis() / 1000;

                    String timestampStr = String.valueOf(timestamp);
                    // The hash covers the ticket followed by the same seconds string that is sent
                    // as timestamp.
                    String ticket_sha1 = Sha1Utils.sha1(ticket + timestampStr);

                    // The marker becomes a parameter string that starts with &, so
                    // "h/p?a=1#kdzl_redirect" turns into
                    // "h/p?a=1&userid=…&ticket_sha1=…&timestamp=…". replace swaps every
                    // occurrence, and if both markers are present only the first-checked one is
                    // replaced.
                    String param = "&userid=" + MoaApplication.getInstance().getOwnId() + "&ticket_sha1=" + ticket_sha1 + "&timestamp=" + timestampStr;
                    if (url.contains("#kdzl_redirect")) {
                        url = url.replace("#kdzl_redirect", param);
                    } else if (url.contains("#kd77_redirect")) {
                        url = url.replace("#kd77_redirect", param);
                    }
                }
            }
        }
        return url;
    }

}
