/*
 * Process-wide registry of configured native-library modules, which checks each module in turn and
 * downloads libraries that are missing or outdated. checkSoLib(callback) starts an asynchronous
 * chain. checkSoLib(index) chooses download or timestamp comparison for one module. downloadSo and
 * checkUpdate then walk that module's file list one file at a time from their callbacks, and the
 * last file hands off to the next module until onSuccess. setAvailable(true) and all addSoLib
 * calls must come before checkSoLib, because the chain reads the shared list by index. A download,
 * copy or timestamp failure ends the chain with onFailed and a toast.
 */
package cn.teltevex.soloader;

import android.widget.Toast;

import cn.teltevex.afframework.AFCallback;
import cn.teltevex.afframework.component.so.SoLoader;
import cn.teltevex.afframework.network.DownloadManager;
import cn.teltevex.aflibraries.components.AFApplication;
import cn.teltevex.aflibraries.exception.ConfigException;
import cn.teltevex.aflibraries.utils.Logger;
import cn.teltevex.aflibraries.utils.file.FileUtil;
import cn.teltevex.base.CallbackBase;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SoLoaderManager {

    private static SoLoaderManager instance;
    /**
     * Modules in registration order; the recursive check methods pass positions in this list to
     * each other.
     */
    private List<Entity> soLibs = new ArrayList<>();
    private static final String Ext_So = ".so";
    /**
     * Stays false until setAvailable(true), and checkSoLib throws while it is false.
     */
    private boolean isAvailable = false;

    private SoLoaderManager() {
    }

    /**
     * Creates the instance lazily; the second null check inside the lock stops two threads that
     * both saw null from creating two managers.
     */
    public static SoLoaderManager getInstance() {
        if (instance == null) {
            synchronized (SoLoaderManager.class) {
                if (instance == null) {
                    instance = new SoLoaderManager();
                }
            }
        }
        return instance;
    }

    public void setAvailable(boolean available) {
        isAvailable = available;
    }

    /**
     * 添加so库
     *
     * @param entity
     */
    public void addSoLib(Entity entity) {
        this.soLibs.add(entity);
    }

    public List<Entity> getSoLibs() {
        return soLibs;
    }

    /**
     * 检测android so库是否齐全并下载服务器对应的so库
     *
     * @param callback
     */
    public void checkSoLib(SoLoaderCallback<String> callback) {
        if (!isAvailable) {
            throw new ConfigException("未启用so加载器");
        }
        // Every step reports only through the callback, so without one the check is skipped after
        // logging.
        if (callback == null) {
            Logger.getLogger().e("callback为null");
            return;
        }
        // With no modules, success is reported at once and onStart is never called.
        if (soLibs.size() == 0) {
            callback.onSuccess(AFApplication.applicationContext.getString(R.string.init_success));
        } else {
            // onStart gets the number of modules, not files; onChangeComponent later reports the
            // 1-based module number.
            callback.onStart(soLibs.size());
            checkSoLib(0, callback);
        }
    }

    private void checkSoLib(final int moduleIndex, final SoLoaderCallback<String> callback) {
        // Past the last position, for example index 3 with 3 modules, the chain is complete.
        if (moduleIndex > soLibs.size() - 1) {
            callback.onSuccess(AFApplication.applicationContext.getString(R.string.init_success));
            return;
        }
        callback.onChangeComponent(moduleIndex + 1);
        callback.onProcess(0);
        final Entity entity = soLibs.get(moduleIndex);
        // A single missing file sends the whole module back to download from its first file, even
        // files that are already present.
        boolean allExist = true;
        for (int i = 0; i < entity.getSoLibs().size(); i++) {
            boolean isExsit = SoLoader.hasLibrary(entity.getSoLibs().get(i) + Ext_So);
            if (!isExsit) {
                allExist = false;
                break;
            }
        }
        if (!allExist) {
            String msg = AFApplication.applicationContext.getString(R.string.download) + " " + entity.getDesc();
            callback.onChangeDes(msg);
            downloadSo(moduleIndex, 0, callback);
        } else {
            //判断下有没有进行更新
            String msg = AFApplication.applicationContext.getString(R.string.check_update) + " " + entity.getDesc();
            callback.onChangeDes(msg);
            checkUpdate(moduleIndex, 0, callback);
        }
    }


    private void downloadSo(final int moduleIndex, final int index, final SoLoaderCallback<String> callback) {
        final Entity entity = soLibs.get(moduleIndex);
        final String fileName = entity.getSoLibs().get(index) + Ext_So;
        SoLoader.deleteFile(fileName);
        // The file is saved under the download directory first, and it is copied to the library
        // location only after the download succeeds.
        final String downloadPath = FileUtil.getStorageDownloadPath() + "/" + fileName;
        URL url = SoLoader.getLibraryServerPath(entity.getModleName(), fileName);
        // Without a URL the file cannot be fetched, so the chain stops with onFailed and onSuccess
        // is never reached.
        if (url == null) {
            Logger.getLogger().e("服务器so文件地址错误");
            String msg = AFApplication.applicationContext.getResources().getString(R.string.init_error) + "\n" + AFApplication.applicationContext.getResources().getString(R.string.copy_file_fail);
            Toast.makeText(AFApplication.applicationContext, msg, Toast.LENGTH_LONG).show();
            callback.onFailed(msg);
            return;
        }
        DownloadManager.getInstance().download(AFApplication.applicationContext, url, downloadPath, new AFCallback<String>() {

            @Override
            public void onStart(String s) {
                Logger.getLogger().d("开始下载so文件：" + fileName);
            }

            @Override
            public void onProcess(int process) {
                Logger.getLogger().d("正在下载so文件：" + fileName + "，进度：" + process);
                // Scales per-file progress into module progress. With 4 files, file index 2 at 50%
                // gives 50/4 + 2*100/4 = 12 + 50 = 62; integer division truncates each term.
                callback.onProcess(process / entity.getSoLibs().size() + index * 100 / entity.getSoLibs().size());
            }

            @Override
            public void onSuccess(String s) {
                Logger.getLogger().d("下载so文件：" + fileName + "已完成，保存目录：" + s);
                boolean hasCopy = SoLoader.copyToData(downloadPath, fileName);
                if (hasCopy) {
                    // Files are fetched strictly one after another, and each is started from the
                    // previous file's success callback.
                    if (index < entity.getSoLibs().size() - 1) {
                        downloadSo(moduleIndex, index + 1, callback);
                    } else {
                        // After the module's last file the next module is checked; after the last
                        // module success is reported directly.
                        if (moduleIndex < soLibs.size() - 1) {
                            checkSoLib(moduleIndex + 1, callback);
                        } else {
                            callback.onSuccess(AFApplication.applicationContext.getResources().getString(R.string.init_success));
                        }
                    }
                } else {
                    Logger.getLogger().e("拷贝文件失败");
                    String msg = AFApplication.applicationContext.getResources().getString(R.string.init_error) + "\n" + AFApplication.applicationContext.getResources().getString(R.string.copy_file_fail);
                    Toast.makeText(AFApplication.applicationContext, msg, Toast.LENGTH_LONG).show();
                    callback.onFailed(msg);
                }
            }

            @Override
            public void onFailed(String s) {
                // The downloader's error text is dropped; the caller gets the same generic message
                // used for a failed copy.
                String msg = AFApplication.applicationContext.getResources().getString(R.string.init_error) + "\n" + AFApplication.applicationContext.getResources().getString(R.string.copy_file_fail);
                Toast.makeText(AFApplication.applicationContext, msg, Toast.LENGTH_LONG).show();
                callback.onFailed(msg);
            }

        });
    }

    /**
     * Compares one library's server modification time with its local file. It then moves to the
     * next file or module, or restarts the module's download from the first file.
     */
    private void checkUpdate(final int moduleIndex, final int index, final SoLoaderCallback<String> callback) {
        final Entity entity = soLibs.get(moduleIndex);
        final String fileName = entity.getSoLibs().get(index) + Ext_So;
        SoLoader.lastModified_Service(entity.getModleName(), fileName, new CallbackBase<String>() {
            @Override
            public void onSuccess(String data) {
                // data must be a date string that the deprecated Date(String) constructor can
                // parse; otherwise it throws IllegalArgumentException inside this callback.
                long serviceTime = new Date(data).getTime();
                File file = new File(SoLoader.getLibraryPath(fileName));
                if (file.exists()) {
                    // Progress counts files checked so far: file index 1 of 4 reports (1+1)*100/4
                    // = 50.
                    callback.onProcess((index + 1) * 100 / entity.getSoLibs().size());
                    long localTime = file.lastModified();
                    Logger.getLogger().e("so文件更新时间：" + data + " 转为时间戳：" + serviceTime + "\n本地so文件更新时间：" + localTime);
                    // A server time newer than the local file triggers a re-download of all of the
                    // module's files from index 0, not just this one.
                    if (localTime < serviceTime) {
                        downloadSo(moduleIndex, 0, callback);
                    } else {
                        if (index < entity.getSoLibs().size() - 1) {
                            checkUpdate(moduleIndex, index + 1, callback);
                        } else {
                            if (moduleIndex < soLibs.size() - 1) {
                                checkSoLib(moduleIndex + 1, callback);
                            } else {
                                callback.onSuccess(AFApplication.applicationContext.getResources().getString(R.string.init_success));
                            }
                        }
                    }
                } else {
                    // A missing local file likewise sends the whole module back to download.
                    downloadSo(moduleIndex, 0, callback);
                }
            }

            @Override
            public void onFailed(String error) {
                // If the server time cannot be read, the whole chain stops instead of skipping the
                // update check.
                Logger.getLogger().e("尝试更新组建失败：" + error);
                String msg = AFApplication.applicationContext.getResources().getString(R.string.init_error);
                Toast.makeText(AFApplication.applicationContext, msg, Toast.LENGTH_LONG).show();
                callback.onFailed(msg);
            }
        });
    }


}
