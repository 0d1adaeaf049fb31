/*
 * Shows the ranking of answers for one activity topic and grade, taken from the intent extras.
 * onCreate binds the views and then starts two independent requests. The excellent-answer request
 * fills either a single highlighted card, when there is exactly one entry, or a horizontal
 * RecyclerView, when there are two or more. The answer-list request fills the full ListView and
 * scans its rows for the logged-in user to fill the bottom "my" panel. Only when that scan finds
 * no match does a third request fetch the user's own entry separately; the shared isJoinActivity
 * flag records which path was taken.
 */
package cn.teltevex.melmetix.waityou.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.teltevex.aflibraries.utils.ImageUtil;
import cn.teltevex.appsupport.ui.AFBaseActivity;
import cn.teltevex.appsupport.util.MyUtil;
import cn.teltevex.appsupport.util.MelmeTixMsgCodeUtil;
import cn.teltevex.appsupport.util.UserManagerUtil;
import cn.teltevex.melmetix.waityou.R;
import cn.teltevex.melmetix.waityou.ui.adapter.GoodAnswerListAdapter;
import cn.teltevex.melmetix.waityou.ui.adapter.PositiveAnswerListAdapter;

import melmetix.dengnizuoti.api.GetExcellentAnswerList;
import melmetix.dengnizuoti.api.SearchAnswerList;
import melmetix.dengnizuoti.api.SearchMeAnswerList;

/**
 * 优秀作答列表
 */
public class PositiveAnswerListActivity extends AFBaseActivity {

    private LinearLayout llGoodLayout;
    private ImageView ivAvatar;
    private TextView tvUserName;
    private TextView tvSchoolName;
    private LinearLayout llBackLayout;
    private LinearLayout llLocationLayout;
    private TextView tvStage;
    private TextView tvNoDataTitle;
    private RecyclerView rvGoodAnswer;
    private GoodAnswerListAdapter goodAnswerListAdapter;
    private ListView list_view;
    private PositiveAnswerListAdapter positiveAnswerListAdapter;
    private RelativeLayout rlBottomLayout;
    private ImageView ivMyAvatar;
    private TextView tvMyRanking;
    private TextView tvMyGood;
    private TextView tvMyUserName;
    private TextView tvMySchoolName;
    private TextView tvPrizeName;

