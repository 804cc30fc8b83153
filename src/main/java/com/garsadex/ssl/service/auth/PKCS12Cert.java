/*
 * Wraps a PKCS#12 certificate file and its password, and hands the real certificate work to native
 * code loaded from a JNI library. The constructors only record the source path and password. save
 * then asks the native dumpCert to write the certificate to a new file under a new password. It
 * also reads the subject through getCertSubject and keeps it for getSubject and getCertUserName.
 * Static state is shared across instances: the context stored by the latest constructor feeds
 * getCryptKey, and the charset flags set by setCertCharset steer how transcodeValue re-decodes
 * parsed subject values.
 */
package com.garsadex.ssl.service.auth;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.garsadex.bugreport.logger.Log;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.util.HashMap;
import java.util.Map;

public class PKCS12Cert {
	private final static String TAG = PKCS12Cert.class.getSimpleName();

	private Map<String, String> mSubjectMap = null;
	/**
	 * Static and overwritten by every constructor, so getCryptKey sees the context of the most
	 * recently created instance and is null until one exists.
	 */
	private static Context mContext;
	private KeyStore mKeyStore;

	static {
		// Runs once at class initialization, so the native methods dumpCert and getCertSubject are
		// bound before any instance can call them.
		System.loadLibrary("pkcs12cert");
	}

	public static class CertExistException extends Exception {
	}

	public static class X509Exception extends Exception {
	}

	/**
	 * Keep path and password of a pkcs12 certificate
	 * 
	 * @param context
	 * @param certFile
	 * @param password
	 * @throws KeyStoreException
	 * @throws NoSuchAlgorithmException
	 * @throws CertificateException
	 * @throws IOException
	 * @throws X509Exception
	 */
	public PKCS12Cert(Context context, File certFile, String password)
			throws KeyStoreException, NoSuchAlgorithmException,
			CertificateException, IOException, X509Exception {
		mContext = context;
		// Nothing opens or checks the file here; a wrong path or password only shows up when save
		// calls into native code.
		oriPath = certFile.getAbsolutePath();
		oriPwd = password;
	}

	public PKCS12Cert(Context context, File certFile) throws KeyStoreException,
			NoSuchAlgorithmException, CertificateException, IOException,
			X509Exception {
		// Delegates with an empty password.
		this(context, certFile, "");
	}

	public void save(File certFile) throws KeyStoreException,
			NoSuchAlgorithmException, CertificateException, IOException {
		save(certFile, "");
	}

	private String username;
	private String oriPath;
	private String oriPwd;

	public void save(File p12File, String p12Pwd) throws KeyStoreException,
			NoSuchAlgorithmException, CertificateException, IOException {
		String p12Path = p12File.getAbsolutePath();
		String password = p12Pwd;
		// Only a return value of 1 is treated as failure; the source is opened with the stored
		// password and written with the new one.
		if (dumpCert(oriPath, p12Path, oriPwd, password) == 1)
			throw new IOException();
		// The subject is read from the original file, not the new copy, so username stays null
		// until a save gets past the dump step.
		username = getCertSubject(oriPath, oriPwd);
		Log.d(TAG, "Stored PKCS12 certificate: " + p12File.getName());
	}

	public String getSubject() {
		return username;
	}

	public String getCertUserName() {
		return username;
	}

	/**
	 * get subject attributes
	 * 
	 * @return the subject map, which is never built, so null is returned.
	 */
	public Map<String, String> getSubjectMap() {
		return mSubjectMap;
	}

