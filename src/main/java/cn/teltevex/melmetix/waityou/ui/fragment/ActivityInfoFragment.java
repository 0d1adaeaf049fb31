/*
 * Shows one activity item as a page: grade icon, shortened topic name, participant counts with a
 * progress ring, and a remaining-time countdown. The item comes from a Serializable list entry
 * that getInstance stores in the fragment arguments. onCreateView reuses one cached root view,
 * binds the widgets, fills them and subscribes to RxBus ActivityEvent. onDestroyView cancels that
 * subscription and the timer and detaches the view, so the two calls must stay paired. A tap runs
 * a chain of checks and opens AnswerQuestionActivity for a result; that result and the countdown's
 * end both post ActivityEvents, and the shown page marks its item ended with set_hdsfzz("1"),
 * which later taps read.
 */
package cn.teltevex.melmetix.waityou.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.teltevex.aflibraries.utils.Logger;
import cn.teltevex.appsupport.event.ActivityEvent;
import cn.teltevex.appsupport.ui.AFBaseFragment;
import cn.teltevex.appsupport.ui.widget.RoundProgressBar;
import cn.teltevex.appsupport.util.ClickUtil;
import cn.teltevex.appsupport.util.DateUtil;
import cn.teltevex.appsupport.util.RxBus;
import cn.teltevex.melmetix.waityou.R;
import cn.teltevex.melmetix.waityou.ui.AnswerQuestionActivity;

import rx.Subscription;
import rx.functions.Action1;

import melmetix.dengnizuoti.api.GetActivityList;

/**
 * 等你作答列表Fragment
 */

public class ActivityInfoFragment extends AFBaseFragment {
    /**
     * Inflated once and kept across view recreation; onDestroyView detaches it from its parent so
     * the next onCreateView can hand the same view to a new container.
     */
    private View view;
    private LinearLayout llRooTLayout;
    ImageView ivGradeName;//年级
    TextView tvTopicName;//主题名称
    TextView tvCurrentPerson;//当前参与人数
    TextView tvTotalPerson;//限定人数
    TextView tvRemainingTimeTitle;//剩余时间
    TextView tvRemainingTime;
    RoundProgressBar rpbPerson;

    /**
     * The item being shown, read from the arguments on every onCreateView; the click checks read
     * it, and the stop handlers change it in place by setting hdsfzz to "1".
     */
    GetActivityList.Data_sub activityInfo;
    /**
     * Request code passed to startActivityForResult and matched in onActivityResult; results that
     * come back with any other code are ignored.
     */
    private static final int answerResCode = 10001;//跳转到答题页面

    /**
     * Created only when the item is not ended and djs is non-empty, so it can be null; it is
     * cancelled in onDestroyView and whenever a stop arrives.
     */
    private CountDownTimer timer;//倒计时
    /**
     * Kept so onDestroyView can unsubscribe; a new subscription is made on every onCreateView.
     */
    private Subscription rxSbscription;// RxBus 设置订阅者接受事件

    public ActivityInfoFragment() {
    }

    /**
     * The item must be Serializable to go into the Bundle; it is stored under "activityInfo", the
     * key onCreateView reads, so it survives the fragment being recreated from its arguments.
     */
    public static ActivityInfoFragment getInstance(GetActivityList.Data_sub data_sub) {
        ActivityInfoFragment fragment = new ActivityInfoFragment();
        Bundle args = new Bundle();
        args.putSerializable("activityInfo", data_sub);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate only the first time; later calls return the cached view, but the widgets are
        // still bound and filled again below.
        if (view == null) {
            view = inflater.inflate(R.layout.item_wait_yout_topic_clip_scroll_layout, container, false);
        }
        // getArguments() is not null-checked here, so the fragment has to be created through
        // getInstance.
        activityInfo = (GetActivityList.Data_sub) getArguments().getSerializable("activityInfo");
        findView(view);
        initData();

        // RxBus监听活动结束事件
        rxSbscription = RxBus.getInstance().toObservable(ActivityEvent.class).subscribe(new Action1<ActivityEvent>() {
            @Override
            public void call(ActivityEvent activityEvent) {
                // The event carries no activity id. It is posted for the shown topic, so only the
                // shown page marks its item as ended.
                if (activityEvent.isStop() && getUserVisibleHint()) {
                    // Marking the item ended makes a later tap show the "ended" toast instead of
                    // opening the answer screen.
                    activityInfo.set_hdsfzz("1");
                    if (timer != null) {
                        timer.cancel();
                    }
                    tvRemainingTimeTitle.setVisibility(View.GONE);
                    tvRemainingTime.setText("已结束");
                }
            }
        });
        return view;
    }