    /**
     * Sent as hdztid in all three requests on this screen.
     */
    private String activityTopicID; //活动主题id
    private String studentJoinActivityID;//学生参加活动自增id
    /**
     * Sent as synj in all three requests, alongside the topic ID.
     */
    private String applicableGrade; //适用年级
    /**
     * Shown in tvStage by findView.
     */
    private String title; //标题
    /**
     * Set to true only when the logged-in user's row is found in the answer list; once true,
     * getSearchMeAnswerList is not called.
     */
    private boolean isJoinActivity=false; //是否参加本次活动

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_positive_answer_list);
        // Must run before findView, which puts title into tvStage, and before the requests, which
        // read the topic ID and grade from these fields.
        getIntentData();
        findView();
        // The two requests do not wait on each other and can call back in either order. Each
        // callback updates its own views: the excellent-answer area on one side, and the list plus
        // bottom panel on the other.
        getGoodAnswerList();
        getSearchAnswerList();
    }

    /**
     * A missing extra leaves its field null, and that null is passed straight to the request
     * setters later.
     */
    private void getIntentData() {
        activityTopicID=getIntent().getStringExtra("activityTopicID");
        studentJoinActivityID=getIntent().getStringExtra("studentJoinActivityID");
        applicableGrade=getIntent().getStringExtra("applicableGrade");
        title=getIntent().getStringExtra("title");
    }

    /**
     * 获取控件ID
     */
    private void findView() {
        llGoodLayout = (LinearLayout) findViewById(R.id.llGoodLayout);
        ivAvatar = (ImageView) findViewById(R.id.ivAvatar);
        tvUserName = (TextView) findViewById(R.id.tvUserName);
        tvSchoolName = (TextView) findViewById(R.id.tvSchoolName);
        llBackLayout = (LinearLayout) findViewById(R.id.llBackLayout);
        llLocationLayout = (LinearLayout) findViewById(R.id.llLocationLayout);
        tvStage = (TextView) findViewById(R.id.tvStage);
        tvNoDataTitle = (TextView) findViewById(R.id.tvNoDataTitle);
        rvGoodAnswer = (RecyclerView) findViewById(R.id.rvGoodAnswer);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(this);
        // The orientation is horizontal, so several excellent answers scroll sideways in a single
        // row.
        linearLayoutManager.setOrientation(linearLayoutManager.HORIZONTAL);
        rvGoodAnswer.setLayoutManager(linearLayoutManager);
        // Both adapters start empty and are filled only from the request callbacks.
        goodAnswerListAdapter=new GoodAnswerListAdapter(this);
        rvGoodAnswer.setAdapter(goodAnswerListAdapter);
        list_view = (ListView) findViewById(R.id.list_view);
        positiveAnswerListAdapter=new PositiveAnswerListAdapter(this);
        list_view.setAdapter(positiveAnswerListAdapter);
        rlBottomLayout = (RelativeLayout) findViewById(R.id.rlBottomLayout);
        ivMyAvatar = (ImageView) findViewById(R.id.ivMyAvatar);
        tvMyRanking = (TextView) findViewById(R.id.tvMyRanking);
        tvMyGood = (TextView) findViewById(R.id.tvMyGood);
        tvMyUserName = (TextView) findViewById(R.id.tvMyUserName);
        tvMySchoolName = (TextView) findViewById(R.id.tvMySchoolName);
        tvPrizeName = (TextView) findViewById(R.id.tvPrizeName);

        tvStage.setText(title);

        llBackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * 获取优秀答疑
     */
    private void getGoodAnswerList() {
        GetExcellentAnswerList.InParam inParam = new GetExcellentAnswerList.InParam();
        inParam.set_hdztid(activityTopicID);
        inParam.set_synj(applicableGrade);
        GetExcellentAnswerList.execute(inParam, new GetExcellentAnswerList.ResultListener() {
            @Override
            public void onError(String errorMsg) {
                // The error callback passes an empty message code, so errorMsg itself is never
                // shown; the toast text comes from MelmeTixMsgCodeUtil alone.
                String msg = MelmeTixMsgCodeUtil.getMsgDetail(mContext, "");
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }
            @Override
            public void onSuccess(GetExcellentAnswerList.OutParam outParam) {
                // Success means the string "true". A null outParam falls back to an empty message
                // code for the toast.
                if (null == outParam || null == outParam.get_isSuccess() || !outParam.get_isSuccess().equals("true")) {
                    String msg = MelmeTixMsgCodeUtil.getMsgDetail(mContext, outParam == null ? "" : outParam.get_msgcode());
                    Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                } else {
                    if (outParam.get_data() != null && outParam.get_data().size() > 0) {
                        // Exactly one entry uses the static card, which is then filled directly;
                        // two or more go into the RecyclerView instead. For example, 3 entries
                        // show the recycler and hide the card.
                        if (outParam.get_data().size() == 1) {
                            llGoodLayout.setVisibility(View.VISIBLE);
                            rvGoodAnswer.setVisibility(View.GONE);
                            GetExcellentAnswerList.Data_sub GoodAnswer = outParam.get_data().get(0);
                            // The avatar field is appended to the file server address, and
                            // student_icon is passed as the fallback image resource.
                            ImageUtil.loadImageSmall(PositiveAnswerListActivity.this, MyUtil.getFileServerAddress() + GoodAnswer.get_xstx(), R.drawable.student_icon, ivAvatar);
                            tvUserName.setText(GoodAnswer.get_xsxm());
                            tvSchoolName.setText(GoodAnswer.get_ssxx());
                        } else {
                            llGoodLayout.setVisibility(View.GONE);
                            rvGoodAnswer.setVisibility(View.VISIBLE);
                            goodAnswerListAdapter.add(outParam.get_data());
                        }

                    } else {
                        // With no entries, only the recycler is hidden; llGoodLayout keeps
                        // whatever visibility the layout gave it.
                        rvGoodAnswer.setVisibility(View.GONE);
                    }

                }
            }
        });
    }



    /**
     * 获取答疑列表
     */
    private void getSearchAnswerList() {
        SearchAnswerList.InParam inParam = new SearchAnswerList.InParam();
        inParam.set_hdztid(activityTopicID);
        inParam.set_synj(applicableGrade);
        SearchAnswerList.execute(inParam, new SearchAnswerList.ResultListener() {
            @Override
            public void onError(String errorMsg) {
                String msg = MelmeTixMsgCodeUtil.getMsgDetail(mContext, "");
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(SearchAnswerList.OutParam outParam) {
                // A missing rows list is treated like a failed response, so nothing is added to
                // the adapter and no follow-up request is made.
                if (null == outParam || null == outParam.get_success() || !outParam.get_success().equals("true")||outParam.get_rows()==null) {
                    String msg = MelmeTixMsgCodeUtil.getMsgDetail(mContext, outParam == null ? "" : outParam.get_msgCode());
                    Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                } else {
                    // The rank is the row index plus one, so the list order from the server is the
                    // ranking. For example, the user found at index 2 shows rank 3.
                    for(int i=0;i<outParam.get_rows().size();i++){
                        SearchAnswerList.Rows_sub rows_sub=outParam.get_rows().get(i);
                        if(rows_sub.get_xsloginid().equals(UserManagerUtil.getloginID())){ //遍历判断，有这个登录账号者，则显示
                            rlBottomLayout.setVisibility(View.VISIBLE); //个人信息布局的显示
                            tvMyRanking.setText(String.valueOf(i+1));
                            ImageUtil.loadImageSmall(mContext, MyUtil.getFileServerAddress() + rows_sub.get_xstx(), R.drawable.student_icon,ivMyAvatar);
                            tvMyUserName.setText(rows_sub.get_xsxm());
                            // Only the value "1" shows the tvMyGood marker; null or any other
                            // value hides it.
                            if(null!=rows_sub.get_sfpy()&&rows_sub.get_sfpy().equals("1")){
                                tvMyGood.setVisibility(View.VISIBLE);
                            }else{
                                tvMyGood.setVisibility(View.GONE);
                            }
                            tvMySchoolName.setText(rows_sub.get_ssxx());
                            //评奖结果 （1：一等奖，2：二等奖，3：三等奖）
                            if(TextUtils.isEmpty(rows_sub.get_pjjg())){
                                tvPrizeName.setVisibility(View.INVISIBLE);
                            }else{//为非空的情况。
                                tvPrizeName.setVisibility(View.VISIBLE);
                                if(rows_sub.get_pjjg().equals("1")){
                                    tvPrizeName.setText("一等奖");
                                }else if(rows_sub.get_pjjg().equals("2")){
                                    tvPrizeName.setText("二等奖");
                                }else if(rows_sub.get_pjjg().equals("3")){
                                    tvPrizeName.setText("三等奖");
                                }
                            }

                            isJoinActivity=true;
                            break; //找到后就跳出循环
                        }
                    }
                    // All rows go into the adapter whether or not the user was found in them.
                    positiveAnswerListAdapter.add(outParam.get_rows());
                    // Called after the rows are added, so that the height it measures includes
                    // them.
                    setListViewHeightBasedOnChildren(list_view);

                    // When the user is ranked, the empty-state toggle is decided here and the
                    // method returns. Otherwise that decision is left to the success branch of
                    // getSearchMeAnswerList.
                    if (isJoinActivity) { //是否参加了本次活动
                        if (positiveAnswerListAdapter.getPositiveAnswerList().size() == 0) {
                            list_view.setVisibility(View.GONE);
                            tvNoDataTitle.setVisibility(View.VISIBLE);
                        } else {
                            list_view.setVisibility(View.VISIBLE);
                            tvNoDataTitle.setVisibility(View.GONE);
                        }
                        return;
                    }
                    getSearchMeAnswerList();
                }
            }
        });
    }

    /**
     * 获取我的答疑
     */
    private void getSearchMeAnswerList() {
        SearchMeAnswerList.InParam inParam = new SearchMeAnswerList.InParam();
        inParam.set_hdztid(activityTopicID);
        // Unlike the list request, this one also sends the current login ID to fetch the user's
        // own entry.
        inParam.set_loginid(UserManagerUtil.getloginID());
        inParam.set_synj(applicableGrade);
        SearchMeAnswerList.execute(inParam, new SearchMeAnswerList.ResultListener() {
            @Override
            public void onError(String errorMsg) {
                String msg = MelmeTixMsgCodeUtil.getMsgDetail(mContext, "");
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                // On error, only the adapter is refreshed; the bottom panel and the empty-state
                // views are left as they were.
                positiveAnswerListAdapter.notifyDataSetChanged();
            }

            @Override
            public void onSuccess(SearchMeAnswerList.OutParam outParam) {
                if (null == outParam || null == outParam.get_isSuccess() || !outParam.get_isSuccess().equals("true")) {
                    String msg = MelmeTixMsgCodeUtil.getMsgDetail(mContext, outParam == null ? "" : outParam.get_msgCode());
                    Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                } else {
                    SearchMeAnswerList.Data data = outParam.get_data();
                    // No data, or an empty login ID, counts as "no entry" and hides the bottom
                    // panel.
                    if (null == data || TextUtils.isEmpty(data.get_xsloginid())) { //判断这各布局有没内容的判断
                        rlBottomLayout.setVisibility(View.GONE);
                    } else {
                        rlBottomLayout.setVisibility(View.VISIBLE);
                        ImageUtil.loadImageSmall(mContext, MyUtil.getFileServerAddress() + data.get_xstx(), R.drawable.student_icon, ivMyAvatar);
                        // tvMyRanking is not set on this path, so it keeps its layout text while
                        // the name gets the "not on the list" suffix.
                        tvMyUserName.setText(data.get_xsxm()+" 未进榜，继续努力哟~");
                        if(null!=data.get_sfpy()&&data.get_sfpy().equals("1")){
                            tvMyGood.setVisibility(View.VISIBLE);
                        }else{
                            tvMyGood.setVisibility(View.GONE);
                        }
                        if(TextUtils.isEmpty(data.get_ssxx())){
                            tvMySchoolName.setText("他还没有加入实际班级哦~");
                        }else{
                            // Region and school are joined with no separator between them.
                            tvMySchoolName.setText(data.get_ssdq()+data.get_ssxx());
                        }

                        // Unlike the ranked path, an empty result shows the text "未评奖" and the
                        // label's visibility is not changed.
                        if (TextUtils.isEmpty(data.get_pjjg())) {
                            tvPrizeName.setText("未评奖");
                        } else {
                            if (data.get_pjjg().equals("1")) {
                                tvPrizeName.setText("一等奖");
                            } else if (data.get_pjjg().equals("2")) {
                                tvPrizeName.setText("二等奖");
                            } else if (data.get_pjjg().equals("3")) {
                                tvPrizeName.setText("三等奖");
                            }
                        }
                    }

                    // This runs only in the success branch, so the empty-state text appears only
                    // after a successful self-lookup.
                    if (positiveAnswerListAdapter.getPositiveAnswerList().size() == 0) {
                        list_view.setVisibility(View.GONE);
                        tvNoDataTitle.setVisibility(View.VISIBLE);
                    } else {
                        list_view.setVisibility(View.VISIBLE);
                        tvNoDataTitle.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * 按所有子项的高度设置ListView的完整高度
     * @param listView
     */
    public void setListViewHeightBasedOnChildren(ListView listView) {
        // Sizes the ListView to show every row at once, so the list itself does not need to
        // scroll. A list without an adapter is left unchanged.
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            // pre-condition
            return;
        }

        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目
            // Passing null as the convert view makes the adapter build a fresh row view for each
            // position, used only for measuring.
            View listItem = listAdapter.getView(i, null, listView);
            // The width spec is the list's content width, so wrapping text is counted; the height
            // spec is UNSPECIFIED, so each row takes its natural height.
            int widthSpec = View.MeasureSpec.makeMeasureSpec(listView.getWidth() - listView.getPaddingLeft() - listView.getPaddingRight(), View.MeasureSpec.EXACTLY);
            listItem.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)); // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // The n rows have n−1 dividers between them. For example, 3 rows of 100px with a 2px
        // divider give 300 + 2×2 = 304px.
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        // listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
        listView.setLayoutParams(params);
    }

}
