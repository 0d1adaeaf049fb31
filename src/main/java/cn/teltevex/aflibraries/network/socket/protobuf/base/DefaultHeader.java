package cn.teltevex.aflibraries.network.socket.protobuf.base;

import cn.teltevex.aflibraries.network.socket.support.SequenceNumberMaker;

/**
 * Header of a request the client sends: protocol version 1, no flags, and the next sequence
 * number, under which the reply's listener waits.
 */
public class DefaultHeader extends Header {

    public static final short PROTOCOL_VERSION = 1;

    public DefaultHeader(int serviceId, int commandId) {
        setVersion(PROTOCOL_VERSION);
        setFlag((short) 0);
        setServiceId((short) serviceId);
        setCommandId((short) commandId);
        setSeqnum(SequenceNumberMaker.getInstance().make());
        setReserved((short) 0);
    }
}