    /**
     * 绑定控件
     */
    private void findView(View view) {
        llRooTLayout = (LinearLayout) view.findViewById(R.id.llRooTLayout);
        ivGradeName = (ImageView) view.findViewById(R.id.ivGradeName);
        tvTopicName = (TextView) view.findViewById(R.id.tvTopicName);
        tvCurrentPerson = (TextView) view.findViewById(R.id.tvCurrentPerson);
        tvTotalPerson = (TextView) view.findViewById(R.id.tvTotalPerson);
        rpbPerson = (RoundProgressBar) view.findViewById(R.id.rpbPerson);
        tvRemainingTimeTitle = (TextView) view.findViewById(R.id.tvRemainingTimeTitle);
        tvRemainingTime = (TextView) view.findViewById(R.id.tvRemainingTime);
    }

    /**
     * 填充数据
     */
    private void initData() {
        /**
         * 年级名称替换
         */
        if (TextUtils.isEmpty(activityInfo.get_synj())) {
            // INVISIBLE rather than GONE keeps the icon's space, so the row does not shift when
            // synj is empty.
            ivGradeName.setVisibility(View.INVISIBLE);
        } else {
            ivGradeName.setVisibility(View.VISIBLE);
            // Only "08", "09" and "10" pick a drawable; any other non-empty value leaves the icon
            // visible with whatever image it already holds.
            if (activityInfo.get_synj().equals("08")) {
                ivGradeName.setImageResource(R.drawable.icon_wait_grade_seven);
            } else if (activityInfo.get_synj().equals("09")) {
                ivGradeName.setImageResource(R.drawable.icon_wait_grade_enght);
            } else if (activityInfo.get_synj().equals("10")) {
                ivGradeName.setImageResource(R.drawable.icon_wait_grade_nine);
            }
        }
        /**
         * 显示主题名称
         */
        if (!TextUtils.isEmpty(activityInfo.get_ztmc()) && activityInfo.get_ztmc().length() > 25) {
            // Names longer than 25 characters are cut to the first 25 plus "...", so a
            // 30-character name shows as 28 characters; a name of exactly 25 shows whole, and a
            // null name goes to the else branch.
            String topicName = activityInfo.get_ztmc().substring(0, 25);
            tvTopicName.setText(topicName + "...");
        } else {
            tvTopicName.setText(activityInfo.get_ztmc());
        }
        /**
         * 显示参与人数和限定人数
         */
        tvCurrentPerson.setText(activityInfo.get_sjcyzrs());
        // The ring and the "/total" text appear only when cyrsxz is "1"; otherwise both are GONE
        // and only the current count shows.
        if (activityInfo.get_cyrsxz() != null && activityInfo.get_cyrsxz().equals("1")) {
            rpbPerson.setVisibility(View.VISIBLE);
            //要使用浮点数去计算，不然会出现执行1000/2000一直返回0的结果
            rpbPerson.setProgress(Integer.parseInt(activityInfo.get_sjcyzrs()));
            rpbPerson.setMax(Integer.parseInt(activityInfo.get_xzsr()));
            // Example: sjcyzrs "1000" and xzsr "2000" give 1000f / 2000f * 100 = 50, shown as
            // "50%"; with "0" participants num is 0 and the ring shows "--". The int cast
            // truncates, so 1 of 3 shows as "33%".
            float num = Float.valueOf(activityInfo.get_sjcyzrs()) / Float.valueOf(activityInfo.get_xzsr()) * 100;
            if (num > 0) {
                rpbPerson.setTextContent((int) num + "%");
            } else {
                rpbPerson.setTextContent("--");
            }
            tvTotalPerson.setVisibility(View.VISIBLE);
            tvTotalPerson.setText("/" + activityInfo.get_xzsr());

        } else {
            rpbPerson.setVisibility(View.GONE);
            tvTotalPerson.setVisibility(View.GONE);
        }
        /**
         * 显示剩余时间
         */
        if (activityInfo.get_hdzt() != null && (activityInfo.get_hdzt().equals("03") || activityInfo.get_hdzt().equals("04"))) {
            // An hdzt of "03" or "04" shows the item as ended and starts no countdown.
            tvRemainingTimeTitle.setVisibility(View.GONE);
            tvRemainingTime.setText("已结束");
        } else {
            tvRemainingTimeTitle.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(activityInfo.get_djs())) {
                // The djs value is used as the countdown length in milliseconds, the unit
                // CountDownTimer takes; an empty djs leaves the title visible with no timer
                // started.
                long countDownTime = Long.parseLong(activityInfo.get_djs());
                countDownTimer(countDownTime);
            }
        }


