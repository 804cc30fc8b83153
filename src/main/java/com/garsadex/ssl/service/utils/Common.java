/*
 * Static helpers that share process-wide state: a visit flag, a cached locale used to detect
 * language changes, and one fixed key for hex-encoded encryption through Crypto. updateVersion
 * compares dotted version strings part by part using toInt, after suportMinVersion checks them
 * against a minimum. restartThinEC ends the process after starting the activity. Every static
 * field here is shared by all callers in the process.
 */
package com.garsadex.ssl.service.utils;

import android.content.Context;
import android.content.Intent;

import com.garsadex.bugreport.logger.Log;
import com.garsadex.ssl.rdp.utils.crypto.Crypto;
import com.garsadex.ssl.service.setting.ResourceManager;
import com.garsadex.ssl.service.setting.SettingManager;
import com.garsadex.ssl.service.setting.SystemConfiguration;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Locale;

public class Common {
	
	private static final String TAG 		= Common.class.getSimpleName();
	private static final String KEY 		= "<CRYPTO_KEY>";
	
	/**
	 * Read and written only through hasVisit() and setVisit(). It starts false.
	 */
	private static boolean hasVisit = false;
	public static boolean hasVisit(){
		return hasVisit;
	}
	
	public static void setVisit(boolean bVisit){
		hasVisit = bVisit;
	}

	/*断言*/
	public static class AssertionFailed extends Error {
		public AssertionFailed(String msg) {
			super(msg);
		}
	}
	
	/**
	 * Throws an Error subclass, so the catch (Exception e) blocks in encrypt and decrypt do not
	 * swallow it.
	 */
	public static void ASSERT(boolean condition,String text) {
		if (!condition)
			throw new AssertionFailed(text);
	}
	
	/* 国际化部分 */
	private static String language 			= null;
	/**
	 * Holds the locale seen by the last isLanguageChange call. It is null until the first call, so
	 * the first call alone never reports a change.
	 */
	private static String country			= null;
	private static boolean languageChange	= false;
	
	/**
	 * Both parts must match, so Chinese paired with any country other than Locale.CHINA's returns
	 * false.
	 */
	public static boolean isChinese(){
		String l = Locale.getDefault().getLanguage();
		String c = Locale.getDefault().getCountry();
		if (!l.equals(Locale.CHINA.getLanguage()) || !c.equals(Locale.CHINA.getCountry()))
			return false;
		return true;
	}
	
	public static boolean isLanguageChange(){
		String l = Locale.getDefault().getLanguage();
		String c = Locale.getDefault().getCountry();
		
		// && binds tighter than ||, so this reads as sticky || (language differs) || (country
		// differs). Nothing in this class resets languageChange. For example, a call under en/US
		// returns false, a later call under zh/CN returns true, and it keeps returning true after
		// switching back.
		if (languageChange
				|| (language != null)&&!language.equals(l)
				|| (country != null) && !country.equals(c)){
				languageChange=true;
		}
		language=l;
		country=c;
		
		return languageChange;
	}
	
	/* 重启webthin部分 */
	public static void restartThinEC(Context context,Class<?> clazz) {
		Intent intent = new Intent(context, clazz);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(intent);
		
		// Ends the process right after the start request is handed over, which also discards the
		// static state above.
		System.exit(0);
	}
	
	public static boolean settingIsAbleWork(){
		if(SettingManager.isAbleWork 
				&& ResourceManager.isAbleWork 
				&& SystemConfiguration.isAbleWork){
			return true;
		}
		return false;
	}
	
	public static boolean StringIsEmpty(String str){
		if(str == null){
			return true;
		}else if(str.length() == 0 || str.charAt(0) == 0){
			return true;
		}
		return false;
	}
	
	/**
	 * Non-digit chars are skipped, and the result is negated only when the first char is '-'. So
	 * "1a2" gives 12, "-3" gives -3, and null or "" gives 0. Digit runs too long for an int wrap
	 * around.
	 */
	public static int toInt(String str){
		if(str != null){
			char[] ch 	= str.toCharArray();
			int iRet	= 0;
			for(int i=0; i<ch.length; i++)
			{
				if(ch[i] >= '0' && ch[i]<='9')
				iRet = iRet*10 + (ch[i]-'0');
			}
			return ((ch.length > 0 && '-'==ch[0]) ? (0-iRet) : iRet);
		}
		return 0;
	}
	
	/**
	 * The first differing part decides the result. If the shared prefix is equal, the result is
	 * false only when verMin has more parts. For example, [5,8] vs [5,2,1,0] gives true because 8
	 * > 2. [5,2] vs [5,2,1,0] gives false. A null array gives false.
	 */
	private static boolean suportMinVersion(String[] ver,String[] verMin){
		if(ver != null && verMin != null){
			int i = 0;
			int length 	= (ver.length > verMin.length)
						? verMin.length : ver.length;
			
			for(i=0; i<length; i++){
				int iVerMin = toInt(verMin[i]);
				int iVer	= toInt(ver[i]);
				if (iVer > iVerMin){
					return true;
				}else if (iVer <iVerMin){
					return false;
				}
			}

			return (verMin.length > ver.length) ? false : true;
		}
		return false;
	}
	
