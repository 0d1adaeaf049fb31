/*
 * Shows a dialog for one catalog entry that lets the user open its A or B paper, view the result
 * of an answered paper, or pay and subscribe when the entry is paid. onCreateDialog reads the
 * paper and the optional product-pay data from the arguments that getInstance stored. It derives
 * the has-paper, answered and payment flags, then uses them to lock, unlock and colour the two
 * paper buttons and to show the matching subscription views. Click handlers send the user to the
 * answer screen, the result screen, the subscribe screen or a bottom pay sheet. Picking another
 * payer runs createOrder, which on success shares an order link through WxShare; once sharing
 * succeeds, showSendTipDialog lets the user post a refresh event on RxBus.
 */
package cn.teltevex.melmetix.thousandthtest.ui.weight;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.teltevex.appsupport.event.RefreshPaySuccessEvent;
import cn.teltevex.appsupport.ui.pay.ConfirmPayActivity;
import cn.teltevex.appsupport.ui.pay.SubscribeActivity;
import cn.teltevex.appsupport.ui.widget.PayBottomDialogFragment;
import cn.teltevex.appsupport.ui.widget.PayOtherPeopleSendTipDialog;
import cn.teltevex.appsupport.util.ClickUtil;
import cn.teltevex.appsupport.util.RxBus;
import cn.teltevex.appsupport.util.MelmeTixMsgCodeUtil;
import cn.teltevex.appsupport.util.UserManagerUtil;
import cn.teltevex.appsupport.util.WxShare;
import cn.teltevex.melmetix.thousandthtest.R;
import cn.teltevex.melmetix.thousandthtest.ui.PaperAnswerActivity;
import cn.teltevex.melmetix.thousandthtest.ui.PaperResultActivity;

import melmetix.pay.api.GetCreatOrder;
import melmetix.pay.api.JudgeProductPay;
import melmetix.qianFenJianCe.api.GetABPaper;
import melmetix.qianFenJianCe.entity.Child_sub;

public class SelectPaperDialog extends DialogFragment {

    private ImageView ivCloseDialog, ivTitleBg, ivSubscribe;
    private TextView tvCatalogTitle, tvTip, tvPaperA, tvPaperB, tvSellPrice, tvPrice, tvSubscribe, tvExperienceTip;
    private RelativeLayout rlPaperLockA, rlPaperLockB, rlSubscribeOneProductLayout;
    private LinearLayout llSubscribeLayout;
    /**
     * Paper entry read from the arguments; its children hold the per-paper ids, and its position 0
     * and 1 children feed the A and B click handlers.
     */
    private GetABPaper.Data_sub paper;
    /**
     * Payment state for the entry; null when getInstance got none, and every branch that uses it
     * checks for that.
     */
    private JudgeProductPay.Data_sub productPay;
    /**
     * Set when any child with _lx "01" (for B, "02") has a non-empty _zxsjid; children with other
     * _lx values change no flag.
     */
    boolean isHasPaperA = false;
    boolean isHasPaperB = false;
    /**
     * Set when a matching child has _sfzd equal to "1"; this picks the result screen over the
     * answer screen on click.
     */
    boolean isPaperAAnswer = false;
    boolean isPaperBAnswer = false;
    /**
     * Set for _sfsf "1" and "3" and takes priority over the answered flags when the buttons are
     * set up.
     */
    boolean isPay = false;//是否需付费订阅
    /**
     * Set only for _sfsf "1" with a non-empty _sjsj; it chooses the longer subscribe tip over the
     * short one.
     */
    boolean isHasSellPrice = false;//是否有售卖价
    /**
     * Shared between the subscribe click handler, which creates it, and createOrder's success
     * callback, which dismisses it.
     */
    private PayBottomDialogFragment payBottomDialogFragment;
    private PayOtherPeopleSendTipDialog payOtherPeopleSendTipDialog;

