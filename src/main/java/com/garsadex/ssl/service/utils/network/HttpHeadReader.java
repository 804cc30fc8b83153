/*
 * Splits a raw HTTP response string into its status code, Location and Content-Length values and
 * body, and pushes Set-Cookie values into HttpConnect's shared cookie store under the global_host
 * setting. parseHttpHeader must run first; statusCode, httpBody and httpLocation only read what it
 * stored. Whenever a cookie header has been seen, the TWFID cookie value is also written to the
 * twfid.twfid setting.
 */
package com.garsadex.ssl.service.utils.network;

import com.garsadex.ssl.service.setting.SettingManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;

public class HttpHeadReader {
	private static final String TAG = HttpHeadReader.class.getSimpleName();
	private String mBody;
	private String mLocation;
	private int mStatusCode = 0;
	private int mLen = 0;
	private String mHeader;

	/**
	 * Reads header lines until the first blank line, then returns everything after it as the body;
	 * with no blank line the body is empty. Example: the status line HTTP/1.1 302 Found gives
	 * status 302. A non-numeric status or Content-Length throws NumberFormatException.
	 */
	public String parseHttpHeader(String response) throws IOException {

		BufferedReader reader = new BufferedReader(new StringReader(response));
		String line = null;
		String cookie = null;
		while ((line = reader.readLine()) != null) {
			line = line.trim();
			if (line.startsWith("HTTP/1.")) {
				String[] sss = line.split("\\s+");
				mStatusCode = Integer.parseInt(sss[1]);
			} else if (line.regionMatches(true, 0, "Set-Cookie: ", 0, 12)) {
				// Header names match in any case but need exactly one space after the colon; the
				// value is the text between the first and second occurrence of ": ".
				cookie = line.split(": ")[1];
			} else if (line.regionMatches(true, 0, "Location: ", 0, 10)) {
				mLocation = line.split(": ")[1];
			} else if (line.regionMatches(true, 0, "Content-Length: ", 0, 16)) {
				mLen = Integer.parseInt(line.split(": ")[1]);
			} else if (line.equals("")) {
				break;
			}

			// cookie keeps its last value, so once a Set-Cookie line is seen this block runs again
			// on every later header line and stores the same pair again. Only the part before the
			// first ; is used, split on the first =.
			if (cookie != null) {
				// The new instance shares HttpConnect's static cookie list, so these cookies are
				// the ones later sent to the global host.
				HttpConnect connect = new HttpConnect();
				String allCookies[] = { cookie.split(";\\s*")[0] };
				String domain = (String)SettingManager.getInstance().getGlobalValue("global_host");
				boolean anyMobileTwfid = false;
				String mobileTwfidValue = null;
				for(String cookieStr : allCookies) {
					String[] keyValue = cookieStr.split("=", 2);
					if(keyValue.length == 2) {
						connect.setCookie(domain, keyValue[0], keyValue[1]);
						if("MOBILETWFID".equals(keyValue[0])) {
							anyMobileTwfid = true;
							mobileTwfidValue = keyValue[1];
						}
					}
				}
				
				if(anyMobileTwfid) {
					// the mobile twfid also becomes the twfid
					connect.setCookie(domain, "MOBILETWFID", mobileTwfidValue);
					connect.setCookie(domain, "TWFID", mobileTwfidValue);
				} else {
					// Without MOBILETWFID, TWFID is stored again with its current value, which
					// creates a TWFID cookie with a null value if none existed.
					connect.setCookie(domain, "TWFID", connect.getCookie(domain, "TWFID"));
				}
				// Written after each pass, so the setting follows the latest TWFID value.
				SettingManager.getInstance().set("twfid.twfid", connect.getCookie(domain, "TWFID"));
			}
		}

		StringBuilder buff = new StringBuilder();
		char[] tmp = new char[4096];
		int read = -1;
		while ((read = reader.read(tmp, 0, tmp.length)) != -1) {
			buff.append(tmp, 0, read);
		}
		mBody = buff.toString();
		return mBody;

	}

	public int statusCode() {
		return mStatusCode;
	}

	public String httpBody() {
		return mBody;
	}

	public String httpLocation() {
		// Location is returned only for 301 and 302; for any other status it is null even when a
		// Location header was parsed.
		return (mStatusCode == 301 || mStatusCode == 302) ? mLocation : null;
	}

}
