package com.garsadex.ssl.service.timeqry;

/**
 * Numbers in the time-query packets, high byte first.
 */
public class FormatTransfer {

    /**
     * The int of len bytes (at most 4) at off, high byte first.
     */
    public static int hBytesToInt(byte[] b, int off, int len) {
        int value = 0;
        for (int i = 0; i < len; i++) {
            value = (value << 8) | (b[off + i] & 0xFF);
        }
        return value;
    }

    public static long hBytesToLong(byte[] b, int off) {
        long value = 0;
        for (int i = 0; i < 8; i++) {
            value = (value << 8) | (b[off + i] & 0xFF);
        }
        return value;
    }

    public static void intToHBytes(int value, byte[] b, int off) {
        for (int i = 3; i >= 0; i--) {
            b[off + i] = (byte) value;
            value >>>= 8;
        }
    }
}
