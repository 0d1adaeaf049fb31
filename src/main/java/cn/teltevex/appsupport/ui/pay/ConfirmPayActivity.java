/*
 * Confirms a purchase and runs it through WeChat Pay. The product names, price and payment method
 * arrive in the launching intent and are displayed. Tapping the pay row initialises WXPay, asks
 * the server for an order and prepay data with GetWeChatPay, and hands that data to WXPay. The
 * result comes back through the WXPay callbacks or, when the user returns without one, through an
 * order query in onResume. Either success path opens PaySuccessDialog, whose buttons post a
 * RefreshPaySuccessEvent on RxBus and close this screen. The data, isFirstInit and isFromCallBack
 * fields decide whether onResume queries.
 */
package cn.teltevex.appsupport.ui.pay;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.teltevex.appsupport.R;
import cn.teltevex.appsupport.event.RefreshPaySuccessEvent;
import cn.teltevex.appsupport.event.WeChatPayEntity;
import cn.teltevex.appsupport.ui.AFBaseActivity;
import cn.teltevex.appsupport.ui.adapter.PaymentMethodAdapter;
import cn.teltevex.appsupport.ui.widget.PaySuccessDialog;
import cn.teltevex.appsupport.ui.widget.RecyclerViewDivider;
import cn.teltevex.appsupport.util.RxBus;
import cn.teltevex.appsupport.util.MelmeTixMsgCodeUtil;
import cn.teltevex.appsupport.util.TyMbManager;
import cn.teltevex.appsupport.util.UserManagerUtil;
import cn.teltevex.appsupport.util.WXPay;

import melmetix.pay.api.GetOrderDetail;
import melmetix.pay.api.GetWeChatPay;

/**
 * 确认订单
 */
public class ConfirmPayActivity extends AFBaseActivity {

    //购买内容名称Id
    private String productId;
    //购买内容名称
    private String productName;
    //支付单个产品的课程ID
    private String singleProductId;
    //支付单个产品的课程名称
    private String singleProductName;
    //付款方式
    private String paymentMethod;
    //付款金额
    private String payMoney;

    private TextView tvName;
    private TextView tvPaymentMethod;
    private TextView tvTotalMoney;
    private TextView tvMoney;
    private LinearLayout llPayLayout;

