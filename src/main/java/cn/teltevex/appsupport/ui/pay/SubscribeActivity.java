/*
 * Shows the purchase screen for the product chosen by the "gnCode" intent extra. onCreate reads
 * that code and builds the views. It then asks GetSubscribeInfo for the price options
 * (get_fffslist) and the privilege list (get_tqlist), which fill two RecyclerViews. Tapping pay
 * opens PayBottomDialogFragment for the selected option: paying oneself starts ConfirmPayActivity,
 * while paying through another person creates an order with GetCreatOrder and shares its link
 * through WxShare. The pay callbacks read subScribeInfo, which only the info callback writes, and
 * an RxBus subscription closes the screen on payment events until onDestroy releases it.
 */
package cn.teltevex.appsupport.ui.pay;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.teltevex.appsupport.R;
import cn.teltevex.appsupport.event.RefreshPaySuccessEvent;
import cn.teltevex.appsupport.event.SubscribeEntity;
import cn.teltevex.appsupport.ui.AFBaseActivity;
import cn.teltevex.appsupport.ui.adapter.PaySubscribeAdapter;
import cn.teltevex.appsupport.ui.adapter.SubscribeAdapter;
import cn.teltevex.appsupport.ui.widget.PayBottomDialogFragment;
import cn.teltevex.appsupport.ui.widget.PayOtherPeopleSendTipDialog;
import cn.teltevex.appsupport.util.RxBus;
import cn.teltevex.appsupport.util.MelmeTixMsgCodeUtil;
import cn.teltevex.appsupport.util.UserManagerUtil;
import cn.teltevex.appsupport.util.WxShare;

import rx.Subscription;
import rx.functions.Action1;

import melmetix.pay.api.GetCreatOrder;
import melmetix.pay.api.GetSubscribeInfo;

/**
 * Activity for 订购,周末开讲，千分检测的购买界面
 */
public class SubscribeActivity extends AFBaseActivity {