    /**
     * Stores both objects as Serializable arguments so they can be read back in onCreateDialog;
     * productPay is put only when non-null, so a missing key reads back as null.
     */
    public static SelectPaperDialog getInstance(GetABPaper.Data_sub paper, JudgeProductPay.Data_sub productPay) {
        SelectPaperDialog fragment = new SelectPaperDialog();

        Bundle bundle = new Bundle();
        bundle.putSerializable("paper", paper);
        if (productPay != null) {
            bundle.putSerializable("productPay", productPay);
        }
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = new Dialog(getContext(), R.style.MelmeTixTranslucentDialog);
        //去掉系统自带标视栏
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_qianfen_select_paper_layout);
        dialog.setCanceledOnTouchOutside(false);
        // Expects the arguments Bundle set by getInstance; creating this fragment another way
        // leaves getArguments null.
        paper = (GetABPaper.Data_sub) getArguments().getSerializable("paper");
        productPay = (JudgeProductPay.Data_sub) getArguments().getSerializable("productPay");

        tvCatalogTitle = dialog.findViewById(R.id.tvCatalogTitle);
        tvTip = dialog.findViewById(R.id.tvTip);

        tvPaperA = dialog.findViewById(R.id.tvPaperA);
        tvPaperB = dialog.findViewById(R.id.tvPaperB);
        // Both paper buttons start disabled, and only the branches below enable them; a disabled
        // view does not fire its click listener, so this state decides which handlers can run.
        tvPaperA.setEnabled(false);
        tvPaperB.setEnabled(false);
        rlPaperLockA = dialog.findViewById(R.id.rlPaperLockA);
        rlPaperLockB = dialog.findViewById(R.id.rlPaperLockB);

        ivTitleBg = dialog.findViewById(R.id.ivTitleBg);
        llSubscribeLayout = dialog.findViewById(R.id.llSubscribeLayout);
        rlSubscribeOneProductLayout = dialog.findViewById(R.id.rlSubscribeOneProductLayout);
        ivSubscribe = dialog.findViewById(R.id.ivSubscribe);
        tvSellPrice = dialog.findViewById(R.id.tvSellPrice);
        tvPrice = dialog.findViewById(R.id.tvPrice);
        // Marks the original price as struck through, so it reads as the price before the sell
        // price.
        tvPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tvExperienceTip = dialog.findViewById(R.id.tvExperienceTip);
        tvSubscribe = dialog.findViewById(R.id.tvSubscribe);

        ivCloseDialog = dialog.findViewById(R.id.ivCloseDialog);
        ivCloseDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        if (paper != null) {
            tvCatalogTitle.setText(paper.get_mlmc());

            // Picks the header image from _firstmlmc; for any other value, or a null one, the
            // layout's own image stays.
            if (paper.get_firstmlmc() != null) {
                if (paper.get_firstmlmc().equals("统计")) {
                    ivTitleBg.setImageResource(R.drawable.icon_qianfen_dialog_statistics);
                } else if (paper.get_firstmlmc().equals("代数")) {
                    ivTitleBg.setImageResource(R.drawable.icon_qianfen_dialog_algebra);
                } else if (paper.get_firstmlmc().equals("几何")) {
                    ivTitleBg.setImageResource(R.drawable.icon_qianfen_dialog_geometry);
                }
            }

            // Runs through every child and ORs the flags together, so one matching child is enough
            // and repeated children change nothing.
            for (int j = 0; j < paper.get_child().size(); j++) {
                Child_sub child_sub = paper.get_child().get(j);
                if (child_sub.get_lx().equals("01")) {
                    if (!TextUtils.isEmpty(child_sub.get_zxsjid())) {
                        isHasPaperA = true;
                    }
                    if (child_sub.get_sfzd() != null && child_sub.get_sfzd().equals("1")) {
                        isPaperAAnswer = true;
                    }
                } else if (child_sub.get_lx().equals("02")) {
                    if (!TextUtils.isEmpty(child_sub.get_zxsjid())) {
                        isHasPaperB = true;
                    }
                    if (child_sub.get_sfzd() != null && child_sub.get_sfzd().equals("1")) {
                        isPaperBAnswer = true;
                    }
                }
            }
        }

