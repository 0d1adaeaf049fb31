package cn.teltevex.aflibraries.components;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import cn.teltevex.aflibraries.network.netcheck.NoneNetworkDialogManager;
import cn.teltevex.aflibraries.utils.Logger;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Registered by AFApplication for the Wi-Fi and connectivity broadcasts. On each broadcast it
 * reads the active network and tells every registered {@link AFNetworkRegister} which of Wi-Fi and
 * mobile data came or went since the last broadcast. The first broadcast reports the state as it
 * is. With no network left, the no-network dialog is shown when a dialog class was set, and
 * dismissed when a network comes back.
 */
public class NetworkConnectChangedReceiver extends BroadcastReceiver {

    private static List<AFNetworkRegister> registers = new CopyOnWriteArrayList<>();
    /**
     * Last state reported; null before the first broadcast.
     */
    private static Boolean wifiConnected = null;
    private static Boolean mobileConnected = null;

    /**
     * Adds a listener; adding the same instance again has no effect.
     */
    public static void addRegisterNetwork(AFNetworkRegister register) {
        if (register != null && !registers.contains(register)) {
            registers.add(register);
        }
    }

    public static void removeRegisterNetwork(AFNetworkRegister register) {
        registers.remove(register);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        boolean connected = info != null && info.isConnected();
        boolean wifi = connected && info.getType() == ConnectivityManager.TYPE_WIFI;
        boolean mobile = connected && info.getType() == ConnectivityManager.TYPE_MOBILE;
        dispatch(wifi, mobile);
    }

    private static synchronized void dispatch(boolean wifi, boolean mobile) {
        Boolean oldWifi = wifiConnected;
        Boolean oldMobile = mobileConnected;
        wifiConnected = wifi;
        mobileConnected = mobile;

        // Losses first, so a switch from Wi-Fi to mobile data ends with the mobile connect.
        if (!wifi && (oldWifi == null || oldWifi)) {
            Logger.getLogger().d("--->Wi-Fi断开");
            for (AFNetworkRegister register : registers) {
                register.wifiNetDisConnect();
            }
        }
        if (!mobile && (oldMobile == null || oldMobile)) {
            Logger.getLogger().d("--->手机网络断开");
            for (AFNetworkRegister register : registers) {
                register.mobileNetDisConnect();
            }
        }
        if (wifi && (oldWifi == null || !oldWifi)) {
            Logger.getLogger().d("--->Wi-Fi已连接");
            for (AFNetworkRegister register : registers) {
                register.wifiNetConnect();
            }
        }
        if (mobile && (oldMobile == null || !oldMobile)) {
            Logger.getLogger().d("--->手机网络已连接");
            for (AFNetworkRegister register : registers) {
                register.mobileNetConnect();
            }
        }

        NoneNetworkDialogManager dialogManager = NoneNetworkDialogManager.getInstance();
        if (dialogManager.hasDialog()) {
            if (!wifi && !mobile) {
                dialogManager.show();
            } else {
                dialogManager.dismiss();
            }
        }
    }
}
