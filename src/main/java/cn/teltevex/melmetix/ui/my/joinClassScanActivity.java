package cn.teltevex.melmetix.ui.my;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.teltevex.appsupport.ui.AFBaseActivity;
import cn.teltevex.melmetix.R;

/**
 * Scans a class's QR code for JoinClassActivity and hands the code back as RESULT_OK with the
 * "result_string" extra. The camera scanning is done by a barcode scanner app through its public
 * SCAN intent; without one the screen says so and returns nothing.
 */
public class joinClassScanActivity extends AFBaseActivity {
    static final String SCAN_ACTION = "com.google.zxing.client.android.SCAN";
    private static final int SCAN_REQ = 1;
    private TextView tvScanTip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_join_class_scan);
        tvScanTip = (TextView) findViewById(R.id.tvScanTip);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tvStartScan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startScan();
            }
        });
        startScan();
    }

    private void startScan() {
        Intent intent = new Intent(SCAN_ACTION);
        intent.putExtra("SCAN_MODE", "QR_CODE_MODE");
        try {
            startActivityForResult(intent, SCAN_REQ);
        } catch (ActivityNotFoundException e) {
            tvScanTip.setText("未找到扫码应用，请输入班级号加入");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SCAN_REQ && resultCode == RESULT_OK && data != null
                && !TextUtils.isEmpty(data.getStringExtra("SCAN_RESULT"))) {
            Intent result = new Intent();
            result.putExtra("result_string", data.getStringExtra("SCAN_RESULT").trim());
            setResult(RESULT_OK, result);
            finish();
        }
    }
}
