package com.garsadex.ssl.service.timeqry;

import java.nio.charset.StandardCharsets;

/**
 * A packet from the server (see TQProtocol), read into the buffer that toArray gives.
 */
public class ServerMessage {

    private final byte[] mBuffer = new byte[TQProtocol.HEADER_LEN + TQProtocol.MAX_PAYLOAD];

    /**
     * The packet's buffer itself: the header, then room for the longest payload.
     */
    public byte[] toArray() {
        return mBuffer;
    }

    public boolean checkHead() {
        for (int i = 0; i < TQProtocol.MAGIC.length; i++) {
            if (mBuffer[i] != TQProtocol.MAGIC[i]) {
                return false;
            }
        }
        return true;
    }

    public int getType() {
        return FormatTransfer.hBytesToInt(mBuffer, TQProtocol.TYPE_OFFSET, 4);
    }

    /**
     * Seconds until the session times out (type ACK_TIME).
     */
    public int getAckTimeout() {
        return FormatTransfer.hBytesToInt(mBuffer, TQProtocol.TIME_OFFSET, 4);
    }

    /**
     * The new session id (type ACK_SESSION).
     */
    public String getSession() {
        int length = FormatTransfer.hBytesToInt(mBuffer, TQProtocol.LENGTH_OFFSET, 4);
        return new String(mBuffer, TQProtocol.HEADER_LEN, length, StandardCharsets.UTF_8);
    }

    public long getTotalUpFlux() {
        return FormatTransfer.hBytesToLong(mBuffer, TQProtocol.FLUX_OFFSET);
    }

    public long getTotalDownFlux() {
        return FormatTransfer.hBytesToLong(mBuffer, TQProtocol.FLUX_OFFSET + 8);
    }

    public long getRtUpFlux() {
        return FormatTransfer.hBytesToLong(mBuffer, TQProtocol.FLUX_OFFSET + 16);
    }

    public long getRtDownFlux() {
        return FormatTransfer.hBytesToLong(mBuffer, TQProtocol.FLUX_OFFSET + 24);
    }
}
