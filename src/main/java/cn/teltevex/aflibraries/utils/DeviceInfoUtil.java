/*
 * Static helpers that read device facts from Android system services and Build fields: brand and
 * model, OS release, a device identifier, the subscriber id, external storage state, default
 * display metrics and CPU ABI. getDeviceId, getDisplayMetrics and getDisplay read
 * AFApplication.applicationContext, so it must be set first. getDeviceId falls back from the
 * telephony device id to the Wi-Fi MAC address and then to a fixed default string.
 */
package cn.teltevex.aflibraries.utils;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import cn.teltevex.aflibraries.components.AFApplication;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class DeviceInfoUtil {

	/**
	 * Returned by getDeviceId and getImie when no better identifier is available.
	 */
	private static String DEFAULT_STRING = "default.example";
	/**
	 * 获取手机型号
	 */
	public static String getDeviceInfo(){
		String info = android.os.Build.BRAND + " " + android.os.Build.MODEL; 
		return info;
	}
	/**
	 * 获取手机系统版本
	 */
	public static String getSystemVersion(){
		return android.os.Build.VERSION.RELEASE;
	}
	
	/**
	 * 获取设备号 
	 */
	public static String getDeviceId(){
		TelephonyManager tm = (TelephonyManager) AFApplication.applicationContext.getSystemService(Context.TELEPHONY_SERVICE);
        String imei = tm.getDeviceId();
        // A non-empty device id is URL-encoded as UTF-8; on an encoding error the raw value is
        // kept.
        if(imei != null && imei.length()>0){
        	try {
	    		imei = URLEncoder.encode(imei, "UTF-8");
	    	} catch (UnsupportedEncodingException e) {
	    		e.printStackTrace();
	    	}
        }else {
            //如果imei号不存在  那就使用mac地址来充当imei吧
            String macAddress = getMacAddress(AFApplication.application);

            if(macAddress != null && macAddress.length()>0){
            // The prefix marks the value as MAC-derived, so a MAC of aa:bb:cc:dd:ee:ff yields
            // "macaabbccddeeff".
            imei="mac"+macAddress;
        }else {
            //实在没办法了  就读取默认字符串
            imei = DEFAULT_STRING;
        }
    }
	return imei;
}

private	static String getMacAddress(Context ctx){
    WifiManager wifiManager = (WifiManager) ctx.getSystemService(Context.WIFI_SERVICE);
    WifiInfo wifiInfo = wifiManager.getConnectionInfo();
    String macAddress = "";
    // Missing connection info or MAC gives an empty string, which getDeviceId treats as no MAC;
    // otherwise colons are removed.
    if (wifiInfo == null || wifiInfo.getMacAddress() == null) {
        macAddress = "";
    } else {
        macAddress = wifiInfo.getMacAddress().replaceAll(":", "");
    }
    return macAddress;
}
	/**
	 * 获得imie
	 */
	public static String getImie(Context ctx){
		TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);  
		String scriber =tm.getSubscriberId();
		// Only null falls back to the default; an empty subscriber id is encoded and returned as
		// empty.
		if(scriber != null ){
			try {
				scriber = URLEncoder.encode(scriber,"utf-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}else{
			scriber = DEFAULT_STRING;
		}
		return scriber;
	}
	/**
	 * 判断SD卡是否存在
	 */
	public static boolean hasSDCard(){
		// True only when the state is exactly MEDIA_MOUNTED, so a read-only mount counts as
		// absent.
		boolean status = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
		return status;
		
	}
	
	/**
	 * 获取默认屏幕的显示参数
	 */
	public static DisplayMetrics getDisplayMetrics(){
		DisplayMetrics dm = new DisplayMetrics();  
		WindowManager windowManager = (WindowManager) AFApplication.applicationContext.getSystemService(Context.WINDOW_SERVICE);
		// Fills the fresh DisplayMetrics in place from the default display.
		windowManager.getDefaultDisplay().getMetrics(dm);
		return dm;
	}

	/**
	 * 获取默认屏幕
	 */
	public static Display getDisplay() {
		WindowManager windowManager = (WindowManager) AFApplication.applicationContext.getSystemService(Context.WINDOW_SERVICE);
		return windowManager.getDefaultDisplay();
	}

	/**
	 *  获取Cpu ABI，比如
	 *  armeabi-v7a, armeabi, x86
	 */
	public static String getCpuABI() {
		return android.os.Build.CPU_ABI;
	}
}
