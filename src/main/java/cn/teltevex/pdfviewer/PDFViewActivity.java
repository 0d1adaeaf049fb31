/*
 * Full-screen PDF viewer screen that first makes sure the native libraries libmodpdfium.so and
 * libjniPdfium.so exist and are not older than the server copies, downloading them one after the
 * other when needed. Only when that asynchronous chain of checkUpdate and downloadSo calls reaches
 * its end does it inflate the layout (initView) and then read the launch intent (initData), which
 * hands the file to the embedded PDFViewFragment. The fragment reports page changes back through
 * PDFInterface. On back or the back icon the current page goes to the caller as a 1-based
 * "progress" extra with result code 300.
 */
package cn.teltevex.pdfviewer;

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
import cn.teltevex.afframework.component.WaitingViewManager;
import cn.teltevex.afframework.component.so.SoLoader;
import cn.teltevex.afframework.network.DownloadManager;
import cn.teltevex.aflibraries.utils.Logger;
import cn.teltevex.aflibraries.utils.file.FileUtil;
import cn.teltevex.base.CallbackBase;
import cn.teltevex.pdfviewer_android.R;

import java.io.File;
import java.util.Date;

public class PDFViewActivity extends AppCompatActivity implements PDFInterface {
    /**
     * Values of the "pathType" intent extra; initData treats Type_File exactly like Type_Path, and
     * any other value loads no document.
     */
    public static final int Type_Asset = 1;
    public static final int Type_Uri = 2;
    public static final int Type_File = 3;
    public static final int Type_Path = 4;

    /**
     * Result code set in both exit paths, each time with the 1-based "progress" extra.
     */
    public static final int RESULT_CODE = 300;
    private static final String TAG = PDFViewActivity.class.getSimpleName();

    /**
     * Current page, 0-based inside the activity, while the intent extras and the result use
     * 1-based numbers; onPageChanged keeps it up to date.
     */
    Integer pageNumber = 0;
    Uri uri;
    String pdfFileName;
    PDFViewFragment pdfFragment;
    TextView tvTitle = null;
    ImageView ivBack;