    //获取微信支付接口返回值
    private GetWeChatPay.Data data;
    /**
     * Replaced on every showPaySuccessDialog call; the dialog's callbacks dismiss whichever
     * instance the field holds at that moment.
     */
    private PaySuccessDialog paySuccessDialog;
    /**
     * Makes the first onResume, which follows onCreate, skip the order query; it is cleared there.
     */
    private boolean isFirstInit = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_support_confirm_pay);
        // The extras must be read before findView, which writes them into the views.
        getIntentData();
        findView();
    }

    /**
     * 获取intent传过来的数据
     */
    private void getIntentData() {
        // Any missing extra stays null; payMoney is shown after a currency sign exactly as passed.
        payMoney = getIntent().getStringExtra("payMoney");
        paymentMethod = getIntent().getStringExtra("paymentMethod");
        productId = getIntent().getStringExtra("productId");
        productName = getIntent().getStringExtra("productName");
        singleProductId = getIntent().getStringExtra("singleProductId");
        singleProductName = getIntent().getStringExtra("singleProductName");
    }

    private void findView() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            //设置不显示标题
            actionBar.setDisplayShowTitleEnabled(false);
        }

        tvName = (TextView) findViewById(R.id.tvName);
        tvPaymentMethod = (TextView) findViewById(R.id.tvPaymentMethod);
        tvTotalMoney = (TextView) findViewById(R.id.tvTotalMoney);
        tvMoney = (TextView) findViewById(R.id.tvMoney);
        llPayLayout = (LinearLayout) findViewById(R.id.llPayLayout);
        RecyclerView rvPaymentMethod = (RecyclerView) findViewById(R.id.rvPaymentMethod);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvPaymentMethod.setLayoutManager(linearLayoutManager);
        PaymentMethodAdapter paymentMethodAdapter = new PaymentMethodAdapter();
        rvPaymentMethod.setAdapter(paymentMethodAdapter);
        rvPaymentMethod.addItemDecoration(new RecyclerViewDivider(this, R.drawable.recyclerview_divider_1));

        llPayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Runs on every tap, so each tap initialises WXPay again and sends a new
                // GetWeChatPay request.
                WXPay.init(mContext, "YOUR_WECHAT_APP_ID"); //要在支付前调用
                getWeChatPay();
            }
        });

        //显示购买课程名
        if (!TextUtils.isEmpty(productName)) {
            tvName.setText(productName);
        }
        // When both names are present the single-product name wins, because it is set last.
        if (!TextUtils.isEmpty(singleProductName)) {
            tvName.setText(singleProductName);
        }
        //显示付款方式
        tvPaymentMethod.setText(TyMbManager.getTextFuFeiFangShiType(paymentMethod));
        //显示付款金额
        tvTotalMoney.setText("¥" + payMoney);
        tvMoney.setText("¥" + payMoney);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Queries the order only on a later resume, after an order was created and before any
        // WXPay callback arrived. Example: the first resume after onCreate takes the else branch
        // and clears isFirstInit; after a pay tap sets data, a resume with no callback queries
        // data.get_ddid(). isFromCallBack is never cleared, so once it is set no later resume
        // queries again.
        if (data != null && !isFromCallBack && !isFirstInit) {
            getOrderDetail(data.get_ddid());
        } else {
            isFirstInit = false;
        }
    }

    /**
     * Sends the product and single-product ids and names and the payment method, the login id in
     * both loginid and syrzh, and fixed values for ddzt and sfdf.
     */
    private void getWeChatPay() {
        GetWeChatPay.InParam inParam = new GetWeChatPay.InParam();
        inParam.set_cpid(productId);
        inParam.set_cpmc(productName);
        inParam.set_ddzt("01");
        inParam.set_dpdxid(singleProductId);
        inParam.set_dpdxmc(singleProductName);
        inParam.set_fffs(paymentMethod);
        inParam.set_loginid(UserManagerUtil.getloginID());
        inParam.set_sfdf("0");
        inParam.set_syrzh(UserManagerUtil.getloginID());
        GetWeChatPay.execute(inParam, new GetWeChatPay.ResultListener() {
            @Override
            public void onError(String s) {
                String msg = MelmeTixMsgCodeUtil.getMsgDetail(mContext, "");
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(GetWeChatPay.OutParam outParam) {
                if (outParam != null && "true".equals(outParam.get_isSuccess()) && outParam.get_data() != null) {
                    // Kept in the field so onResume can later look the order up by its id.
                    data = outParam.get_data();
                    startWeChatPay(data);
                } else {
                    String msg = MelmeTixMsgCodeUtil.getMsgDetail(mContext, outParam == null ? "" : outParam.get_msgCode());
                    Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Copies the server's prepay and signing fields unchanged into the entity that WXPay sends;
     * nothing is computed here.
     */
    private void startWeChatPay(GetWeChatPay.Data data) {
        //设置支付参数，这些参数可以通过服务器返回获取。
        WeChatPayEntity weChatPayEntity = new WeChatPayEntity();
        weChatPayEntity.appid = data.get_appid();
        weChatPayEntity.partnerid = data.get_partnerid();
        weChatPayEntity.prepayid = data.get_prepayid();
        weChatPayEntity.noncestr = data.get_noncestr();
        weChatPayEntity.timestamp = data.get_timestamp();
        weChatPayEntity.sign = data.get_sign();

        WXPay.getInstance().startWXPay(weChatPayEntity, new WXPay.WXPayResultCallBack() {

            @Override
            public void onSuccess() {
                // Marks that a result arrived, so a following onResume does not query the order
                // and show the dialog a second time.
                isFromCallBack = true;
                showPaySuccessDialog();
            }

            @Override
            public void onError(int error_code) {
                // Codes 1 to 3 each get their own toast, and any other code shows nothing.
                // isFromCallBack stays unchanged here, so the next resume still queries the order.
                switch (error_code) {
                    case 1:
                        Toast.makeText(getApplication(), "未安装微信或微信版本过低", Toast.LENGTH_SHORT).show();
                        break;
                    case 2:
                        Toast.makeText(getApplication(), "参数错误", Toast.LENGTH_SHORT).show();
                        break;
                    case 3:
                        Toast.makeText(getApplication(), "支付失败", Toast.LENGTH_SHORT).show();
                        break;
                }
            }

            @Override
            public void onCancel() {
                // A cancel also stops the onResume query, even though no payment was made.
                isFromCallBack = true;
                Toast.makeText(getApplication(), "支付取消", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 支付成功的弹窗
     */
    private void showPaySuccessDialog(){
        // A new dialog is built on every call and stored in the field that the callbacks below
        // dismiss.
        paySuccessDialog = new PaySuccessDialog(mContext, R.style.MelmeTixAlertDialog);
        paySuccessDialog.setCallBack(new PaySuccessDialog.CallBack() {
            @Override
            public void goHome() {
                //回到首页
                paySuccessDialog.dismiss();
                // goHome sets isPaySuccess and goOrder sets isFinish on the same event type, so
                // subscribers can tell the two exits apart.
                RefreshPaySuccessEvent refreshProductSuccessEvent = new RefreshPaySuccessEvent();
                refreshProductSuccessEvent.isPaySuccess = true;
                RxBus.getInstance().post(refreshProductSuccessEvent);
                finish();
            }

            @Override
            public void goOrder() {
                paySuccessDialog.dismiss();
                //前往我的订单
                RefreshPaySuccessEvent refreshProductSuccessEvent = new RefreshPaySuccessEvent();
                refreshProductSuccessEvent.isFinish = true;
                RxBus.getInstance().post(refreshProductSuccessEvent);
                // The order list is opened by an implicit action string, not by a class, so it is
                // whichever activity declares that action.
                Intent intent = new Intent("cn.teltevex.melmetix.STUDENT_MY_ORDER_ACTION");
                startActivity(intent);
                finish();
            }
        });
        paySuccessDialog.show();
    }

    /**
     * Recovers a result the WXPay callbacks did not deliver: the dialog opens only when the
     * order's ddzt is "02" and this activity is not finishing. Any other status, or a response
     * whose isSuccess is not "true", is silent.
     */
    private void getOrderDetail(String orderID) {
        GetOrderDetail.InParam inParam = new GetOrderDetail.InParam();
        inParam.set_id(orderID);
        GetOrderDetail.execute(inParam, new GetOrderDetail.ResultListener() {
            @Override
            public void onError(String s) {
                String msg = MelmeTixMsgCodeUtil.getMsgDetail(mContext, "");
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(GetOrderDetail.OutParam outParam) {
                if (outParam != null && "true".equals(outParam.get_isSuccess())) {
                    if (outParam.get_data() != null && "02".equals(outParam.get_data().get_ddzt())
                            && !ConfirmPayActivity.this.isFinishing()) {
                        // Set before the dialog opens, so a later resume does not query again
                        // while it is showing.
                        isFromCallBack = true;
                        showPaySuccessDialog();
                    }
                }
            }
        });
    }

    /**
     * Read in onResume and set by the success and cancel callbacks and by a paid order query. The
     * error callback leaves it false.
     */
    private boolean isFromCallBack = false;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (WXPay.getInstance() != null) {
            WXPay.getInstance().onDestroy();
        }
    }
}
