/*
 * Shows a PDF in a full-screen activity once the two native PDF libraries are present and up to
 * date. onCreate only calls checkSoLibrary, which either compares each library's local
 * modification time with the server's (checkUpdate) or downloads it (downloadSo). Both chains
 * handle libmodpdfium.so first and libjniPdfium.so second, and only after the second succeeds do
 * they call initView and then initData, which reads the intent extras and hands the file to
 * PDFViewFragment. The fragment reports page changes through onPageChanged, which keeps pageNumber
 * current, and both exit paths return that page, one-based, as "progress" with RESULT_CODE. Any
 * download, copy or server-time failure shows a toast and finishes the activity.
 */
package cn.teltevex.appsupport.ui;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.teltevex.afframework.AFCallback;
import cn.teltevex.afframework.component.so.SoLoader;
import cn.teltevex.afframework.network.DownloadManager;
import cn.teltevex.aflibraries.utils.Logger;
import cn.teltevex.aflibraries.utils.file.FileUtil;
import cn.teltevex.appsupport.R;
import cn.teltevex.appsupport.ui.widget.WaitingViewManager;
import cn.teltevex.base.CallbackBase;
import cn.teltevex.pdfviewer.PDFInterface;
import cn.teltevex.pdfviewer.PDFViewFragment;

import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.net.URL;
import java.util.Date;

/**
 * PDF浏览组件
 */
public class TyPDFViewActivity extends AppCompatActivity implements PDFInterface{

    private static final String TAG = TyPDFViewActivity.class.getSimpleName();
    /**
     * Assigned only in initView, so it stays null until the library checks have finished.
     */
    PDFViewFragment pdfFragment;//PDF浏览器fragment

    // 入参类型 ：资源类型、Uri类型、文件类型、路径类型
    public static final int Type_Asset = 1, Type_Uri = 2, Type_File = 3, Type_Path = 4;

    /**
     * Title base text: derived from the asset name, path or Uri, or taken from the "fileName"
     * extra, and reused by onPageChanged.
     */
    String pdfFileName;//文件名称