	public static int updateVersion(String vConf,String defConf,String vSvr){
		if (vConf == null || vConf.equals("") 
				|| defConf == null || defConf.equals("")) {
			return IGeneral.VERSION_UPDATE;
		}
		if (vSvr == null || vSvr.equals("")) {
			return IGeneral.VERSION_INVALID;
		}

		/* 版本转换为字符串 */
		String[] strRCVerList = vConf.split("\\.");
		String[] strDefList = defConf.split("\\.");
		String[] strVerList = vSvr.split("\\.");
		
		if(!suportMinVersion(strVerList,strDefList)){
			return IGeneral.VERSION_INVALID;
		}
		
		/* 比较 */
		int i = 0;
		int length 	= (strVerList.length > strRCVerList.length)
					? strRCVerList.length : strVerList.length;
		
		for(i = 0; i < length; i++){
			int iVer = toInt(strVerList[i]);
			int iRCVer = toInt(strRCVerList[i]);
			if (iRCVer > iVer){
				return IGeneral.VERSION_NONE;
			}else if (iRCVer < iVer){
				return IGeneral.VERSION_UPDATE;
			}
		}
		
		return (strVerList.length > strRCVerList.length) 
				? IGeneral.VERSION_UPDATE 
				: IGeneral.VERSION_NONE;
	}
	
	/**
	 * Needs an exact string match, so "6.0.1" without ".0" maps to 0. A null argument throws
	 * NullPointerException.
	 */
	public static int versionToInt(String strV) {
		int iV = 0;
		if (strV.equals(IGeneral.VPN_VERSION_521)) {
			iV = IGeneral.VPN_VERINT_521;
		} else if (strV.equals(IGeneral.VPN_VERSION_53)) {
			iV = IGeneral.VPN_VERINT_53;
		} else if (strV.equals(IGeneral.VPN_VERSION_55)) {
			iV = IGeneral.VPN_VERINT_55;
		} else if (strV.equals(IGeneral.VPN_VERSION_56)) {
			iV = IGeneral.VPN_VERINT_56;
		} else if (strV.equals(IGeneral.VPN_VERSION_58)) {
			iV = IGeneral.VPN_VERINT_58;
		} else if (strV.equals(IGeneral.VPN_VERSION_60)) {
			iV = IGeneral.VPN_VERINT_60;
		} else if (strV.equals(IGeneral.VPN_VERSION_60_VDI_10)) {
			iV = IGeneral.VPN_VERINT_60_VDI_10;
		} else if (strV.equals(IGeneral.VPN_VERSION_60_VDI_20)) {
			iV = IGeneral.VPN_VERINT_60_VDI_20;
		} else if (strV.equals(IGeneral.VPN_VERSION_62_VDI_20)) {
			iV = IGeneral.VPN_VERINT_62_VDI_20;
		}

		return iV;
	}

	/**
	 * Counts UTF-8 bytes. For example, "aé中" gives 1+2+3 = 6. For a supplementary code point,
	 * codePointAt returns the whole pair, so index++ skips the low surrogate.
	 */
	public static int mbStringLength(String str) {
		int length = 0;
		for (int index = 0; index < str.length(); index++) {
			int cCode = str.codePointAt(index);
			if (cCode <= 127) {
				length++;
			} else if ((128 <= cCode) && (cCode <= 2047)) {
				length += 2;
			} else if ((2048 <= cCode) && (cCode <= 65535)) {
				length += 3;
			} else {
				length += 4;
				index++;
			}
		}
		return length;
	}

	/**
	 * getBytes() uses the platform charset. Any failure, including a null argument, is logged and
	 * yields "" instead of an exception.
	 */
	public static String encrypt(String strPlain) {
		String strResult = "";

		try {
			ByteArrayInputStream in = new ByteArrayInputStream(strPlain.getBytes());
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			Crypto cry = new com.garsadex.ssl.rdp.utils.crypto.Crypto(KEY);
			cry.encrypt(in, out);
			strResult = Crypto.byteToHex(out.toByteArray());
		} catch (Exception e) {
			Log.b(TAG, e.getMessage());
		}

		return strResult;
	}

	/**
	 * Runs encrypt's steps in reverse order. out.toString() decodes with the platform charset.
	 * Failures return "".
	 */
	public static String decrypt(String strCrypto) {
		String strResult = "";

		try {
			Crypto cry = new com.garsadex.ssl.rdp.utils.crypto.Crypto(KEY);
			byte[] resBytes = Crypto.hexToByte(strCrypto);
			ByteArrayInputStream in = new ByteArrayInputStream(resBytes);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			cry.decrypt(in, out);
			strResult = out.toString();
		} catch (Exception e) {
			Log.b(TAG, e.getMessage());
		}

		return strResult;
	}
}
