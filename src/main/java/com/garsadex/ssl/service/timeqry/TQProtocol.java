package com.garsadex.ssl.service.timeqry;

/**
 * The time-query protocol, version 3. Every packet starts with a 60-byte header, high byte first:
 * magic "TQV3" (0), type (4), time or ack timeout in seconds (8), up and down flux in total (16,
 * 24) and now (32, 40), payload length (56); the payload (a session id) follows. A connection
 * opens with a handshake: the client's request carrying the twfid, the server's fixed 8-byte
 * answer, the client's ack.
 */
public class TQProtocol {

    static final byte[] MAGIC = {'T', 'Q', 'V', '3'};

    static final int HEADER_LEN = 60;

    static final int TYPE_OFFSET = 4;

    static final int TIME_OFFSET = 8;

    static final int FLUX_OFFSET = 16;

    static final int LENGTH_OFFSET = 56;

    /** Longest payload a packet may carry. */
    static final int MAX_PAYLOAD = 1024;

    private static final byte[] HANDSHAKE = {'T', 'Q', 'H', 'S'};

    private static final byte[] ACK = {'T', 'Q', 'A', 'K'};

    private static final int VERSION = 3;

    /**
     * "TQHS", version, twfid length, twfid.
     */
    public static byte[] fetchHandshakeReqV3(byte[] twfid) {
        byte[] packet = new byte[12 + twfid.length];
        System.arraycopy(HANDSHAKE, 0, packet, 0, 4);
        FormatTransfer.intToHBytes(VERSION, packet, 4);
        FormatTransfer.intToHBytes(twfid.length, packet, 8);
        System.arraycopy(twfid, 0, packet, 12, twfid.length);
        return packet;
    }

    /**
     * The buffer the server's fixed handshake answer ("TQHS", version) is read into.
     */
    public static byte[] fetchServerFixHeaderV3() {
        return new byte[8];
    }

    /**
     * "TQAK", version.
     */
    public static byte[] fetchClientAckV3() {
        byte[] packet = new byte[8];
        System.arraycopy(ACK, 0, packet, 0, 4);
        FormatTransfer.intToHBytes(VERSION, packet, 4);
        return packet;
    }
}
