/*
 * A screen that shows an Office file as HTML or, failing that, as an error message. openFile
 * checks the path and type and starts the activity with filePath, fileName and officeType as
 * intent extras. onCreate then calls initData, which reads those extras, converts legacy .doc or
 * .xls files through the converter classes, and passes the returned HTML path to a WebView. Any
 * unknown type, unsupported type or conversion exception is shown as text in place of the WebView.
 */
package org.apache.poi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.teltevex.aflibraries.utils.Logger;
import cn.teltevex.officeConverter.R;

import java.io.File;

/**
 * office的各种文件格式web显示页面
 */
public class OfficeViewerActivity extends AppCompatActivity {
    /**
     * These type codes travel as the officeType intent extra. Zero is also the default when the
     * extra is missing.
     */
    public static int OfficeType_UnKnown = 0;
    public static int OfficeType_Doc = 1;
    public static int OfficeType_Docx = 2;
    public static int OfficeType_Xls = 3;
    public static int OfficeType_Xlsx = 4;
    public static int OfficeType_Ppt = 5;
    public static int OfficeType_Pptx = 6;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before any findViewById call, otherwise the lookups return
        // null.
        setContentView(R.layout.activity_officeviewer);

        ImageView ivBack = (ImageView) findViewById(R.id.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Runs last so the layout views already exist when the result is displayed.
        initData();
    }

    /**
     * 打开文件
     * @param context 上下文
     * @param filePath 文件地址
     */
    public static void openFile(Context context,String filePath,String fileName,int officeType){
        // The checks run in order: path existence, unknown type, then supported type. Only the
        // first failing check is reported.
        File file = new File(filePath);
        if(!file.exists()){
            Toast.makeText(context,"文件地址错误："+filePath,Toast.LENGTH_LONG).show();
            Logger.getLogger().e("文件地址错误："+filePath);
        }else if(officeType == OfficeType_UnKnown){
            Toast.makeText(context,"未知office类型，请检查数据类型",Toast.LENGTH_LONG).show();
            Logger.getLogger().e("未知office类型，请检查数据类型");
        }else if(officeType == OfficeType_Doc || officeType == OfficeType_Xls){
            Intent intent = new Intent(context,OfficeViewerActivity.class);
            intent.putExtra("filePath",filePath);
            intent.putExtra("fileName",fileName);
            intent.putExtra("officeType",officeType);
            context.startActivity(intent);
        }else{
            Toast.makeText(context,"未实现该类型文件解析",Toast.LENGTH_LONG).show();
            Logger.getLogger().e("未实现该类型文件解析");
        }
    }

    private void initData(){
        String filePath = getIntent().getStringExtra("filePath");
        // A missing extra falls back to the unknown code, so a bare launch shows the error text.
        int officeType = getIntent().getIntExtra("officeType",OfficeType_UnKnown);

        String fileName = getIntent().getStringExtra("fileName");
        if(fileName == null || fileName.isEmpty()){
            // The last path segment becomes the title. For example, "/sdcard/a/report.xls" gives
            // "report.xls". With no slash, lastIndexOf returns -1, so the whole path is kept.
            fileName = filePath.substring(filePath.lastIndexOf("/")+1);
        }

        // Conversion runs synchronously here, and any exception it throws lands in the catch
        // below.
        try {
            if(officeType == OfficeType_UnKnown){
                initTextView("未知office类型，请检查数据类型","错误信息");
                Logger.getLogger().e("未知office类型，请检查数据类型");
            }else if(officeType == OfficeType_Doc){
                initWebView(WorkToHtmlConverter.hwpf2html(filePath),fileName);
            }else if(officeType == OfficeType_Xls){
                initWebView(ExcelToHtmlConverter.hssf2html(filePath),fileName);
            }else{
                initTextView("未实现该类型文件解析","错误信息");
                Logger.getLogger().e("未实现该类型文件解析");
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getLogger().e("解析文件报错了："+e.getMessage());
            // The exception message is shown to the user, so a parse failure replaces the page
            // with text.
            initTextView("解析文件报错："+e.getMessage(),"错误信息");
        }
    }

    /**
     * 以webview的方式加载文件
     * @param htmlPath 文件地址
     * @param title 标题
     */
    private void initWebView(String htmlPath,String title){
        WebView wvOffice = (WebView) findViewById(R.id.wvOffice);
        try {
            wvOffice.loadUrl("file:///"+htmlPath);
        }catch (Exception ex){ex.printStackTrace();}
        TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvTitle.setText(title);
    }

    /**
     * 以文本的方式显示文件
     * @param text 文本
     * @param title 标题
     */
    private void initTextView(String text, String title){
        WebView wvOffice = (WebView) findViewById(R.id.wvOffice);
        // The WebView is hidden and the error TextView is shown, so only one of the two is visible
        // at a time.
        wvOffice.setVisibility(View.GONE);
        TextView tvErrorMsg = (TextView) findViewById(R.id.tvErrorMsg);
        tvErrorMsg.setVisibility(View.VISIBLE);
        tvErrorMsg.setText(text);

        TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvTitle.setText(title);
    }
}