    private LinearLayout llBackLayout;
    private TextView tvSubscribeTitle;
    private LinearLayout llPrivilegeLayout;
    private RecyclerView rlPrice;
    private RecyclerView rvPrivilegeList;
    private TextView tvPay;
    private TextView tvMoney;
    private SubscribeAdapter weekendSubscribeAdapter;
    private PaySubscribeAdapter paySubscribeAdapter;
    private PayBottomDialogFragment payBottomDialogFragment;
    /**
     * getIntentData overwrites this empty default with the extra, which is null if the extra is
     * absent. The comparisons below call equals on the literals, so a null code only leaves the
     * title unchanged.
     */
    private String gnCode = "";
    /**
     * Stays null until a successful info response arrives; both pay paths read the product id and
     * name from it.
     */
    private GetSubscribeInfo.Data subScribeInfo;
    private PayOtherPeopleSendTipDialog payOtherPeopleSendTipDialog;
    /**
     * Kept so that onDestroy can unsubscribe; otherwise the bus would keep calling into a
     * destroyed activity.
     */
    private Subscription rxSbscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_support_subscribe);
        // This must run before findView, which picks the title from gnCode, and before
        // getSubscribeInfo, which sends gnCode as the request code.
        getIntentData();
        findView();
        getSubscribeInfo();
        // Any of the three flags on a RefreshPaySuccessEvent finishes this screen, whether it is
        // posted here by showSendTipDialog or elsewhere.
        rxSbscription = RxBus.getInstance().toObservable(RefreshPaySuccessEvent.class).subscribe(new Action1<RefreshPaySuccessEvent>() {
            @Override
            public void call(RefreshPaySuccessEvent refreshProductSuccessEvent) {
                if (refreshProductSuccessEvent.isPaySuccess || refreshProductSuccessEvent.isFinish || refreshProductSuccessEvent.isRefresh) {
                    SubscribeActivity.this.finish();
                }
            }
        });
    }

    private void getIntentData() {
        gnCode = getIntent().getStringExtra("gnCode");
    }

    /**
     * 初始化view
     */
    private void findView() {
        llBackLayout = (LinearLayout) findViewById(R.id.llBackLayout);
        tvSubscribeTitle = (TextView) findViewById(R.id.tvSubscribeTitle);

        llPrivilegeLayout = (LinearLayout) findViewById(R.id.llPrivilegeLayout);

        rlPrice = (RecyclerView) findViewById(R.id.rlPrice);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rlPrice.setLayoutManager(linearLayoutManager);
        // Selecting a price option replaces the amount in tvMoney with that option's get_sjsj, the
        // same value later passed to the pay dialog and to ConfirmPayActivity.
        weekendSubscribeAdapter = new SubscribeAdapter(new SubscribeAdapter.CallBack() {
            @Override
            public void onClick(SubscribeEntity subscribeEntity) {
                tvMoney.setText(subscribeEntity.get_sjsj());
            }
        });
        rlPrice.setAdapter(weekendSubscribeAdapter);

        rvPrivilegeList = (RecyclerView) findViewById(R.id.rvPrivilegeList);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(this);
        rvPrivilegeList.setLayoutManager(linearLayoutManager2);
        paySubscribeAdapter = new PaySubscribeAdapter(this);
        rvPrivilegeList.setAdapter(paySubscribeAdapter);

        tvPay = (TextView) findViewById(R.id.tvPay);
        tvMoney = (TextView) findViewById(R.id.tvMoney);

        llBackLayout.setOnClickListener(onClickListener);
        tvPay.setOnClickListener(onClickListener);

        // Codes other than these two leave whatever title the layout defines.
        if ("zmkj".equals(gnCode)) {
            tvSubscribeTitle.setText("周末开讲");
        } else if ("qfjc".equals(gnCode)) {
            tvSubscribeTitle.setText("千分检测");
        }
    }

    /**
     * 获取订购详情
     */
    private void getSubscribeInfo() {
        GetSubscribeInfo.InParam inParam = new GetSubscribeInfo.InParam();
        inParam.set_gncode(gnCode);

        GetSubscribeInfo.execute(inParam, new GetSubscribeInfo.ResultListener() {
            @Override
            public void onError(String errorMsg) {
                // A transport failure shows a toast text resolved by MelmeTixMsgCodeUtil, so no
                // data is added to the lists.
                String msg = MelmeTixMsgCodeUtil.getMsgDetail(mContext, "");
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(GetSubscribeInfo.OutParam outParam) {
                // A null response, an isSuccess other than the string "true", or missing data all
                // count as failure. The message code is taken from the response when one exists.
                if (outParam == null || !"true".equals(outParam.get_isSuccess()) || outParam.get_data() == null) {
                    String msg = MelmeTixMsgCodeUtil.getMsgDetail(mContext, outParam == null ? "" : outParam.get_msgCode());
                    Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                    return;
                }
                subScribeInfo = outParam.get_data();
                // The option list goes to the adapter as received. For example, with three options
                // tvMoney shows the first one's get_sjsj until the user taps another option.
                weekendSubscribeAdapter.add(subScribeInfo.get_fffslist());
                if (subScribeInfo.get_fffslist() != null && subScribeInfo.get_fffslist().size() > 0) {
                    tvMoney.setText(subScribeInfo.get_fffslist().get(0).get_sjsj());
                }
                // With no privileges the whole privilege section is hidden and the return skips
                // filling its adapter.
                if (subScribeInfo.get_tqlist() == null || subScribeInfo.get_tqlist().size() <= 0) {
                    llPrivilegeLayout.setVisibility(View.GONE);
                    return;
                }
                llPrivilegeLayout.setVisibility(View.VISIBLE);
                paySubscribeAdapter.add(subScribeInfo.get_tqlist());
            }
        });
    }

    /**
     * The pay-for-me path calls this with empty single-product id and name, and the product id and
     * name come from subScribeInfo.
     */
    private void createOrder(String productID, String productName, String paymentMethod, String singleProductId, String singleProductName) {
        GetCreatOrder.InParam inParam = new GetCreatOrder.InParam();
        inParam.set_cpid(productID);
        inParam.set_cpmc(productName);

        inParam.set_ddzt("01");

        inParam.set_dpdxid(singleProductId);
        inParam.set_dpdxmc(singleProductName);
        inParam.set_fffs(paymentMethod);

        // The logged-in account is sent as both the login id and the syrzh account.
        inParam.set_loginid(UserManagerUtil.getloginID());
        inParam.set_sfdf("1");
        inParam.set_syrzh(UserManagerUtil.getloginID());

        GetCreatOrder.execute(inParam, new GetCreatOrder.ResultListener() {
            @Override
            public void onError(String errorMsg) {
                String msg = MelmeTixMsgCodeUtil.getMsgDetail(mContext, "");
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(GetCreatOrder.OutParam outParam) {
                if (outParam == null || !"true".equals(outParam.get_isSuccess()) || outParam.get_data() == null) {
                    String msg = MelmeTixMsgCodeUtil.getMsgDetail(mContext, outParam == null ? "" : outParam.get_msgCode());
                    Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                    return;
                }
                GetCreatOrder.Data data = outParam.get_data();
                // WxShare is initialised on every successful order before its shared instance is
                // used to start the share.
                WxShare.init(mContext, "YOUR_WECHAT_APP_ID");
                // The share URL is get_fxdz with get_ddid appended. For example, "abc/" and "42"
                // give "abc/42", so the order id must follow a complete prefix.
                String url = data.get_fxdz() + data.get_ddid();
                WxShare.getInstance().startUrl(url,
                        data.get_fxbt(), data.get_fxsm(),new WxShare.WXShareResultCallBack() {
                            @Override
                            public void onSuccess() {
                                // Only a successful share leads to the tip dialog, whose button
                                // then closes this screen.
                                showSendTipDialog();
                            }

                            @Override
                            public void onError(int errCode) {
                                // Error codes 1, 2 and 3 each get their own toast; any other code
                                // is ignored without feedback.
                                switch (errCode) {
                                    case 1:
                                        Toast.makeText(SubscribeActivity.this.getApplication(), "未安装微信", Toast.LENGTH_SHORT).show();
                                        break;
                                    case 2:
                                        Toast.makeText(SubscribeActivity.this.getApplication(), "分享错误", Toast.LENGTH_SHORT).show();
                                        break;
                                    case 3:
                                        Toast.makeText(SubscribeActivity.this.getApplication(), "分享失败", Toast.LENGTH_SHORT).show();
                                        break;
                                    default:
                                        break;
                                }
                            }

                            @Override
                            public void onCancel() {
                                Toast.makeText(SubscribeActivity.this.getApplication(), "代付取消", Toast.LENGTH_SHORT).show();
                            }
                        });
            }
        });
    }

    /**
     * One listener serves both the back layout and the pay button, branching on the clicked view's
     * id.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.llBackLayout) {
                finish();
            } else if (id == R.id.tvPay) {
                // Paying needs a selected option from the price list; without one the user is told
                // to choose and nothing opens.
                final SubscribeEntity subscribeEntity = weekendSubscribeAdapter.getSelectSubscribeEntity();
                if (subscribeEntity == null) {
                    Toast.makeText(mContext, "请选择购买商品", Toast.LENGTH_SHORT).show();
                    return;
                }
                FragmentManager fm = getSupportFragmentManager();
                // A new dialog is built on each tap, showing the selected option's price. The
                // field is reassigned so the callbacks below dismiss this instance.
                payBottomDialogFragment = PayBottomDialogFragment.newInstance(subscribeEntity.get_sjsj());
                payBottomDialogFragment.setCallBack(new PayBottomDialogFragment.CallBack() {
                    @Override
                    public void otherPay(String money) {
                        // The money argument is not used; the order is built from subScribeInfo
                        // and the selected option's get_fffs.
                        payBottomDialogFragment.dismiss();
                        createOrder(subScribeInfo.get_cpid(), subScribeInfo.get_cpmc(),
                                subscribeEntity.get_fffs(), "", "");
                    }

                    @Override
                    public void pay(String money) {
                        payBottomDialogFragment.dismiss();

                        // ConfirmPayActivity receives the amount, payment method, product id and
                        // product name under these four keys. This screen stays open until a
                        // RefreshPaySuccessEvent finishes it.
                        Intent intent = new Intent(mContext, ConfirmPayActivity.class);
                        intent.putExtra("payMoney", subscribeEntity.get_sjsj());
                        intent.putExtra("paymentMethod", subscribeEntity.get_fffs());
                        intent.putExtra("productId", subScribeInfo.get_cpid());
                        intent.putExtra("productName", subScribeInfo.get_cpmc());
                        startActivity(intent);
                    }
                });
                // The dialog is not shown when it is already added or the activity is closing. An
                // IllegalStateException from show, which FragmentManager throws after state has
                // been saved, is swallowed so the tap does nothing instead of crashing.
                if (!payBottomDialogFragment.isAdded() && !isFinishing()) {
                    try {
                        payBottomDialogFragment.show(fm, "PayBottomDialogFragment");
                    } catch (IllegalStateException ignored) {
                    }
                }
            }
        }
    };

    private void showSendTipDialog() {
        // A fresh dialog is created for each successful share, with the translucent style.
        payOtherPeopleSendTipDialog = new PayOtherPeopleSendTipDialog(mContext, R.style.MelmeTixTranslucentDialog);
        payOtherPeopleSendTipDialog.setCallBack(new PayOtherPeopleSendTipDialog.CallBack() {
            @Override
            public void goHome() {
                payOtherPeopleSendTipDialog.dismiss();
                // Posting isRefresh lets other subscribers refresh; it also reaches this
                // activity's own subscriber, and finish is called here as well.
                RefreshPaySuccessEvent refreshProductSuccessEvent = new RefreshPaySuccessEvent();
                refreshProductSuccessEvent.isRefresh = true;
                RxBus.getInstance().post(refreshProductSuccessEvent);
                SubscribeActivity.this.finish();
            }
        });
        payOtherPeopleSendTipDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check avoids unsubscribing when subscribing never happened or the subscription has
        // already ended.
        if (rxSbscription != null && !rxSbscription.isUnsubscribed()) {
            rxSbscription.unsubscribe();
        }
    }
}