        // Each run of initData sets a new listener in place of the old one, so recreating the view
        // does not stack handlers.
        llRooTLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order: a fast repeat tap is dropped, then an already-joined
                // item, then an ended item (hdzt "03" or "04", or hdsfzz "1"), then a full item;
                // the answer screen opens only when none of them applies.
                if (!ClickUtil.isFastDoubleClick()) {
                    if (activityInfo != null) {
                        if (!TextUtils.isEmpty(activityInfo.get_sfcy()) && activityInfo.get_sfcy().equals("1")) {//你参与过该活动
                            Toast.makeText(getContext(), "你已经答过本期试题~谢谢你的参与哦~", Toast.LENGTH_SHORT).show();
                        } else {
                            if ("03".equals(activityInfo.get_hdzt()) || "04".equals(activityInfo.get_hdzt()) || (!TextUtils.isEmpty(activityInfo.get_hdsfzz())
                                    && activityInfo.get_hdsfzz().equals("1"))) {
                                Toast.makeText(getContext(), "不好意思！你来晚喽~活动已经结束~下期活动记得准时参加哦~", Toast.LENGTH_SHORT).show();
                            } else {
                                // A limited item counts as full once the current count reaches the
                                // limit, so sjcyzrs "30" with xzsr "30" blocks the tap.
                                if (!TextUtils.isEmpty(activityInfo.get_cyrsxz()) && activityInfo.get_cyrsxz().equals("1")
                                        && !TextUtils.isEmpty(activityInfo.get_sjcyzrs()) && Integer.parseInt(activityInfo.get_sjcyzrs()) >= Integer.parseInt(activityInfo.get_xzsr())) {
                                    Toast.makeText(getContext(), "不好意思！你来晚喽~参与人数已达上限~下期活动记得参加哦~", Toast.LENGTH_SHORT).show();
                                } else {
                                    // Started for a result so onActivityResult can see whether the
                                    // answer screen asked for a count refresh or ended the
                                    // activity.
                                    Intent intent = new Intent(getContext(), AnswerQuestionActivity.class);
                                    intent.putExtra("activityTopicID", activityInfo.get_ztid());
                                    intent.putExtra("studentJoinActivityID", activityInfo.get_xscyhdid());
                                    intent.putExtra("applicableGrade", activityInfo.get_synj());
                                    startActivityForResult(intent, answerResCode);
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All three conditions must hold; a cancelled answer screen, or one that returns no data,
        // changes nothing.
        if (resultCode == Activity.RESULT_OK && requestCode == answerResCode && data != null) {
            boolean isRefresh = data.getBooleanExtra("refreshJoinClassPeopleCount", false);
            boolean isStop = data.getBooleanExtra("activityStop", false);
            boolean isNoTakePart = data.getBooleanExtra("moreThanPeople", false);//超过最高参与人数
            if (isRefresh) {//刷新参与人数
                ActivityEvent event = new ActivityEvent();
                event.setRefreshJoinClassPeopleCount(true);
                // Only posts the refresh request; this fragment changes nothing itself for it.
                RxBus.getInstance().post(event);
            }
            if (isStop) {
                // Cancelling first keeps the countdown from overwriting the ended text later; the
                // posted stop then reaches this page's own subscription, which marks the item
                // ended if the page is the shown one.
                if (timer != null) {
                    timer.cancel();
                }
                ActivityEvent event = new ActivityEvent();
                event.setStop(true);
                RxBus.getInstance().post(event);
            }
            if (isNoTakePart) {//超过人数上限
                // Only logged; the page is left unchanged in this case.
                Logger.getLogger().d("活动超过人数上限");
            }
        }
    }

    /**
     * 剩余时间显示
     */
    private void countDownTimer(long time) {
        // Ticks every 1000 ms and rewrites the remaining time on each tick; the text format
        // depends on whether DateUtil reports a positive day count.
        timer = new CountDownTimer(time, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                Long tianshu = DateUtil.getRemainingDay(millisUntilFinished);
                if (tianshu > 0) {//倒计时剩余天数
                    tvRemainingTime.setText(DateUtil.getRemainingDayHourMinute(millisUntilFinished));
                } else {
                    tvRemainingTime.setText(DateUtil.getRemainingHourMinuteSecond(millisUntilFinished));
                }
            }

            @Override
            public void onFinish() {
                tvRemainingTimeTitle.setVisibility(View.GONE);
                tvRemainingTime.setText("已结束");
                // Only the shown topic's end stops the screen; a topic beside it ends on its own.
                if (!getUserVisibleHint()) {
                    // A page that is not shown only marks its own item, so a later tap reports the
                    // activity as ended without any stop event being posted.
                    activityInfo.set_hdsfzz("1");
                    return;
                }

                // The shown page posts the stop, and its own subscription then sets hdsfzz to "1".
                ActivityEvent event = new ActivityEvent();
                event.setStop(true);
                RxBus.getInstance().post(event);
            }

        };
        timer.start();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the subscribe in onCreateView; without it, each recreated view would leave
        // another live handler behind.
        if (rxSbscription != null && !rxSbscription.isUnsubscribed()) {
            rxSbscription.unsubscribe();
        }
        if (timer != null) {
            // Stops ticks that would otherwise keep writing to the detached text views.
            timer.cancel();
        }
        if (view != null) {
            // Detaching lets the cached view be added to a container again in the next
            // onCreateView, because Android refuses to add a view that still has a parent.
            ViewGroup parent = (ViewGroup) view.getParent();
            parent.removeView(view);
        }
    }
}
