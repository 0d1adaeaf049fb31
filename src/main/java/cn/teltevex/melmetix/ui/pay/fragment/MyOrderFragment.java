/*
 * Shows the signed-in user's orders for one status in a list, and lets a row's pay action open a
 * bottom sheet with two paths. The pay path starts ConfirmPayActivity with the order's fields as
 * extras. The other path calls GetCreatOrder and, on success, shares a link built from the reply
 * through WxShare, then shows a tip dialog. The list loads when the view is created, and again on
 * each RefreshPaySuccessEvent with isRefresh set, until onDestroyView unsubscribes. After each
 * load, the empty-state layout is toggled from what the adapter holds.
 */
package cn.teltevex.melmetix.ui.pay.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.teltevex.appsupport.event.RefreshPaySuccessEvent;
import cn.teltevex.appsupport.ui.AFBaseFragment;
import cn.teltevex.appsupport.ui.pay.ConfirmPayActivity;
import cn.teltevex.appsupport.ui.widget.PayBottomDialogFragment;
import cn.teltevex.appsupport.ui.widget.PayOtherPeopleSendTipDialog;
import cn.teltevex.appsupport.util.RxBus;
import cn.teltevex.appsupport.util.MelmeTixMsgCodeUtil;
import cn.teltevex.appsupport.util.UserManagerUtil;
import cn.teltevex.appsupport.util.WxShare;
import cn.teltevex.melmetix.R;
import cn.teltevex.melmetix.ui.pay.adapter.MyOrderAdapter;

import rx.Subscription;
import rx.functions.Action1;

import melmetix.pay.api.GetCreatOrder;
import melmetix.pay.api.GetOrderList;

public class MyOrderFragment extends AFBaseFragment {
    /**
     * Status filter read from the arguments and sent as _ddzt on every load, including refreshes.
     */
    private String status;
    /**
     * Inflated once and kept while the fragment lives; onDestroyView detaches it from its parent
     * so a later onCreateView can return it again.
     */
    private View view;
    private RecyclerView recycler_view;
    private RelativeLayout layout_no_data_view;
    private MyOrderAdapter myOrderAdapter;
    /**
     * Holds the most recently created sheet; a successful createOrder dismisses whichever sheet is
     * stored here when the reply arrives.
     */
    private PayBottomDialogFragment payBottomDialogFragment;
    private PayOtherPeopleSendTipDialog payOtherPeopleSendTipDialog;
    /**
     * Set in each onCreateView and released in onDestroyView.
     */
    private Subscription rxSbscription;

    /**
     * The status goes into the arguments bundle, which survives re-creation by the framework, and
     * onCreateView reads it back under the same "status" key.
     */
    public static MyOrderFragment newInstance(String status) {
        MyOrderFragment myOrderFragment = new MyOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putString("status", status);
        myOrderFragment.setArguments(bundle);
        return myOrderFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The first call inflates; later calls return the retained view instead of inflating
        // again.
        if (view == null) {
            view = inflater.inflate(R.layout.layout_support_recyclerview, container, false);
        }
        // With no arguments, status keeps its previous value, which is null on first creation, and
        // that value is what gets sent.
        Bundle bundle = getArguments();
        if (bundle != null) {
            status = bundle.getString("status");
        }
        // findView must run before getMyOrder, because the load callbacks write to myOrderAdapter
        // and layout_no_data_view.
        findView();
        getMyOrder(status);
        // Each refresh event with isRefresh true reloads with the same status; events without the
        // flag are ignored.
        rxSbscription = RxBus.getInstance().toObservable(RefreshPaySuccessEvent.class).subscribe(new Action1<RefreshPaySuccessEvent>() {
            @Override
            public void call(RefreshPaySuccessEvent refreshPaySuccessEvent) {
                if (refreshPaySuccessEvent.isRefresh) {
                    getMyOrder(status);
                }
            }
        });
        return view;
    }