    /**
     * Used as the result code on both back paths, in place of RESULT_OK.
     */
    public static final int RESULT_CODE = 300;
    private static final int REQUEST_CODE = 42;
    Uri uri;
    /**
     * Zero-based page index; the intent and the returned result are one-based, e.g. progress 5
     * becomes 4 here and is returned as 5 again.
     */
    Integer pageNumber = 0;
    TextView tvTitle = null;
    ImageView ivBack;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set; the layout is set only
        // later, in initView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        // The layout is not inflated here; initView and initData run only after the native
        // libraries are verified or downloaded.
        checkSoLibrary();
    }

    private void initView() {
        setContentView(R.layout.activity_pdf_view);
        pdfFragment = (PDFViewFragment) getFragmentManager()
                .findFragmentById(R.id.pdfFragment);//获取PDF浏览器对象
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        ivBack = (ImageView) findViewById(R.id.ivBack);
        // The layout may not provide a back image, so the listener is attached only when it
        // exists.
        if (ivBack != null) {
            ivBack.setOnClickListener(clickListener);
        }
    }

    private void initData() {
        // 接收传入的地址参数
        Intent intent = getIntent();
        String filePath = intent.getStringExtra("filePath");//接收参数  文件地址
        // A missing or empty path ends the activity before the fragment is given anything.
        if (filePath == null || filePath.isEmpty()) {
            Log.e("teltevex", "入参中文件地址错误");
            finish();
            return;
        }

        // Defaults to Type_Path when the extra is absent.
        int pathType = intent.getIntExtra("pathType", Type_Path);//接收参数 文件地址类型

        // Defaults to the first page when no "progress" extra is given.
        pageNumber = intent.getIntExtra("progress", 1); //接收参数  默认显示第一页
        if (pageNumber < 1) {
            Log.e(TAG, "初始页数不合法");
            finish();
        } else {
            pageNumber = pageNumber - 1; //默认值从0开始
        }

        // 设置文件信息 Asset资源文件||FilePath文件路径||URI  显示的页数
        if (pathType == Type_Asset) {
            pdfFileName = filePath;
            pdfFragment.displayFromAsset(filePath, pageNumber);
        } else if (pathType == Type_Path || pathType == Type_File) {
            // Keeps the text after the last '/', e.g. "/sdcard/doc/a.pdf" gives "a.pdf"; with no
            // '/', lastIndexOf gives -1, so the whole string is kept.
            pdfFileName = filePath.substring(filePath.lastIndexOf("/") + 1);

            pdfFragment.displayFromFilePath(filePath, pageNumber);
        } else if (pathType == Type_Uri) {
            // Any pathType other than 1 to 4 displays nothing, and the title then comes only from
            // the "fileName" extra.
            uri = Uri.parse(filePath);
            pdfFileName = getFileName(uri);
            pdfFragment.displayFromUri(uri, pageNumber);
        }
        // An explicit "fileName" extra overrides whatever name was derived above.
        String intentFileName = intent.getStringExtra("fileName");//接收参数  文件名称
        if (intentFileName != null && !intentFileName.isEmpty()) {
            pdfFileName = intentFileName;
        }
        tvTitle.setText(pdfFileName);//设置文件名称
    }


    //页面改变回调方法
    @Override
    public void onPageChanged(int page, int pageCount) {
        pageNumber = page;
        // The fragment's page is zero-based, so page 0 of 12 shows as "name   1／12".
        tvTitle.setText(String.format("%s   %s／%s", pdfFileName, page + 1, pageCount));
    }

    //获取Uri对应的文件名称
    public String getFileName(Uri uri) {
        String result = null;
        // For content Uris the provider's display name is queried; other schemes fall through to
        // the last path segment.
        if (uri.getScheme().equals("content")) {
            Cursor cursor = getContentResolver().query(uri, null, null, null, null);
            try {
                if (cursor != null && cursor.moveToFirst()) {
                    result = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                }
            } finally {
                // Closed in finally so the cursor is released even if reading the name throws.
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        // Also covers a content query that returned no row.
        if (result == null) {
            result = uri.getLastPathSegment();
        }
        return result;
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        // Converts back to the one-based page the caller passed in.
        intent.putExtra("progress", pageNumber + 1);
        setResult(RESULT_CODE, intent);
        super.onBackPressed();
    }


    /**
     * 点击事件监听
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Same result as onBackPressed, but the activity is closed with finish directly.
            int id = v.getId();
            if (id == R.id.ivBack) {
                // 返回按钮
                Intent intent = new Intent();
                intent.putExtra("progress", pageNumber + 1);
                setResult(RESULT_CODE, intent);
                finish();
            }
        }
    };

    /**
     * 检测pdf加载库
     */
    private void checkSoLibrary() {
        // Both libraries must exist for an update check; otherwise the download chain starts with
        // libmodpdfium.so, which then fetches libjniPdfium.so.
        if (SoLoader.hasLibrary("libmodpdfium.so")
                && SoLoader.hasLibrary("libjniPdfium.so")) {
            checkUpdate("libmodpdfium.so");// 检测更新
        } else {
            downloadSo("libmodpdfium.so");
        }
    }

    /**
     * 下载pdf动态库
     *
     * @param fileName
     */
    private void downloadSo(final String fileName) {
        // 显示等待提示
        WaitingViewManager.getInstance().show(this);
        // 删除原有文件
        SoLoader.deleteFile(fileName);
        // 下载文件保存路径
        String downloadPath = FileUtil.getStorageDownloadPath() + "/" + fileName;
        // 获取so资源文件服务器地址
        URL serverURL = SoLoader.getLibraryServerPath("pdf", fileName);
        // Without a server address nothing can be downloaded, so the activity ends with the
        // init-error toast.
        if (serverURL == null) {
            Logger.getLogger().e("服务器so文件地址错误");
            Toast.makeText(this, getResources().getString(R.string.init_error) + "\n" + getResources().getString(R.string.copy_file_fail), Toast.LENGTH_LONG).show();
            finish();
        } else {
            // 下载so资源文件
            DownloadManager.getInstance().download(this, serverURL, downloadPath, new AFCallback<String>() {
                @Override
                public void onStart(String s) {
                    Logger.getLogger().d("开始下载so文件：" + fileName);
                }

                @Override
                public void onProcess(int i) {
                    Logger.getLogger().d("正在下载so文件：" + fileName + "，进度：" + i);
                }

                @Override
                public void onSuccess(String s) {
                    Logger.getLogger().d("下载so文件：" + fileName + "已完成，保存目录：" + s);
                    // The download lands in shared storage and is then copied into the app's
                    // library location; on success the chain moves from libmodpdfium.so to
                    // libjniPdfium.so, and only the second file opens the viewer.
                    if (SoLoader.copyToData(downloadPath, fileName)) {
                        if (fileName.equals("libmodpdfium.so")) {
                            downloadSo("libjniPdfium.so");
                        } else {
                            // The activity may already be finishing by the time the download
                            // callback arrives, so views are not built then.
                            if (!isFinishing()) {
                                WaitingViewManager.getInstance().dismiss();
                                initView();
                                initData();
                            }
                        }
                    } else {
                        // A failed copy dismisses the waiting view and ends the activity.
                        WaitingViewManager.getInstance().dismiss();
                        Logger.getLogger().e("拷贝文件失败");
                        Toast.makeText(TyPDFViewActivity.this, getResources().getString(R.string.init_error) + "\n" + getResources().getString(R.string.copy_file_fail), Toast.LENGTH_LONG).show();
                        finish();
                    }
                }

                @Override
                public void onFailed(String s) {
                    // A failed download dismisses the waiting view and ends the activity.
                    WaitingViewManager.getInstance().dismiss();
                    Toast.makeText(TyPDFViewActivity.this, getResources().getString(R.string.init_error) + "\n" + getResources().getString(R.string.download_file_fail), Toast.LENGTH_LONG).show();
                    finish();
                }
            });
        }
    }

    /**
     * 检测更新
     */
    private void checkUpdate(final String fileName) {
        // The waiting view stays up through the whole chain of checks and is dismissed on each
        // terminal path.
        WaitingViewManager.getInstance().show(this);
        // 获取远程服务器文件更新时间
        SoLoader.lastModified_Service("pdf", fileName, new CallbackBase<String>() {
            @Override
            public void onSuccess(String s) {
                // The server's time string is parsed with the Date(String) constructor and
                // converted to epoch milliseconds for comparison with File.lastModified.
                long serviceTime = new Date(s).getTime();
                File localFile = new File(SoLoader.getLibraryPath(fileName));
                if (localFile.exists()) {
                    long localTime = localFile.lastModified();
                    Logger.getLogger().d("so文件更新时间：" + s + " 转为时间戳：" + serviceTime +
                            "\n本地so文件更新时间：" + localTime);
                    // A stale or missing file restarts the download chain from libmodpdfium.so,
                    // which also fetches libjniPdfium.so.
                    if (localTime < serviceTime) {// 需要更新
                        // 下载so文件
                        downloadSo("libmodpdfium.so");
                    } else {// 不需要更新
                        // An up-to-date first library moves on to checking the second; an
                        // up-to-date second library opens the viewer.
                        if (fileName.equals("libmodpdfium.so")) {
                            checkUpdate("libjniPdfium.so");
                        } else {
                            WaitingViewManager.getInstance().dismiss();
                            initView();
                            initData();
                        }
                    }
                } else {
                    // 下载so
                    downloadSo("libmodpdfium.so");
                }
            }

            @Override
            public void onFailed(String s1) {
                // Failing to read the server time ends the activity rather than opening with
                // unchecked libraries.
                WaitingViewManager.getInstance().dismiss();
                Logger.getLogger().e("尝试更新组建失败：" + s1);
                Toast.makeText(TyPDFViewActivity.this, getResources().getString(R.string.init_error), Toast.LENGTH_LONG).show();
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resume and pause are reported to MobclickAgent in pairs, matching the activity
        // lifecycle.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