    private static final int REQUEST_CODE = 42;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The no-title feature must be requested before a content view is set, which here happens
        // only later in initView, after the native libraries are ready.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//设置无标题
        //设置全屏Flag
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        // Layout and data loading are deferred: checkSoLibrary continues asynchronously and calls
        // initView and initData itself once both libraries are in place, or finishes the activity
        // on failure.
        checkSoLibrary();
    }

    /**
     * Must run before initData, which uses the pdfFragment and tvTitle looked up here; the back
     * icon may be absent from the layout, hence the null check.
     */
    private void initView() {
        setContentView(R.layout.activity_pdf);
        pdfFragment = (PDFViewFragment) getFragmentManager().findFragmentById(R.id.pdfFragment);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        ivBack = (ImageView) findViewById(R.id.ivBack);
        if(ivBack != null)
            ivBack.setOnClickListener(clickListener);
    }

    private void initData() {
        // 从外部获取路径和类型参数
        Intent intent = getIntent();
        // A missing or empty "filePath" extra ends the activity at once, since there is nothing to
        // open.
        String filePath = intent.getStringExtra("filePath");
        if (filePath == null || filePath.isEmpty()) {
            Log.e("teltevex", "入参中文件地址错误");
            finish();
            return;
        }
        // Without a "pathType" extra the value is treated as a full file system path.
        int pathType = intent.getIntExtra("pathType", Type_Path);
        //初始化页数，从1开始
        pageNumber = intent.getIntExtra("progress", 1);
        // The caller passes a 1-based page that is turned into the 0-based index the fragment
        // expects; for example "progress" 5 becomes defaultPage 4, and the default 1 opens the
        // first page.
        if (pageNumber < 1) {
            Log.e(TAG, "初始页数不合法");
            finish();
        } else {
            pageNumber--;
        }

        //根据类型设置文件名
        if (pathType == Type_Asset) {
            //从Asset
            pdfFileName = filePath;
            pdfFragment.displayFromAsset(filePath, pageNumber);
        } else if (pathType == Type_Path || pathType == Type_File) {
            //从完整路径，默认分隔符 /
            pdfFileName = filePath.substring(filePath.lastIndexOf("/") + 1);
            // The title is the text after the last "/": "/sdcard/docs/a.pdf" gives "a.pdf", and a
            // path with no "/" gives lastIndexOf -1, so the whole string is used.
            pdfFragment.displayFromFilePath(filePath, pageNumber);
        } else if (pathType == Type_Uri) {
            // The Uri is parsed first so getFileName can look up its display name before the
            // fragment opens the same Uri.
            uri = Uri.parse(filePath);
            //从Uri
            pdfFileName = getFileName(uri);
            pdfFragment.displayFromUri(uri, pageNumber);
        }
        // Until the first page change arrives the title shows only the file name; onPageChanged
        // then appends the page counter.
        tvTitle.setText(pdfFileName);
    }

    //更新页数
    @Override
    public void onPageChanged(int page, int pageCount) {
        //初始化页数，从0第一页计数
        pageNumber = page;
        // The page is shown 1-based: page 4 of a 10-page document reads as "a.pdf   5／10".
        tvTitle.setText(String.format("%s   %s／%s", pdfFileName, page + 1, pageCount));
    }

    //通过Uri获取文件名
    public String getFileName(Uri uri) {
        String result = null;
        if (uri.getScheme().equals("content")) {
            Cursor cursor = this.getContentResolver().query(uri, null, null, null, null);
            try {
                if (cursor != null && cursor.moveToFirst()) {
                    result = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                }
            } finally {
                // Closed in finally so the cursor is released even when reading the column throws.
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        if (result == null) {
            result = uri.getLastPathSegment();
        }
        return result;
    }

    //设定按钮监听
    private View.OnClickListener clickListener = new View.OnClickListener() {
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.ivBack) {//backbtn
                Intent intent = new Intent();
                // Same result as onBackPressed, turning the 0-based page back into the 1-based
                // progress the caller sent in.
                intent.putExtra("progress", pageNumber + 1);
                setResult(RESULT_CODE, intent);
                finish();
            }
        }
    };

    //重新设定结果码
    @Override
    public void onBackPressed() {
        // The result is set before super.onBackPressed, which finishes the activity and returns it
        // to the caller.
        Intent intent = new Intent();
        intent.putExtra("progress", pageNumber + 1);
        setResult(RESULT_CODE, intent);
        super.onBackPressed();
    }


    /**
     * 首先检查全部需要的so文件是否存在，
     * 其中一个不存在，则下载最新的同名so文件
     */
    private void checkSoLibrary() {
        // If either library is missing, both are fetched, because the download chain starts with
        // libmodpdfium.so and then continues with libjniPdfium.so; otherwise the update check
        // walks the same order.
        if (!SoLoader.hasLibrary("libmodpdfium.so") ||
                !SoLoader.hasLibrary("libjniPdfium.so")) {
            downloadSo("libmodpdfium.so");
        } else {
            checkUpdate("libmodpdfium.so");
        }
    }

    /**
     * 下载并且在之后执行coyToData
     *
     * @param fileName 文件名例如：libmodpdfium.so、libjniPdfium.so
     */
    private void downloadSo(final String fileName) {
        // Each step of the chain shows the waiting view; it is dismissed only where the chain
        // ends, in success or in failure.
        WaitingViewManager.getInstance().show(this);
        SoLoader.deleteFile(fileName);
        // The file is first saved to the shared download directory and then copied by
        // SoLoader.copyToData; SoLoader.deleteFile is called on the old copy beforehand.
        final String downloadPath = FileUtil.getStorageDownloadPath() + "/" + fileName;
        DownloadManager.getInstance().download(this,
                SoLoader.getLibraryServerPath("pdf", fileName), downloadPath, new AFCallback<String>() {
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
                        // After libmodpdfium.so is copied, the chain moves on to libjniPdfium.so;
                        // after libjniPdfium.so the viewer is built, so initView and initData run
                        // only once both copies succeeded in that order.
                        if (SoLoader.copyToData(downloadPath, fileName)) {
                            if (fileName.equals("libmodpdfium.so")) {
                                downloadSo("libjniPdfium.so");
                            } else {
                                WaitingViewManager.getInstance().dismiss();
                                initView();
                                initData();
                            }
                        } else {
                            // A failed copy, like a failed download below, closes the whole screen
                            // after a toast and is not retried.
                            WaitingViewManager.getInstance().dismiss();
                            Logger.getLogger().e("拷贝文件失败");
                            Toast.makeText(PDFViewActivity.this,
                                    getResources().getString(R.string.init_error) + "\n" +
                                            getResources().getString(R.string.copy_file_fail),
                                    Toast.LENGTH_LONG).show();
                            finish();
                        }
                    }

                    @Override
                    public void onFailed(String s) {
                        WaitingViewManager.getInstance().dismiss();
                        Toast.makeText(PDFViewActivity.this, getResources().getString(R.string.init_error) + "\n" +
                                        getResources().getString(R.string.download_file_fail),
                                Toast.LENGTH_LONG).show();
                        finish();
                    }
                });
    }

    /**
     * 检查文件是否有更新，如有更新，则下载
     *
     * @param fileName 文件名例如：libmodpdfium.so、libjniPdfium.so
     */
    private void checkUpdate(final String fileName) {
        WaitingViewManager.getInstance().show(this);
        SoLoader.lastModified_Service("pdf", fileName, new CallbackBase<String>() {
            @Override
            public void onSuccess(String lastModified) {
                // The server time string goes through the Date(String) constructor and is compared
                // in epoch milliseconds with the modification time of the local file.
                long last_time = new Date(lastModified).getTime();
                File soFile = new File(SoLoader.getLibraryPath(fileName));
                if (soFile.exists()) {
                    long file_time = soFile.lastModified();
                    Logger.getLogger().e("so文件更新时间：" + lastModified + " 转为时间戳：" + last_time + "\n" +
                            "本地so文件更新时间：" + file_time);
                    // A local file older than the server copy, or one that does not exist, starts
                    // a download at libmodpdfium.so, so both libraries are fetched again even when
                    // only libjniPdfium.so is out of date.
                    if (file_time < last_time) {
                        downloadSo("libmodpdfium.so");
                    } else {
                        //进行下一步校验
                        if (fileName.equals("libmodpdfium.so")) {
                            // A current libmodpdfium.so leads to the same check for
                            // libjniPdfium.so, and a current libjniPdfium.so ends the chain by
                            // building the viewer.
                            checkUpdate("libjniPdfium.so");
                        } else {
                            WaitingViewManager.getInstance().dismiss();
                            initView();
                            initData();
                        }
                    }
                } else {
                    downloadSo("libmodpdfium.so");
                }
            }

            @Override
            public void onFailed(String s) {
                // If the update service cannot be reached, the activity ends even when both
                // libraries already exist locally.
                WaitingViewManager.getInstance().dismiss();
                Logger.getLogger().e("尝试更新组建失败：" + s);
                Toast.makeText(PDFViewActivity.this, getResources().getString(R.string.init_error), Toast.LENGTH_LONG).show();
                finish();
            }
        });
    }
}