	/**
	 * Parse certificate subject format, the prototype is RFC 1779
	 * 
	 * @param rfc1779
	 * @return HashMap<key, value>
	 */
	private static Map<String, String> parseRFC1779(String rfc1779) {
		// Reads each key up to '=' (trimmed), then the value up to an unquoted ',' or ';'; for
		// example CN=Bob, O="A,B" gives CN to Bob and O to A,B, since quote marks are dropped and
		// the quoted comma is kept.
		StringBuilder sb = new StringBuilder(64);
		char[] chs = rfc1779.toCharArray();
		HashMap<String, String> m = new HashMap<String, String>();

		try {
			for (int i = 0; i < chs.length;) {
				// Got attribute name
				sb.setLength(0);
				String k = null;
				for (; i < chs.length; ++i) {
					if (chs[i] == '=') {
						++i;
						k = sb.toString().trim();
						break;
					} else {
						sb.append(chs[i]);
					}
				}

				// Stops when no '=' is left or the key is blank, so trailing text without '=' is
				// ignored.
				if (k == null || k.equals(""))
					break;

				sb.setLength(0);
				boolean inQuoteMode = false;
				boolean endOfValue = false;
				for (; i < chs.length && !endOfValue;) {
					char ch = chs[i++];

					switch (ch) {
					case ',':
					case ';':
						if (inQuoteMode) {
							sb.append(ch);
							break;
						}
						/*** Value ends here, read next attribute name ***/
						endOfValue = true;
						break;
					case '"':
						if (inQuoteMode) {
							inQuoteMode = false;
						} else {
							inQuoteMode = true;
						}
						Log.e(TAG, "inQuoteMode = " + inQuoteMode);
						break;
					case '\\':
						// A backslash copies the next character literally; a backslash at the very
						// end overruns the array and the whole parse returns null.
						sb.append(chs[i++]);
						break;
					case '#':
						if (!inQuoteMode) {
							String c1 = new String();
							c1 += chs[i++];
							c1 += chs[i++];
							// Outside quotes, '#' reads the next two characters as one hex byte,
							// e.g. #41 becomes 'A'; non-hex digits throw and the parse returns
							// null.
							sb.append((char) Integer.parseInt(c1, 16));
						} else {
							sb.append(ch);
						}
						break;
					default:
						sb.append(ch);
					}
				}
				String v = transcodeValue(sb.toString());
				m.put(k, v);
				Log.e(TAG, String.format("Parse => key:%s, value:%s", k, v));
			}
			return m;
		} catch (Exception e) {
			// Any failure discards the partly built map and yields null.
			Log.a(TAG, String.format("Invalid RFC1779 string: %s", rfc1779), e);
		}
		return null;
	}

	private static String transcodeValue(String val) {
		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
				// With the defaults (external CA, UTF-8) the value is returned unchanged;
				// otherwise each char is taken as one ISO-8859-1 byte and the bytes are decoded
				// with the configured charset.
				if (msIsInternalCA || !msCertCharset.equals("UTF-8"))
					val = new String(val.getBytes("ISO-8859-1"), msCertCharset);
			} else {
				val = new String(val.getBytes(), msCertCharset);
			}
		} catch (UnsupportedEncodingException e) {
			// An unknown charset name is logged and the value is returned as it was.
			Log.b(TAG, String.format("Unreconized charset: %s (val: %s)\n",
					msCertCharset, val), e);
		}
		return val;
	}

	private native String getCertSubject(String oriPath, String oriPwd);

	private native int dumpCert(String oriPath, String p12Path, String oldPwd,
			String newPwd);

	private static boolean msIsInternalCA = false;
	private static String msCertCharset = "UTF-8";

	/**
	 * Set charset of certificate subject
	 * 
	 * @param charset
	 * @param isInternalCA
	 */
	public static void setCertCharset(String charset, boolean isInternalCA) {
		msIsInternalCA = isInternalCA;
		// An internal CA ignores the given charset and forces UTF-8, which still makes
		// transcodeValue re-decode values.
		msCertCharset = msIsInternalCA ? "UTF-8" : charset;
		Log.d(TAG,
				String.format("Certificate charset: %s (%s)", msCertCharset,
						msIsInternalCA ? "Internal CA" : "External CA"));
	}

	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	public static String getCryptKey() {
		/* Get device hardware ID */
		String hwId = null;
		// mContext is only set by a constructor, so a PKCS12Cert must be created before this
		// static method is called.
		hwId = ((TelephonyManager) mContext
				.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
		try {
			/* Calculate MD5 */
			byte[] md5Res = MessageDigest.getInstance("MD5").digest(
					hwId.getBytes());
			StringBuilder sb = new StringBuilder(32);
			for (byte b : md5Res) {
				// %02X turns each signed byte into two unsigned hex digits, e.g. -1 becomes FF, so
				// the 16-byte digest yields 32 characters.
				sb.append(String.format("%02X", b));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			if (hwId == null || hwId.isEmpty())
				Log.c(TAG, "Can't generate device's hardware ID.", e);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Reached only when hashing failed: the raw device ID is returned if present, otherwise a
		// fixed string.
		if (hwId == null || hwId.isEmpty())
			hwId = "DEFAULT_CRYPT_KEY_PLACEHOLDER";
		return hwId;
	}
}
