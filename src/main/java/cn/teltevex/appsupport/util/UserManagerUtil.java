/*
 * Keeps the logged-in user's session data in one persistent key-value store named
 * "MelmeTixTeacher", each value under its own key. Plain strings are written directly and read
 * back with null or empty turned into "". The user profile and the current class are serialized to
 * JSON with Gson on write and parsed back on read. Flags are stored as booleans, and clear()
 * blanks the login fields and the class entry.
 */
package cn.teltevex.appsupport.util;

import android.text.TextUtils;

import cn.teltevex.aflibraries.utils.storage.SPStoreUtil;

import com.google.gson.Gson;

import melmetix.classmanager.api.GetClassListForS;
import melmetix.login.api.GetUserInfo;

public class UserManagerUtil {

    public static void putloginID(String loginid) {
        SPStoreUtil.putString("MelmeTixTeacher", "userID", loginid);
    }

    public static String getloginID(){
        String loginid = SPStoreUtil.getString("MelmeTixTeacher", "userID");
        // Normalizes a missing or empty value to "", so callers never get null from this getter or
        // the three like it below.
        if (TextUtils.isEmpty(loginid)){
            loginid = "";
        }
        return loginid;
    }

    public static void putUserType(String userType){
        SPStoreUtil.putString("MelmeTixTeacher", "userType", userType);
    }

    public static String getUserType(){
        String userType = SPStoreUtil.getString("MelmeTixTeacher", "userType");
        if (TextUtils.isEmpty(userType)){
            userType = "";
        }
        return userType;
    }

    public static void putAccount(String account){
        SPStoreUtil.putString("MelmeTixTeacher", "account", account);
    }

    public static String getAccount(){
        String account = SPStoreUtil.getString("MelmeTixTeacher","account");
        if (TextUtils.isEmpty(account)){
            account = "";
        }
        return account;
    }

    public static void putPassword(String password){
        SPStoreUtil.putString("MelmeTixTeacher", "password", password);
    }

    public static String getPassword(){
        String password = SPStoreUtil.getString("MelmeTixTeacher","password");
        if (TextUtils.isEmpty(password)){
            password ="";
        }
        return password;
    }

    /**
     * 保存当前登录用户信息
     * @param userInfo
     */
    public static void putUserInfo(GetUserInfo.Data userInfo) {
        // A new Gson per call keeps no shared state; passing null serializes to the JSON text
        // null.
        Gson gson = new Gson();
        String userinfo = gson.toJson(userInfo);
        SPStoreUtil.putString("MelmeTixTeacher", "userInfo", userinfo);
    }

    /**
     * 获取当前登录用户信息
     * @return
     */
    public static GetUserInfo.Data getUserInfo() {
        String json = SPStoreUtil.getString("MelmeTixTeacher", "userInfo");
        Gson gson = new Gson();
        // Returns null when the stored text is null or empty, since Gson yields null for such
        // input, so callers must check before use.
        GetUserInfo.Data userInfo = gson.fromJson(json, GetUserInfo.Data.class);
        return userInfo;
    }

    /**
     * 保存是否已入班
     * @param isFlag
     */
    public static void putJoinSjClass(boolean isFlag){
        SPStoreUtil.putBoolean("MelmeTixTeacher","isJoinSjClass",isFlag);
    }

    /**
     * 是否已入班
     * @return
     */
    public static boolean getJoinSjClass(){
        boolean isFlag = SPStoreUtil.getBoolean("MelmeTixTeacher","isJoinSjClass");
        return isFlag;
    }

    /**
     * 保存当前所在班级
     * @param classInfo
     */
    public static void putJoinSjClassInfo(GetClassListForS.Data_sub classInfo){
        Gson gson = new Gson();
        String classinfo = gson.toJson(classInfo);
        SPStoreUtil.putString("MelmeTixTeacher", "mySjClassInfo", classinfo);
    }

    /**
     * 获取当前所在班级信息
     * @return
     */
    public static GetClassListForS.Data_sub getJoinSjClassInfo(){
        String json = SPStoreUtil.getString("MelmeTixTeacher", "mySjClassInfo");
        Gson gson = new Gson();
        // Fields absent from the stored JSON keep their defaults and unknown ones are ignored, so
        // a changed class shape parses without failing.
        GetClassListForS.Data_sub classInfo = gson.fromJson(json, GetClassListForS.Data_sub.class);
        return classInfo;
    }

    /**
     * 移除班级信息
     */
    public static void removeJoinSjClassInfo(){
        // Writes an empty string instead of removing the key, which is enough because
        // getJoinSjClassInfo then parses it to null.
        SPStoreUtil.putString("MelmeTixTeacher","mySjClassInfo","");
    }

    /**
     * 保存当前绑定家长关系弹框是否不在提醒
     * @param isFlag
     */
    public static void putNoRemindBindParentGxDialog(boolean isFlag){
        SPStoreUtil.putBoolean("MelmeTixTeacher","NoRemindBindParentGx",isFlag);
    }

    /**
     * 获取当前绑定家长关系弹框是否不在提醒
     * @return
     */
    public static boolean getNoRemindBindParentGxDialog(){
        return SPStoreUtil.getBoolean("MelmeTixTeacher","NoRemindBindParentGx");
    }

    /**
     * 移除绑定家长关系弹框是否不在提醒的设置
     */
    public static void removeNoRemindBindParentGxDialog(){
        SPStoreUtil.putBoolean("MelmeTixTeacher","NoRemindBindParentGx",false);
    }

    /**
     * 清除登录相关配置信息
     */
    public static  void clear()
    {
        // Only the login ID, password and class entry are blanked; user type, account, saved
        // profile and both flags keep their values.
        putloginID("");
        putPassword("");
        removeJoinSjClassInfo();
    }
}
