/*
 * Shows one order's details, looked up by the orderID intent extra. onCreate reads the id, binds
 * the views and sends a single GetOrderDetail request. A response whose isSuccess is "true" goes
 * to setOrderDetail, and any other result shows a toast. setOrderDetail always fills status, order
 * number, order time, payable amount and product, and shows each of the payment amount, source,
 * scene, transaction number and payment time rows only when its field is non-empty.
 */
package cn.teltevex.appsupport.ui.pay;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.teltevex.appsupport.R;
import cn.teltevex.appsupport.ui.AFBaseActivity;
import cn.teltevex.appsupport.util.MelmeTixMsgCodeUtil;
import cn.teltevex.appsupport.util.TyMbManager;

import melmetix.pay.api.GetOrderDetail;

/**
 * 订单详情
 */

public class OrderDetailActivity extends AFBaseActivity {

    /**
     * Null when the extra is missing; the request is still sent with that value.
     */
    private String orderID;

    private TextView tvOrderStatus;
    private TextView tvOrderNum;
    private TextView tvOrderTime;
    private TextView tvPayableMoney;
    private TextView tvPayMoney;
    private TextView tvProduct;
    /**
     * Divider that is shown and hidden together with the transaction number row.
     */
    private View line3;
    private RelativeLayout rlPayMoneyLayout;
    private RelativeLayout rlPayLaiYuanLayout;
    private RelativeLayout rlPaySceneLayout;
    private RelativeLayout rlOrderNumberLayout;
    private RelativeLayout rlPayTimeLayout;
    private TextView tvPayLaiYuan;
    private TextView tvPayScene;
    private TextView tvOrderNumber;
    private TextView tvPayTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_support_order_detail);
        getIntentData();
        findView();
        // Called after findView, because the response writes into the views bound there.
        getOrderDetail();
    }

    /**
     * 获取intent传过来的数据
     */
    private void getIntentData(){
        orderID = getIntent().getStringExtra("orderID");
    }

    private void findView() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            //设置不显示标题
            actionBar.setDisplayShowTitleEnabled(false);
        }

        tvOrderStatus = (TextView) findViewById(R.id.tvOrderStatus);
        tvOrderNum = (TextView) findViewById(R.id.tvOrderNum);
        tvOrderTime = (TextView) findViewById(R.id.tvOrderTime);
        tvPayableMoney = (TextView) findViewById(R.id.tvPayableMoney);
        tvPayMoney = (TextView) findViewById(R.id.tvPayMoney);
        tvProduct = (TextView) findViewById(R.id.tvProduct);
        line3 = findViewById(R.id.line3);
        rlPayMoneyLayout = (RelativeLayout) findViewById(R.id.rlPayMoneyLayout);
        rlPayLaiYuanLayout = (RelativeLayout) findViewById(R.id.rlPayLaiYuanLayout);
        rlPaySceneLayout = (RelativeLayout) findViewById(R.id.rlPaySceneLayout);
        rlOrderNumberLayout = (RelativeLayout) findViewById(R.id.rlOrderNumberLayout);
        rlPayTimeLayout = (RelativeLayout) findViewById(R.id.rlPayTimeLayout);
        tvPayLaiYuan = (TextView) findViewById(R.id.tvPayLaiYuan);
        tvPayScene = (TextView) findViewById(R.id.tvPayScene);
        tvOrderNumber = (TextView) findViewById(R.id.tvOrderNumber);
        tvPayTime = (TextView) findViewById(R.id.tvPayTime);
    }

    /**
     * 获取订单详情
     */
    private void getOrderDetail(){
        GetOrderDetail.InParam inParam = new GetOrderDetail.InParam();
        inParam.set_id(orderID);
        GetOrderDetail.execute(inParam, new GetOrderDetail.ResultListener() {
            @Override
            public void onError(String s) {
                // Network errors show a general message from getMsgDetail; the error text s is not
                // displayed.
                String msg = MelmeTixMsgCodeUtil.getMsgDetail(mContext, "");
                Toast.makeText(mContext,msg,Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(GetOrderDetail.OutParam outParam) {
                // A successful response without data reaches setOrderDetail as null, which returns
                // at once and leaves the screen unchanged with no toast.
                if (outParam!=null&&"true".equals(outParam.get_isSuccess())){
                    setOrderDetail(outParam.get_data());
                }else {
                    String msg = MelmeTixMsgCodeUtil.getMsgDetail(mContext, outParam==null?"":outParam.get_msgCode());
                    Toast.makeText(mContext,msg,Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Order codes for status, source and scene are turned into display text by TyMbManager, while
     * order number, times and product are shown as returned.
     */
    private void setOrderDetail(GetOrderDetail.Data order) {
        if (order == null) {
            return;
        }
        tvOrderStatus.setText(TyMbManager.getTextDingDanZhuangTaiType(order.get_ddzt()));
        tvOrderNum.setText(order.get_ddh());
        tvOrderTime.setText(order.get_xdsj());
        // Amounts are shown as returned, prefixed with the currency sign; nothing is parsed or
        // formatted.
        tvPayableMoney.setText("¥"+order.get_yfje());
        //付款金额
        if (!TextUtils.isEmpty(order.get_zfje())){
            // Each optional row is set both ways, VISIBLE or GONE, so the result does not depend
            // on the visibility the layout starts with.
            rlPayMoneyLayout.setVisibility(View.VISIBLE);
            tvPayMoney.setText("¥"+order.get_zfje());
        }else {
            rlPayMoneyLayout.setVisibility(View.GONE);
        }

        tvProduct.setText(order.get_dgcp());
        //支付来源
        if (!TextUtils.isEmpty(order.get_zfly())){
            rlPayLaiYuanLayout.setVisibility(View.VISIBLE);
            tvPayLaiYuan.setText(TyMbManager.getTextZhiFuLaiYuanType(order.get_zfly()));
        }else {
            rlPayLaiYuanLayout.setVisibility(View.GONE);
        }

        //支付场景
        if (!TextUtils.isEmpty(order.get_zfcj())){
            rlPaySceneLayout.setVisibility(View.VISIBLE);
            tvPayScene.setText(TyMbManager.getTextZhiFuChangJingType(order.get_zfcj()));
        }else {
            rlPaySceneLayout.setVisibility(View.GONE);
        }

        //支付交易号
        if (!TextUtils.isEmpty(order.get_zfjyh())){
            rlOrderNumberLayout.setVisibility(View.VISIBLE);
            // The line3 divider follows the transaction number row, appearing and vanishing with
            // it.
            line3.setVisibility(View.VISIBLE);
            tvOrderNumber.setText(order.get_zfjyh());
        }else {
            rlOrderNumberLayout.setVisibility(View.GONE);
            line3.setVisibility(View.GONE);
        }

        //支付时间
        if (!TextUtils.isEmpty(order.get_zfsj())){
            rlPayTimeLayout.setVisibility(View.VISIBLE);
            tvPayTime.setText(order.get_zfsj());
        }else {
            rlPayTimeLayout.setVisibility(View.GONE);
        }
    }
}
