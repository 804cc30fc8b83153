/*
 * Converts dotted IPv4 strings to their 32-bit value held in a long, and converts such values
 * back.
 */
package com.garsadex.ssl.common;

public class VpnCommon {
    /**
     * IP到long型的转换
     * 
     * @param strIp IP的字符串
     * @return 成功返回转换后的LONG型值,失败返回-1
     */
    public static long ipToLong(String strIp) {
        // indexOf returns -1 for a missing dot. For example, "1.2" gives position2 = -1, which is
        // not greater than position1, so the method returns -1; a leading dot is rejected by
        // position1 == 0.
        int position1 = strIp.indexOf(".");
        
        int position2 = strIp.indexOf(".", position1 + 1);
        
        int position3 = strIp.indexOf(".", position2 + 1);
        
        if (position1 == 0 || position2 <= position1 || position3 <= position2) {
            return -1;
        }
        
        long[] ip = new long[4];
        
        try {
            ip[0] = Long.parseLong(strIp.substring(0, position1));
            
            ip[1] = Long.parseLong(strIp.substring(position1 + 1, position2));
            
            ip[2] = Long.parseLong(strIp.substring(position2 + 1, position3));
            
            ip[3] = Long.parseLong(strIp.substring(position3 + 1));
        } catch (NumberFormatException exp) {
            return -1;
        }
        
        return (ip[0] << 24) + (ip[1] << 16) + (ip[2] << 8) + ip[3];
    }
    
    /**
     * long型到IP的转换
     * 
     * @param ipLong long型的IP值
     * @return 转换后的IP型字符串
     */
    public static String longToIP(long ipLong) {
        StringBuffer sb = new StringBuffer("");
        // The unsigned shift keeps the top octet, and each later octet is masked before shifting.
        // For example, 3232235786 becomes 192, then 11010058 >>> 16 = 168, then 266 >>> 8 = 1,
        // then 10.
        sb.append(String.valueOf((ipLong >>> 24)));
        sb.append(".");
        // 将高8位置0，然后右移16位
        sb.append(String.valueOf((ipLong & 0x00FFFFFF) >>> 16));
        sb.append(".");
        sb.append(String.valueOf((ipLong & 0x0000FFFF) >>> 8));
        sb.append(".");
        sb.append(String.valueOf((ipLong & 0x000000FF)));
        return sb.toString();
    }
}
