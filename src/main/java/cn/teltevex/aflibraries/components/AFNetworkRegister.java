package cn.teltevex.aflibraries.components;

/**
 * Told by {@link NetworkConnectChangedReceiver} when Wi-Fi or mobile data comes or goes.
 */
public interface AFNetworkRegister {
    void wifiNetConnect();

    void wifiNetDisConnect();

    void mobileNetConnect();

    void mobileNetDisConnect();
}
