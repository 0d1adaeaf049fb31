/*
 * Makes a full URL from a bare file name or relative path by putting the download server address
 * in front, unless it already starts with "http".
 */
package cn.teltevex.melmetix.util;

import cn.teltevex.afframework.config.ServerConfig;

public class FilePathUtil {



    /**
     * 将文件名称 或者路径文件转换为全路径
     */
    public static String convertPath(String filePath) {
        if (!filePath.startsWith("http")) {
            return ServerConfig.getInstance().getServerUrl("DownloadFileServer") + filePath;
        }
        return filePath;
    }
}
