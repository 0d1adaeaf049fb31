package cn.teltevex.melmetix.ui.consultation.bean;

import java.io.Serializable;

/**
 * One recorded voice clip of a question or answer: its length in whole seconds, the local file it
 * was recorded into and, once uploaded, the file id the server gave it.
 */
public class VoiceEntity implements Serializable {
    private int length;
    private String localAddress;
    private String address;

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public String getLocalAddress() {
        return localAddress;
    }

    public void setLocalAddress(String localAddress) {
        this.localAddress = localAddress;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