    /**
     * Attaches a new adapter on each call, so each onCreateView wires a fresh adapter before the
     * load fills it.
     */
    private void findView() {
        layout_no_data_view = (RelativeLayout) view.findViewById(R.id.layout_no_data_view);
        recycler_view = (RecyclerView) view.findViewById(R.id.recycler_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recycler_view.setLayoutManager(linearLayoutManager);
        // A row's pay tap routes to show with that row's order.
        myOrderAdapter = new MyOrderAdapter(getContext(), new MyOrderAdapter.CallBack() {
            @Override
            public void pay(GetOrderList.Data_sub myOrder) {
                show(myOrder);
            }
        });
        recycler_view.setAdapter(myOrderAdapter);
    }


    /**
     * The sheet is opened with the order's _yfje, and both of its callbacks ignore their money
     * argument and read the order's own fields instead.
     */
    private void show(final GetOrderList.Data_sub myOrder) {
        FragmentManager fm = getChildFragmentManager();
        payBottomDialogFragment = PayBottomDialogFragment.newInstance(myOrder.get_yfje());
        payBottomDialogFragment.setCallBack(new PayBottomDialogFragment.CallBack() {
            @Override
            public void otherPay(String money) {
                // 创建代付订单
                createOrder(myOrder.get_cpid(), myOrder.get_cpmc(), myOrder.get_fffs(), myOrder.get_dpdxid(), myOrder.get_dpdxmc());
            }

            @Override
            public void pay(String money) {
                // 跳转到确认支付页面
                payBottomDialogFragment.dismiss();
                // Six of the order's fields are passed as extras under fixed keys.
                Intent intent = new Intent(getContext(), ConfirmPayActivity.class);
                intent.putExtra("payMoney", myOrder.get_yfje());
                intent.putExtra("paymentMethod", myOrder.get_fffs());
                intent.putExtra("productId", myOrder.get_cpid());
                intent.putExtra("productName", myOrder.get_cpmc());
                intent.putExtra("singleProductId", myOrder.get_dpdxid());
                intent.putExtra("singleProductName", myOrder.get_dpdxmc());
                startActivity(intent);
            }
        });
        // Skips showing when this sheet is already added or the fragment has no activity to host
        // the child fragment manager.
        if (!payBottomDialogFragment.isAdded() && getActivity() != null) {
            try {
                payBottomDialogFragment.show(fm, "PayBottomDialogFragment");
            } catch (IllegalStateException e) {
                // Ignored: the dialog is simply not shown
            }
        }
    }

    /**
     * Requests a new order for the same product with _ddzt "01" and _sfdf "1", sending the login
     * ID as both _loginid and _syrzh; a successful reply feeds the share step.
     */
    private void createOrder(String productID, String productName, String paymentMethod, String singleProductId, String singleProductName) {
        GetCreatOrder.InParam inParam = new GetCreatOrder.InParam();
        inParam.set_cpid(productID);// 产品ID
        inParam.set_cpmc(productName);// 产品名称
        inParam.set_ddzt("01");// 订单状态
        inParam.set_dpdxid(singleProductId);// 单品对象ID
        inParam.set_dpdxmc(singleProductName);// 单品对象名称
        inParam.set_fffs(paymentMethod);// 付款方式
        inParam.set_loginid(UserManagerUtil.getloginID());
        inParam.set_sfdf("1");// 是否代付
        inParam.set_syrzh(UserManagerUtil.getloginID());// 使用人账号

        // Results arrive in callbacks, and each one checks getActivity() so that no context is
        // used after the fragment is detached.
        GetCreatOrder.execute(inParam, new GetCreatOrder.ResultListener() {
            @Override
            public void onError(String s) {
                if (getActivity() != null) {
                    // The text comes from looking up an empty code; the string s is not part of
                    // the toast.
                    String msg = MelmeTixMsgCodeUtil.getMsgDetail(getContext(), "");
                    Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onSuccess(GetCreatOrder.OutParam outParam) {
                if (getActivity() != null) {
                    // Success needs a non-null reply, _isSuccess equal to the string "true", and
                    // non-null data; anything else falls to the message-code toast.
                    if (outParam != null && "true".equals(outParam.get_isSuccess()) && outParam.get_data() != null) {
                        GetCreatOrder.Data data = outParam.get_data();
                        payBottomDialogFragment.dismiss();

                        // WxShare is initialised before getInstance is used for the share.
                        WxShare.init(getContext(), "WECHAT_APP_ID_PLACEHOLDER");
                        // The link is the _fxdz prefix with the order's _ddid appended, so prefix
                        // "p/" and id "42" give "p/42".
                        String url = data.get_fxdz() + data.get_ddid();
                        // _fxbt and _fxsm are passed as the share texts; only a successful share
                        // leads to the tip dialog.
                        WxShare.getInstance().startUrl(url, data.get_fxbt(), data.get_fxsm(), new WxShare.WXShareResultCallBack() {
                            @Override
                            public void onSuccess() {
                                showSendTipDialog();
                            }

                            @Override
                            public void onError(int error_code) {
                                // Codes 1, 2 and 3 each show their own toast; any other code shows
                                // nothing.
                                switch (error_code) {
                                    case 1:
                                        Toast.makeText(getContext(), "未安装微信", Toast.LENGTH_SHORT).show();
                                        break;
                                    case 2:
                                        Toast.makeText(getContext(), "分享错误", Toast.LENGTH_SHORT).show();
                                        break;
                                    case 3:
                                        Toast.makeText(getContext(), "分享失败", Toast.LENGTH_SHORT).show();
                                        break;

                                }
                            }

                            @Override
                            public void onCancel() {
                                Toast.makeText(getContext(), "代付取消", Toast.LENGTH_SHORT).show();
                            }
                        });
                    } else {
                        // A null reply looks up the empty code; otherwise the reply's _msgCode
                        // selects the message.
                        String msg = MelmeTixMsgCodeUtil.getMsgDetail(getContext(), outParam == null ? "" : outParam.get_msgCode());
                        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /**
     * Loads orders for the given status and the current login ID, and appends a successful result
     * to the adapter.
     */
    private void getMyOrder(String status) {
        GetOrderList.InParam inParam = new GetOrderList.InParam();
        inParam.set_ddzt(status);// 订单状态
        inParam.set_loginid(UserManagerUtil.getloginID());
        GetOrderList.execute(inParam, new GetOrderList.ResultListener() {
            @Override
            public void onError(String s) {
                if (getActivity() != null) {
                    String msg = MelmeTixMsgCodeUtil.getMsgDetail(getContext(), "");
                    Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                    // On failure the empty-state layout still updates; it is shown unless the
                    // adapter already holds orders.
                    showNoDataView();
                }
            }

            @Override
            public void onSuccess(GetOrderList.OutParam outParam) {
                if (getActivity() != null) {
                    if (outParam != null && "true".equals(outParam.get_isSuccess())) {
                        // The returned data is added even when it is empty, and visibility is then
                        // decided from the adapter's list.
                        myOrderAdapter.add(outParam.get_data());
                    } else {
                        String msg = MelmeTixMsgCodeUtil.getMsgDetail(getContext(), outParam == null ? "" : outParam.get_msgCode());
                        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                    }
                    // Runs after both branches, so an unsuccessful reply also updates the empty
                    // state from what the adapter already holds.
                    showNoDataView();
                }
            }
        });
    }

    /**
     * Builds a new tip dialog on each call; its goHome callback only dismisses it.
     */
    private void showSendTipDialog() {
        payOtherPeopleSendTipDialog = new PayOtherPeopleSendTipDialog(getContext(), R.style.MelmeTixTranslucentDialog);
        payOtherPeopleSendTipDialog.setCallBack(new PayOtherPeopleSendTipDialog.CallBack() {
            @Override
            public void goHome() {
                payOtherPeopleSendTipDialog.dismiss();
            }
        });
        payOtherPeopleSendTipDialog.show();
    }

    private void showNoDataView() {
        // The empty layout is hidden only when the adapter holds at least one order, and a null
        // adapter or list counts as empty; the RecyclerView itself is never hidden here.
        if (myOrderAdapter != null && myOrderAdapter.getMyOrderList() != null && myOrderAdapter.getMyOrderList().size() > 0) {
            layout_no_data_view.setVisibility(View.GONE);
        } else {
            layout_no_data_view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        // Unsubscribing stops refresh events from calling getMyOrder after the view is gone.
        if (rxSbscription != null && !rxSbscription.isUnsubscribed()) {
            rxSbscription.unsubscribe();
        }
        // Detaching the retained view from its old parent lets the next onCreateView return it
        // without it still being attached elsewhere.
        ViewGroup viewGroup = (ViewGroup) view.getParent();
        if (viewGroup != null) {
            viewGroup.removeView(view);
        }
        super.onDestroyView();

    }
}
