package com.garsadex.ssl.service.timeqry;

/**
 * A packet the client sends (see TQProtocol): type, time and the session id as the payload.
 */
public class ClientMessage {

    public byte[] pack(int type, int time, byte[] session) {
        byte[] packet = new byte[TQProtocol.HEADER_LEN + session.length];
        System.arraycopy(TQProtocol.MAGIC, 0, packet, 0, TQProtocol.MAGIC.length);
        FormatTransfer.intToHBytes(type, packet, TQProtocol.TYPE_OFFSET);
        FormatTransfer.intToHBytes(time, packet, TQProtocol.TIME_OFFSET);
        FormatTransfer.intToHBytes(session.length, packet, TQProtocol.LENGTH_OFFSET);
        System.arraycopy(session, 0, packet, TQProtocol.HEADER_LEN, session.length);
        return packet;
    }
}