        if (productPay != null) {
            tvSellPrice.setText("¥" + productPay.get_sjsj());
            tvPrice.setText("¥" + productPay.get_dj());

            // Hides the struck-through original price when it equals the sell price; for example
            // _sjsj "9.9" and _dj "9.9" show only the sell price.
            if (productPay.get_sjsj().equals(productPay.get_dj())) {
                tvPrice.setVisibility(View.GONE);
            }

            // _sfsf "2" shows the free-trial tip only when both prices are empty; if either price
            // is set, the views keep their layout defaults.
            if (productPay.get_sfsf().equals("2")) {
                if (TextUtils.isEmpty(productPay.get_sjsj())
                        && TextUtils.isEmpty(productPay.get_dj())) {
                    SpannableString spannableString = new SpannableString("你有1次免费体验机会，快来尝试吧！");
                    // Colours characters 2 to 7 of the tip, the span "1次免费体验", since the end index
                    // 8 is exclusive.
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#bb5800")),
                            2, 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvExperienceTip.setVisibility(View.VISIBLE);
                    tvExperienceTip.setText(spannableString);
                    llSubscribeLayout.setVisibility(View.GONE);
                }
            } else if (productPay.get_sfsf().equals("0")) {
                tvExperienceTip.setVisibility(View.GONE);
                llSubscribeLayout.setVisibility(View.GONE);
            } else if (productPay.get_sfsf().equals("1")) {
                // Leaves llSubscribeLayout at its layout default and shows the single-product row
                // only when a sell price exists.
                isPay = true;

                if (TextUtils.isEmpty(productPay.get_sjsj())) {
                    rlSubscribeOneProductLayout.setVisibility(View.GONE);
                } else {
                    isHasSellPrice = true;
                    rlSubscribeOneProductLayout.setVisibility(View.VISIBLE);
                }
            } else if (productPay.get_sfsf().equals("3")) {
                isPay = true;
                tvExperienceTip.setVisibility(View.GONE);
                llSubscribeLayout.setVisibility(View.VISIBLE);
                rlSubscribeOneProductLayout.setVisibility(View.GONE);
            } else {
                tvExperienceTip.setVisibility(View.GONE);
                llSubscribeLayout.setVisibility(View.GONE);
            }
        } else {
            tvExperienceTip.setVisibility(View.GONE);
            llSubscribeLayout.setVisibility(View.GONE);
        }

