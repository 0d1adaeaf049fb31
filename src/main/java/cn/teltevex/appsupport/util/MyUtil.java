package cn.teltevex.appsupport.util;

import java.util.regex.Pattern;

import cn.teltevex.afframework.config.server.ServerConfig;

/**
 * Server addresses from config_server.xml and the input rules of the account screens.
 */
public class MyUtil {

    /** 2-20 characters: Chinese, digits, letters, underscore, space. */
    private static final Pattern USER_NAME = Pattern.compile("^[\\u4e00-\\u9fa5A-Za-z0-9_ ]{2,20}$");

    /** 6-20 characters: digits, letters, underscore. */
    private static final Pattern PASSWORD = Pattern.compile("^[A-Za-z0-9_]{6,20}$");

    /**
     * Download server address; a stored file's path is appended to it.
     */
    public static String getFileServerAddress() {
        return ServerConfig.getInstance().getServerUrl("DownloadFileServer");
    }

    /**
     * Upload server address.
     */
    public static String getUploadFileServerAddress() {
        return ServerConfig.getInstance().getServerUrl("UploadFileServer");
    }

    /**
     * Address the push connection asks for its socket.
     */
    public static String getPushMessageServerAddress() {
        return ServerConfig.getInstance().getServerUrl("PushMessageServer");
    }

    /**
     * Address of a stored file converted by the transcoding server into the given type.
     */
    public static String getTrans_AddressServer(String filePath, String type) {
        return ServerConfig.getInstance().getServerUrl("Trans_AddressServer") + filePath + "&type=" + type;
    }

    public static boolean checkUserName(String name) {
        return name != null && USER_NAME.matcher(name).matches();
    }

    public static boolean checkPassword(String password) {
        return password != null && PASSWORD.matcher(password).matches();
    }
}
