package cn.teltevex.aflibraries.utils.file;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import cn.teltevex.aflibraries.components.AFApplication;
import cn.teltevex.aflibraries.utils.Logger;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * File paths of the app (all under Android/data/&lt;package&gt; on external storage, each made when
 * asked for) and small file helpers. Paths are returned without a trailing "/".
 */
public class FileUtil {

    private static String packageRoot(Context context) {
        return Environment.getExternalStorageDirectory() + "/Android/data/" + context.getPackageName();
    }

    private static String makeDir(String path) {
        File dir = new File(path);
        if (!dir.exists() && !dir.mkdirs()) {
            Logger.getLogger().e("创建目录失败：" + path);
        }
        return path;
    }

    /**
     * @return the directory downloads are saved in
     */
    public static String getStorageDownloadPath() {
        return makeDir(packageRoot(AFApplication.applicationContext) + "/download");
    }

    /**
     * @return the directory converted documents are written to
     */
    public static String getPackageDocumentPath() {
        return makeDir(packageRoot(AFApplication.applicationContext) + "/document");
    }

    /**
     * @return the directory photos taken by the app are saved in
     */
    public static String getPackageDCIMPath(Context context) {
        return makeDir(packageRoot(context) + "/DCIM");
    }

    /**
     * @return the directory crash logs are written to
     */
    public static String getPackageCrashPath(Context context) {
        return makeDir(packageRoot(context) + "/crash");
    }

    /**
     * A new file path in dir, named after the media type and the current time, e.g.
     * dir/picture_20240101_120000_123.jpg. The file itself is not created.
     */
    public static String createMediaFilePath(String dir, String mediaType) {
        String ext;
        if ("video".equals(mediaType)) {
            ext = ".mp4";
        } else if ("audio".equals(mediaType)) {
            ext = ".amr";
        } else {
            ext = ".jpg";
        }
        makeDir(dir);
        String time = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date());
        return dir + "/" + mediaType + "_" + time + ext;
    }

    /**
     * @return whether path names an existing file
     */
    public static boolean isAvailable(String path) {
        return !TextUtils.isEmpty(path) && new File(path).isFile();
    }

    /**
     * @return the extension of a file name or path, lower case and without the dot ("" when none)
     */
    public static String getFileExtension(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        String name = path.substring(path.lastIndexOf('/') + 1);
        int query = name.indexOf('?');
        if (query >= 0) {
            name = name.substring(0, query);
        }
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.US);
    }

    /**
     * @param extension the ending to match, e.g. ".log" (case ignored)
     * @return a filter accepting files whose names end in extension
     */
    public static FileFilter getFileExtensionFilter(final String extension) {
        return new FileFilter() {
            @Override
            public boolean accept(File file) {
                return file.isFile() && file.getName().toLowerCase(Locale.US).endsWith(extension.toLowerCase(Locale.US));
            }
        };
    }

    /**
     * Reads at most maxBytes bytes of file as UTF-8 text; "" when it cannot be read.
     */
    public static String readFile(File file, int maxBytes) {
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int len;
            while (out.size() < maxBytes && (len = in.read(buffer, 0, Math.min(buffer.length, maxBytes - out.size()))) != -1) {
                out.write(buffer, 0, len);
            }
            return new String(out.toByteArray(), "UTF-8");
        } catch (IOException e) {
            Logger.getLogger().e("读取文件失败：" + e.getMessage());
            return "";
        } finally {
            close(in);
        }
    }

    /**
     * Writes bytes to dir/fileName, replacing an older file of that name.
     *
     * @return the file, or null when it could not be written
     */
    public static File getFile(byte[] bytes, String dir, String fileName) {
        makeDir(dir);
        File file = new File(dir, fileName);
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            out.write(bytes);
            return file;
        } catch (IOException e) {
            Logger.getLogger().e("写入文件失败：" + e.getMessage());
            return null;
        } finally {
            close(out);
        }
    }

    /**
     * The file system path behind a uri picked from the gallery or a file manager: a file uri's
     * own path, or the data column of a content uri. A content uri without one is copied into the
     * download directory and that copy's path returned. Null when nothing can be read.
     */
    public static String getFilePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        if (!ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            return null;
        }
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                if (index >= 0 && !TextUtils.isEmpty(cursor.getString(index))) {
                    return cursor.getString(index);
                }
            }
        } catch (Exception e) {
            Logger.getLogger().e("查询文件路径失败：" + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        InputStream in = null;
        OutputStream out = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            String name = uri.getLastPathSegment();
            File copy = new File(getStorageDownloadPath(), "picked_" + System.currentTimeMillis() + "_"
                    + (name == null ? "file" : name.replace('/', '_').replace(':', '_')));
            out = new FileOutputStream(copy);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return copy.getAbsolutePath();
        } catch (Exception e) {
            Logger.getLogger().e("读取文件失败：" + e.getMessage());
            return null;
        } finally {
            close(in);
            close(out);
        }
    }

    /** Closes c if it is there; a failing close is ignored. */
    public static void close(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }
}