        // A paid entry keeps paper A locked whatever has been answered, and paper B stays disabled
        // from the setup above.
        if (isPay) {
            tvTip.setVisibility(View.GONE);
            tvPaperA.setEnabled(false);
            rlPaperLockA.setVisibility(View.VISIBLE);

            if (isHasSellPrice) {
                SpannableString spannableString = new SpannableString("订阅千分检测专栏，可解锁全部试卷享受更多优惠哦~ 去订阅");
                // The colour span runs from index 25 to the end, which takes in the closing "去订阅"
                // prompt.
                spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.blue_1)),
                        25, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvSubscribe.setText(spannableString);
            } else {
                SpannableString spannableString = new SpannableString("同学你好！该栏目为付费订阅专栏，订阅后即可参与喽~ 去订阅");
                spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.blue_1)),
                        25, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvSubscribe.setText(spannableString);
                tvSubscribe.setBackgroundResource(R.drawable.qianfen_dialog_subscribe_bg);
            }
        } else if (isPaperAAnswer) {
            if (isHasPaperA) {
                tvTip.setVisibility(View.GONE);
                tvPaperA.setEnabled(true);
                tvPaperA.setBackgroundResource(R.drawable.icon_qianfen_paper_yellow);
                rlPaperLockA.setVisibility(View.GONE);
            }

            if (isHasPaperB) {
                rlPaperLockB.setVisibility(View.GONE);
                tvPaperB.setEnabled(true);
                if (isPaperBAnswer) {
                    tvPaperB.setBackgroundResource(R.drawable.icon_qianfen_paper_yellow);
                } else {
                    tvPaperB.setBackgroundResource(R.drawable.icon_qianfen_paper_green);
                }
            }
        } else {
            if (isHasPaperA) {
                tvTip.setVisibility(View.GONE);
                tvPaperA.setEnabled(true);
                tvPaperA.setBackgroundResource(R.drawable.icon_qianfen_paper_green);
                rlPaperLockA.setVisibility(View.GONE);
            }
        }

        tvPaperA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the child at position 0; an answered paper goes to the result screen with
                // just its id, and any other paper goes to the answer screen with id, version and
                // title.
                if (paper != null && paper.get_child() != null && paper.get_child().size() > 0) {
                    if (isPaperAAnswer) {
                        Intent intent = new Intent(getContext(), PaperResultActivity.class);
                        intent.putExtra("paperID", paper.get_child().get(0).get_zxsjid());
                        startActivity(intent);
                        dismiss();
                    } else {
                        Intent intent = new Intent(getContext(), PaperAnswerActivity.class);
                        intent.putExtra("paperID", paper.get_child().get(0).get_zxsjid());
                        intent.putExtra("paperVersion", paper.get_child().get(0).get_bb());
                        intent.putExtra("title", paper.get_child().get(0).get_sjbt());
                        // Product extras are added only when payment data exists, so the answer
                        // screen can go without them.
                        if (productPay != null) {
                            intent.putExtra("singleProductId", productPay.get_id());
                            intent.putExtra("singleProductName", paper.get_mlmc());
                        }
                        startActivity(intent);
                        dismiss();
                    }
                }
            }
        });

        tvPaperB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the child at position 1, using the same answered-or-not split as paper A.
                if (paper != null) {
                    if (isPaperBAnswer) {
                        Intent intent = new Intent(getContext(), PaperResultActivity.class);
                        intent.putExtra("paperID", paper.get_child().get(1).get_zxsjid());
                        startActivity(intent);
                        dismiss();
                    } else {
                        Intent intent = new Intent(getContext(), PaperAnswerActivity.class);
                        intent.putExtra("paperID", paper.get_child().get(1).get_zxsjid());
                        intent.putExtra("paperVersion", paper.get_child().get(1).get_bb());
                        intent.putExtra("title", paper.get_child().get(1).get_sjbt());
                        if (productPay != null) {
                            intent.putExtra("singleProductId", productPay.get_id());
                            intent.putExtra("singleProductName", paper.get_mlmc());
                        }
                        startActivity(intent);
                        dismiss();
                    }
                }
            }
        });

        ivSubscribe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops a second tap that comes too fast, so two pay sheets are not opened at
                // once.
                if (ClickUtil.isFastDoubleClick()) {
                    return;
                }
                if (productPay != null) {
                    FragmentManager fm = getChildFragmentManager();
                    // The pay sheet is built with the sell price, and its two callbacks split into
                    // paying for oneself and asking another person to pay.
                    payBottomDialogFragment = PayBottomDialogFragment.newInstance(productPay.get_sjsj());
                    payBottomDialogFragment.setCallBack(new PayBottomDialogFragment.CallBack() {
                        @Override
                        public void otherPay(String money) {//代付
                            // Another person pays: the order is created with an empty product name
                            // and payment method "00", then shared in createOrder.
                            createOrder(productPay.get_cpid(), "",
                                    "00", productPay.get_id(), paper.get_mlmc());
                        }

                        @Override
                        public void pay(String money) {//确认购买
                            // Paying for oneself closes the sheet and hands the price, product ids
                            // and entry name to ConfirmPayActivity, which continues the payment.
                            payBottomDialogFragment.dismiss();

                            Intent intentConfirmOrderIsPayActivity = new Intent(getContext(), ConfirmPayActivity.class);
                            intentConfirmOrderIsPayActivity.putExtra("payMoney", productPay.get_sjsj());
                            intentConfirmOrderIsPayActivity.putExtra("paymentMethod", "00");
                            intentConfirmOrderIsPayActivity.putExtra("productId", productPay.get_cpid());
                            intentConfirmOrderIsPayActivity.putExtra("singleProductId", productPay.get_id());
                            intentConfirmOrderIsPayActivity.putExtra("singleProductName", paper.get_mlmc());
                            startActivity(intentConfirmOrderIsPayActivity);
                        }
                    });
                    // show commits a fragment transaction, which throws IllegalStateException once
                    // the host has saved its state; that case is caught and the sheet is simply
                    // not shown.
                    if (!payBottomDialogFragment.isAdded() && getActivity() != null) {
                        try {
                            payBottomDialogFragment.show(fm, "PayBottomDialogFragment");
                        } catch (IllegalStateException e) {

                        }
                    }
                }
            }
        });

        tvSubscribe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentSubscribe = new Intent(getContext(), SubscribeActivity.class);
                // Passes the fixed code "qfjc" so the subscribe screen knows which column to
                // offer.
                intentSubscribe.putExtra("gnCode", "qfjc");
                startActivity(intentSubscribe);
            }
        });

        //获取屏幕的宽高
        DisplayMetrics dm = new DisplayMetrics();
        // Reads the screen size from the host activity, so this needs the fragment to be attached.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

        //设置宽度为屏宽的3/4
        dialog.getWindow().setLayout((int) (dm.widthPixels * 0.75), LinearLayout.LayoutParams.WRAP_CONTENT);
        // The width is three quarters of the screen, truncated by the cast; for example a
        // 1080-pixel-wide screen gives 810, and the height wraps the content.
        return dialog;
    }

    /**
     * 生成订单
     *
     * @param productID
     * @param productName
     * @param paymentMethod
     */
    private void createOrder(String productID, String productName, final String paymentMethod, String singleProductId, String singleProductName) {
        // Builds the order request: product id and name, single-product id and name, and the
        // payment method come from the arguments, while the order state "01" and _sfdf "1" are
        // fixed and the logged-in id fills both _loginid and _syrzh.
        GetCreatOrder.InParam inParam = new GetCreatOrder.InParam();
        inParam.set_cpid(productID);
        inParam.set_cpmc(productName);
        inParam.set_ddzt("01");
        inParam.set_dpdxid(singleProductId);
        inParam.set_dpdxmc(singleProductName);
        inParam.set_fffs(paymentMethod);
        inParam.set_loginid(UserManagerUtil.getloginID());
        inParam.set_sfdf("1");
        inParam.set_syrzh(UserManagerUtil.getloginID());

        GetCreatOrder.execute(inParam, new GetCreatOrder.ResultListener() {
            @Override
            public void onError(String s) {
                // Callbacks may come back after the fragment has detached, so each one checks
                // getActivity before touching the context.
                if (getActivity() != null) {
                    // The error detail is looked up with an empty code, since the error string
                    // itself is not used.
                    String msg = MelmeTixMsgCodeUtil.getMsgDetail(getContext(), "");
                    Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onSuccess(GetCreatOrder.OutParam outParam) {
                if (getActivity() != null) {
                    // Counts as success only when the response exists, _isSuccess is the string
                    // "true" and data is present; anything else toasts the detail for the returned
                    // message code.
                    if (outParam != null && "true".equals(outParam.get_isSuccess()) && outParam.get_data() != null) {
                        GetCreatOrder.Data data = outParam.get_data();
                        if (payBottomDialogFragment != null) {
                            payBottomDialogFragment.dismiss();
                        }
                        //分享好友
                        WxShare.init(getContext(), "WX_APP_ID_PLACEHOLDER");
                        // The share link is the share base address with the order id appended
                        // directly; for example "p/" and "42" give "p/42".
                        String url = data.get_fxdz() + data.get_ddid();
                        WxShare.getInstance().startUrl(url, data.get_fxbt(), data.get_fxsm(),
                                new WxShare.WXShareResultCallBack() {
                                    @Override
                                    public void onSuccess() {
                                        showSendTipDialog();
                                    }

                                    @Override
                                    public void onError(int error_code) {
                                        // Error codes 1, 2 and 3 each show their own toast; any
                                        // other code shows nothing.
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
                        String msg = MelmeTixMsgCodeUtil.getMsgDetail(getContext(), outParam == null ? "" : outParam.get_msgCode());
                        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /**
     * 显示发送成功提示框
     */
    private void showSendTipDialog() {
        // Uses the support library's translucent style and keeps the dialog in a field so goHome
        // can dismiss it.
        payOtherPeopleSendTipDialog = new PayOtherPeopleSendTipDialog(getContext(), cn.teltevex.appsupport.R.style.MelmeTixTranslucentDialog);
        payOtherPeopleSendTipDialog.setCallBack(new PayOtherPeopleSendTipDialog.CallBack() {
            @Override
            public void goHome() {
                payOtherPeopleSendTipDialog.dismiss();

                // Posts a RefreshPaySuccessEvent with isRefresh true on RxBus, so RxBus
                // subscribers for that event receive it after the user goes home.
                RefreshPaySuccessEvent refreshProductSuccessEvent = new RefreshPaySuccessEvent();
                refreshProductSuccessEvent.isRefresh = true;
                RxBus.getInstance().post(refreshProductSuccessEvent);
            }
        });
        payOtherPeopleSendTipDialog.show();
    }
}
