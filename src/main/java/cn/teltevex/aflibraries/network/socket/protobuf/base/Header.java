package cn.teltevex.aflibraries.network.socket.protobuf.base;

/**
 * The 16-byte header in front of every socket frame, all big-endian:
 * length (int, whole frame including these 16 bytes), version (short), flag (short),
 * serviceId (short), commandId (short), seqnum (short), reserved (short).
 * The protobuf body follows.
 */
public class Header {

    public static final int HEADER_LENGTH = 16;

    private int length;
    private short version;
    private short flag;
    private short serviceId;
    private short commandId;
    private short seqnum;
    private short reserved;

    public Header() {
        length = 0;
        version = 0;
        flag = 0;
        serviceId = 0;
        commandId = 0;
        seqnum = 0;
        reserved = 0;
    }

    public DataBuffer encode() {
        DataBuffer buffer = new DataBuffer(HEADER_LENGTH);
        buffer.writeInt(length);
        buffer.writeShort(version);
        buffer.writeShort(flag);
        buffer.writeShort(serviceId);
        buffer.writeShort(commandId);
        buffer.writeShort(seqnum);
        buffer.writeShort(reserved);
        return buffer;
    }

    /**
     * Reads the 16 header bytes from buffer, leaving it at the start of the body. A buffer with
     * fewer bytes leaves the header unchanged.
     */
    public void decode(DataBuffer buffer) {
        if (buffer == null || buffer.readableBytes() < HEADER_LENGTH) {
            return;
        }
        length = buffer.readInt();
        version = buffer.readShort();
        flag = buffer.readShort();
        serviceId = buffer.readShort();
        commandId = buffer.readShort();
        seqnum = buffer.readShort();
        reserved = buffer.readShort();
    }

    public void setLength(int length) {
        this.length = length;
    }

    public void setVersion(short version) {
        this.version = version;
    }

    public void setFlag(short flag) {
        this.flag = flag;
    }

    public short getServiceId() {
        return serviceId;
    }

    public void setServiceId(short serviceId) {
        this.serviceId = serviceId;
    }

    public short getCommandId() {
        return commandId;
    }

    public void setCommandId(short commandId) {
        this.commandId = commandId;
    }

    public short getSeqnum() {
        return seqnum;
    }

    public void setSeqnum(short seqnum) {
        this.seqnum = seqnum;
    }

    public void setReserved(short reserved) {
        this.reserved = reserved;
    }
}
