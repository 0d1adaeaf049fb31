/*
 * Computes a file's MD5 digest by streaming it in 1 KB chunks and returns it as lowercase hex,
 * logging the result.
 */
package cn.teltevex.aflibraries.utils;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Util {
    @Nullable
    public static String getFileMD5(@NonNull File file) {
        // Stays null if MD5 is unavailable or the file cannot be read, and that null is what
        // callers get.
        String lowerCaseMD5 = null;
        MessageDigest digest;
        FileInputStream in = null;
        byte buffer[] = new byte[1024];
        int len;
        try {
            digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            // Loops until read returns -1 at end of file, feeding only the bytes actually read
            // into the digest.
            while ((len = in.read(buffer)) > 0) {
                digest.update(buffer, 0, len);
            }
            byte[] b = digest.digest();
            StringBuilder HexStr = new StringBuilder();
            int length = b.length;
            for (int i = 0; i < length; i++) {
                // Adding 0x100 forces three hex digits and substring(1) drops the leading one, so
                // byte 0x0a becomes "10a" then "0a", keeping leading zeros.
                HexStr.append(Integer.toString((b[i] & 0xff) + 0x100, 16).substring(1));
            }
            lowerCaseMD5 = HexStr.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closes the stream on every path, including after a read error.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        Logger.getLogger().d("--->文件MD5：" + lowerCaseMD5);
        return lowerCaseMD5;
    }

}
