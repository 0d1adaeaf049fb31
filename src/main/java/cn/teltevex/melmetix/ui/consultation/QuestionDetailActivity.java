/*
 * Shows one consultation question with its header (asker, date, content, type, answered state,
 * audio and image attachments) above a paged, pull-to-refresh list of answers. onCreate reads the
 * question id and the reply permission from the launching intent. findView then builds the views
 * and adapters, and only after that does initData send the detail and answer-list requests, whose
 * callbacks fill those views. Answer paging lives in pageNum: pull-down resets it to 1 and clears
 * the adapter, pull-up advances it, and a failed later page rolls it back. A reply sent from
 * AnswerQuestionActivity brings control back here, which reloads the detail and the first page of
 * answers.
 */
package cn.teltevex.melmetix.ui.consultation;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.teltevex.afframework.component.AttachmentUtil;
import cn.teltevex.afframework.component.RoundedImageView;
import cn.teltevex.afframework.component.notify.AFNotify;
import cn.teltevex.aflibraries.utils.ImageUtil;
import cn.teltevex.aflibraries.utils.Logger;
import cn.teltevex.aflibraries.utils.storage.SPStoreUtil;
import cn.teltevex.appsupport.ui.AFBaseActivity;
import cn.teltevex.appsupport.ui.adapter.headfoot.HeaderAndFooterWrapper;
import cn.teltevex.appsupport.util.AudioPlayManager;
import cn.teltevex.appsupport.util.CommonUtil;
import cn.teltevex.appsupport.util.MyUtil;
import cn.teltevex.melmetix.R;
import cn.teltevex.melmetix.ui.consultation.adapter.QDAnswerAdapter;
import cn.teltevex.melmetix.ui.consultation.adapter.QDHeaderAdapter;
import cn.teltevex.melmetix.ui.consultation.bean.HelpConsultation;
import cn.teltevex.melmetix.ui.widget.ninegridview.CustomImageView;
import cn.teltevex.melmetix.ui.widget.ninegridview.Image;
import cn.teltevex.melmetix.ui.widget.ninegridview.NineGridItemClickListener;
import cn.teltevex.melmetix.ui.widget.ninegridview.NineGridlayout;
import cn.teltevex.melmetix.ui.widget.ninegridview.ScreenTools;
import cn.teltevex.melmetix.util.FilePathUtil;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import melmetix.helpEachOther.api.GetWTDetail;
import melmetix.helpEachOther.api.GetWthdList;
import melmetix.helpEachOther.entity.Nrxxs_sub;

public class QuestionDetailActivity extends AFBaseActivity {

    /**
     * Log tag, the simple class name.
     */
    private final String TAG = QuestionDetailActivity.class.getSimpleName();
    private ImageView img_back;
    /**
     * Pull-to-refresh list of answers; its inner ListView carries the header built by
     * initAnswerHeaderView.
     */
    private PullToRefreshListView ptrlv_Answers;
    // 头部添加视图
    private RoundedImageView riv_Avatar;
    private TextView tv_Name;
    private TextView tv_Date;
    private TextView tv_AnswerState;
    private TextView tv_Content;
    private LinearLayout ll_qzdx;
    private TextView tv_qzyOrShare;
    private TextView tv_bzdx;
    /**
     * Audio attachment grid inside the list header; assigned in initAnswerHeaderView, so it stays
     * null until that runs.
     */
    private RecyclerView rv_QDHeaderAudio;
    /**
     * qdHeaderAdapterAudio feeds rv_QDHeaderAudio with the question's audio attachments.
     */
    private QDHeaderAdapter qdHeaderAdapterImage, qdHeaderAdapterAudio;
    private QDAnswerAdapter qdAnswerAdapter;
    /**
     * Question parsed from the "baseInfoStr" JSON extra, only when the caller passes one.
     */
    private HelpConsultation baseBean;
    // 是否可回复
    private Boolean isCanReply = true;
    /**
     * Reply count from the detail response, kept as a string; "0" means nobody has answered yet.
     */
    private String answerNum;
    private Logger logger = Logger.getLogger();
    private NineGridlayout mNineGridlayout;
    private CustomImageView mCustomImageView;
    // 回复问题标识码
    private final int REQ_CODE_ANSWER = 1002;
    /**
     * Question id from the bundle "id" extra, empty string if the key is absent; sent with both
     * requests and forwarded when replying.
     */
    private String questionID;
    /**
     * Login id read from the "MelmeTixTeacher" preference store and sent with the answer-list
     * request.
     */
    private String userID;
    private String flag;
    /**
     * One-based page of answers to request next; getQuestionAnswerList rolls it back when a later
     * page fails.
     */
    private int pageNum = 1;
    /**
     * Answers per page, held as a string because the request setter takes one.
     */
    private final String pageSize = "5";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_detail);
        userID = SPStoreUtil.getString("MelmeTixTeacher", "userID");
        Intent intent = getIntent();
        // With no intent or no bundle, questionID stays null and isCanReply keeps its default of
        // true.
        if (intent != null) {
            flag = intent.getStringExtra("flag");
            Log.i(TAG, "onCreate: " + flag);
            Bundle bundle = intent.getBundleExtra("bundle");
            if (bundle != null) {
                questionID = bundle.getString("id", "");
                isCanReply = bundle.getBoolean("isCanReply", true);
                String baseInfoStr = bundle.getString("baseInfoStr");
                Log.i(TAG, "isCanReply=" + isCanReply);
                if (baseInfoStr != null) {
                    Log.i(TAG, "baseInfoStr:" + baseInfoStr);
                    // Parsed with Gson into HelpConsultation.
                    baseBean = new Gson().fromJson(baseInfoStr, HelpConsultation.class);
                    Log.i(TAG, "id:" + baseBean.getId());
                    Log.i(TAG, "title:" + baseBean.getBt());
                } else {
                    Log.i(TAG, "baseInfoStr is null ");
                }
            }
        } else {
            Log.i(TAG, "Not receive parameter!");
        }

        // findView must run before initData, because the request callbacks write into header views
        // and adapters that findView creates.
        findView();
        initData();
    }

    private void findView() {
        img_back = (ImageView) findViewById(R.id.img_back);
        RelativeLayout iv_answer = (RelativeLayout) findViewById(R.id.iv_answer);
        // Reply button shows only when the caller allows replies; INVISIBLE keeps its space in the
        // layout.
        if (isCanReply) {
            iv_answer.setVisibility(View.VISIBLE);
        } else {
            iv_answer.setVisibility(View.INVISIBLE);
        }

        ptrlv_Answers = (PullToRefreshListView) findViewById(R.id.ptr_lv_question_answers);
        // Inflating the answer header also assigns rv_QDHeaderAudio, mNineGridlayout and
        // mCustomImageView. This call therefore has to come before the next line, which would
        // otherwise use a null field.
        ptrlv_Answers.getRefreshableView().addHeaderView(initAnswerHeaderView());
        // Audio attachments are laid out three per row.
        rv_QDHeaderAudio.setLayoutManager(new GridLayoutManager(this, 3));
        rv_QDHeaderAudio.setItemAnimator(new DefaultItemAnimator());
        // These three calls label the top (pull-down) indicator; the three after them label the
        // bottom (pull-up) one.
        ptrlv_Answers.getLoadingLayoutProxy(true, false).setPullLabel(getString(R.string.pull_down_to_refresh));
        ptrlv_Answers.getLoadingLayoutProxy(true, false).setRefreshingLabel(getString(R.string.refreshing));
        ptrlv_Answers.getLoadingLayoutProxy(true, false).setReleaseLabel(getString(R.string.release_to_refresh));
        ptrlv_Answers.getLoadingLayoutProxy(false, true).setPullLabel(getString(R.string.pull_up_to_load_more));
        ptrlv_Answers.getLoadingLayoutProxy(false, true).setRefreshingLabel(getString(R.string.loading));
        ptrlv_Answers.getLoadingLayoutProxy(false, true).setReleaseLabel(getString(R.string.release_to_loading));
        // Both pull directions are handled by refreshListener2.
        ptrlv_Answers.setOnRefreshListener(refreshListener2);

        // Created without data; getQuestionDetail supplies the audio list through setList once the
        // detail arrives.
        qdHeaderAdapterAudio = new QDHeaderAdapter(this, null);
        final HeaderAndFooterWrapper headerAudioAdapter = new HeaderAndFooterWrapper(qdHeaderAdapterAudio);
        // The question header (avatar, name, content, state) becomes the wrapper's header, so it
        // sits above the audio grid inside the list header.
        headerAudioAdapter.addHeaderView(initHeaderView());
        rv_QDHeaderAudio.setAdapter(headerAudioAdapter);
        headerAudioAdapter.setOnItemClickListener(new HeaderAndFooterWrapper.OnItemClickListener() {

            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Depends on the item layout: an outer LinearLayout whose first child is a
                // LinearLayout whose first child is the audio icon. That icon is handed to the
                // player.
                LinearLayout linearLayout = (LinearLayout) view;
                LinearLayout subLL = (LinearLayout) linearLayout.getChildAt(0);
                final ImageView img_audio = (ImageView) subLL.getChildAt(0);
                // The click position is passed unchanged to the wrapped adapter's getItem.
                Nrxxs_sub nrxxs_sub = qdHeaderAdapterAudio.getItem(position);
                if (nrxxs_sub != null) {
                    Log.i(TAG, "onItemClick: 开始播放,id=" + nrxxs_sub.get_wjid());
                    // Plays through the AudioPlayManager instance; the URL is the file server
                    // address followed by the file id.
                    AudioPlayManager.getInstance().setDataSource(MyUtil.getFileServerAddress() + nrxxs_sub.get_wjid()).into(img_audio).start();
                } else {
                    Log.i(TAG, "onItemClick: 对象为空");
                }
            }
        });

        // Starts empty; each answer page is appended by getQuestionAnswerList.
        qdAnswerAdapter = new QDAnswerAdapter(mContext, null);
        ptrlv_Answers.setAdapter(qdAnswerAdapter);

        iv_answer.setOnClickListener(mOnClickListener);
        img_back.setOnClickListener(mOnClickListener);
    }

    /**
     * Inflates the list header layout and keeps the audio grid and both image views in fields for
     * getQuestionDetail.
     */
    private View initAnswerHeaderView() {
        View headerView = LayoutInflater.from(mContext).inflate(R.layout.header_qd_answer_list, null);
        rv_QDHeaderAudio = (RecyclerView) headerView.findViewById(R.id.rv_heo_question_content_audio);
        mNineGridlayout = (NineGridlayout) headerView.findViewById(R.id.iv_ngrid_layout);
        mCustomImageView = (CustomImageView) headerView.findViewById(R.id.iv_oneimage);
        return headerView;
    }

    /**
     * Inflates the question header layout and binds the avatar and text views that
     * getQuestionDetail fills.
     */
    private View initHeaderView() {
        View headerView = LayoutInflater.from(this).inflate(R.layout.heaer_question_detail, null);
        riv_Avatar = (RoundedImageView) headerView.findViewById(R.id.riv_avatar);
        tv_Name = (TextView) headerView.findViewById(R.id.tv_name);
        tv_Date = (TextView) headerView.findViewById(R.id.tv_date);
        tv_AnswerState = (TextView) headerView.findViewById(R.id.tv_answer_state);
        tv_Content = (TextView) headerView.findViewById(R.id.tv_qd_content);
        ll_qzdx = (LinearLayout) headerView.findViewById(R.id.ll_qzdx);
        tv_qzyOrShare = (TextView) headerView.findViewById(R.id.tv_qzyOrShare);
        tv_bzdx = (TextView) headerView.findViewById(R.id.tv_bzdx);
        return headerView;
    }

    /**
     * Handles the reply button and the back arrow; any other id does nothing.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            Intent intent = null;
            switch (v.getId()) {
                case R.id.iv_answer:
                    // Started for a result so that onActivityResult can reload the page after a
                    // reply; only the question id and a flag are passed.
                    intent = new Intent(QuestionDetailActivity.this, AnswerQuestionActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("id", questionID);
                    intent.putExtra("bundle", bundle);
                    intent.putExtra("flag", "QuestionDetailActivity");
                    startActivityForResult(intent, REQ_CODE_ANSWER);
                    break;
                case R.id.img_back:
                    QuestionDetailActivity.this.finish();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Loads the question header and the first page of answers.
     */
    private void initData() {
        getQuestionDetail();
        getQuestionAnswerList();
    }

    // 获取某一问题的回复列表
    private void getQuestionAnswerList() {
        // Builds the answer-list request for the current pageNum; sfpb is always sent as "0".
        final GetWthdList.InParam inParam = new GetWthdList.InParam();
        inParam.set_loginid(userID);
        inParam.set_wtfbxxid(questionID);
        // The page number is captured at send time, because pageNum can change before the callback
        // runs.
        final int requestPage = pageNum;
        inParam.set_pageNum(String.valueOf(pageNum));
        inParam.set_pageSize(pageSize);
        inParam.set_sfpb("0");
        GetWthdList.execute(inParam, new GetWthdList.ResultListener() {
            @Override
            public void onError(String e) {
                logger.e("--->获取问题回答列表失败：" + e);
                // Rolls back only a failed later page whose number is still current. For example,
                // pull-up moves pageNum from 1 to 2 and the request fails, so pageNum returns to 1
                // and the next pull-up asks for page 2 again. If a pull-down had reset pageNum to
                // 1 in the meantime, 1 differs from 2 and nothing changes. A failed page 1 is
                // never rolled back.
                if (requestPage > 1 && pageNum == requestPage) {
                    pageNum = requestPage - 1;
                }
                AFNotify.Toast(mContext, e, Toast.LENGTH_SHORT);
                // The refresh indicator is ended on failure as well as on success.
                refreshComplete();
            }

            @Override
            public void onSuccess(GetWthdList.OutParam outParam) {
                refreshComplete();
                // Success means the string "true"; any other response leaves the list unchanged
                // and shows no message.
                if (outParam != null && outParam.get_isSuccess().equals("true")) {
                    String answerNumTmp = outParam.get_data().get_total();
                    // Appends this page to the adapter along with the total the server reports.
                    qdAnswerAdapter.add(answerNumTmp, outParam.get_data().get_wthdlist());
                }
            }
        });
    }

    // 获取问题详情
    private void getQuestionDetail() {
        // Fetches the question by id and fills every header view from the response.
        GetWTDetail.InParam inParam = new GetWTDetail.InParam();
        inParam.set_wtfbxxid(questionID);
        GetWTDetail.execute(inParam, new GetWTDetail.ResultListener() {
            @Override
            public void onError(String e) {
                logger.e("--->获取问题详情失败：" + e);
                AFNotify.Toast(mContext, e, Toast.LENGTH_SHORT);
            }

            @Override
            public void onSuccess(GetWTDetail.OutParam outParam) {
                if (outParam != null && outParam.get_isSuccess().equals("true")) {
                    // The avatar path goes through FilePathUtil before loading, with the default
                    // avatar drawable supplied to ImageUtil.
                    ImageUtil.loadImageBig(mContext, FilePathUtil.convertPath(outParam.get_data().get_fbrtx()),
                            R.drawable.melmetix_default_avatar, riv_Avatar);
                    tv_Name.setText(outParam.get_data().get_fbr());
                    tv_Date.setText(outParam.get_data().get_fbsj());
                    tv_Content.setText(outParam.get_data().get_fbnr());
                    answerNum = outParam.get_data().get_hds();
                    ll_qzdx.setVisibility(View.VISIBLE);
                    // Type "01" shows the help label and "02" the share label; any other value
                    // keeps whatever text the layout has.
                    if ("01".equals(outParam.get_data().get_wtlx())) {
                        tv_qzyOrShare.setText(getString(R.string.consultation_for_help));
                    } else if ("02".equals(outParam.get_data().get_wtlx())) {
                        tv_qzyOrShare.setText(getString(R.string.consultation_share));
                    }
                    tv_bzdx.setText(outParam.get_data().get_qzfxdxmc());

                    // Answered state comes from the reply count: "0" gets the red not-answered
                    // style, and any other value gets the green answered style.
                    if (answerNum.equals("0")) {
                        tv_AnswerState.setText(getResources().getString(R.string.not_answer));
                        tv_AnswerState.setBackgroundResource(R.drawable.btn_red_stroke_corners__bg);
                        tv_AnswerState.setTextColor(getResources().getColor(R.color.red_1));
                    } else {
                        tv_AnswerState.setText(getResources().getString(R.string.have_answer));
                        tv_AnswerState.setBackgroundResource(R.drawable.btn_green_stroke_corners__bg);
                        tv_AnswerState.setTextColor(getResources().getColor(R.color.green_1));
                    }
                    List<Nrxxs_sub> audioList = new ArrayList<Nrxxs_sub>();
                    List<Nrxxs_sub> imageList = new ArrayList<Nrxxs_sub>();
                    // Attachments are split by type: "02" goes to the audio list and "01" to the
                    // image list, and other types are dropped. Running two passes keeps each list
                    // in server order.
                    for (Nrxxs_sub nrxxs_sub : outParam.get_data().get_nrxxs()) {
                        if (nrxxs_sub.get_wjlx().equals("02")) {
                            audioList.add(nrxxs_sub);
                            continue;
                        }
                    }
                    for (Nrxxs_sub nrxxs_sub : outParam.get_data().get_nrxxs()) {
                        if (nrxxs_sub.get_wjlx().equals("01")) {
                            imageList.add(nrxxs_sub);
                            continue;
                        }
                    }

                    //音频集合
                    qdHeaderAdapterAudio.setList(audioList);

                    // The number of images decides the view: none hides both image views, exactly
                    // one uses mCustomImageView, and two or more use the nine-grid.
                    if (imageList.isEmpty()) {
                        mNineGridlayout.setVisibility(View.GONE);
                        mCustomImageView.setVisibility(View.GONE);
                    } else if (imageList.size() == 1) {
                        mNineGridlayout.setVisibility(View.GONE);
                        mCustomImageView.setVisibility(View.VISIBLE);
                        Nrxxs_sub sub = imageList.get(0);
                        Image oneImage = null;
                        // The image URL is the download base plus the file id, with a fixed 100 by
                        // 70 size.
                        oneImage = new Image(CommonUtil.downloadImageUrl + sub.get_wjid(), 100, 70);
                        handlerOneImage(oneImage);
                        // Copied into a final local so the click listener can read it.
                        final String url = oneImage.getUrl();
                        mCustomImageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (url != null) {
                                    AttachmentUtil.getInstance().openAttachment(mContext, url);
                                }
                            }
                        });
                    } else {
                        mNineGridlayout.setVisibility(View.VISIBLE);
                        mCustomImageView.setVisibility(View.GONE);
                        mNineGridlayout.setNineGridItemClickListener(new NineGridItemClickListener() {
                            @Override
                            public void onItemClick(View view, String imageUrl, int postion) {
                                if (imageUrl != null) {
                                    AttachmentUtil.getInstance().openAttachment(mContext, imageUrl);
                                }
                            }

                            @Override
                            public void onItemSubViewClick(View view, int postion) {

                            }

                            @Override
                            public void onItemLongClick(View view, int postion) {

                            }
                        });
                        ArrayList<Image> list = new ArrayList<Image>();
                        if (imageList != null && imageList.size() > 0) {
                            for (int j = 0; j < imageList.size(); j++) {
                                Nrxxs_sub nrxxs_sub = imageList.get(j);
                                nrxxs_sub.get_wjid();
                                // Each grid image gets the same URL pattern and fixed size as the
                                // single-image case.
                                Image image = new Image(CommonUtil.downloadImageUrl + nrxxs_sub.get_wjid(), 100, 70);
                                list.add(image);
                            }
                        }
                        mNineGridlayout.setBorder(20);
                        mNineGridlayout.setImagesData(list);
                    }
                } else {
                    // On an unsuccessful response, shows the app's generic detail-error string
                    // rather than anything from the server.
                    AFNotify.Toast(mContext, getResources().getString(R.string.get_question_detail_error), Toast.LENGTH_SHORT);
                }
            }
        });
    }

    /**
     * Pull-down restarts from page 1 and clears the loaded answers before requesting; pull-up asks
     * for the following page, which the adapter appends.
     */
    private PullToRefreshBase.OnRefreshListener2 refreshListener2 = new PullToRefreshBase.OnRefreshListener2() {
        @Override
        public void onPullDownToRefresh(PullToRefreshBase refreshView) {
            pageNum = 1;
            qdAnswerAdapter.clear();
            getQuestionAnswerList();
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase refreshView) {
            pageNum++;
            getQuestionAnswerList();
        }
    };

    /**
     * Posts the stop to the list's own queue with a 500 ms delay. The stop runs only while a
     * refresh is active, so extra calls with no refresh running do nothing.
     */
    private void refreshComplete() {

        ptrlv_Answers.postDelayed(new Runnable() {

            @Override
            public void run() {
                if (ptrlv_Answers != null && ptrlv_Answers.isRefreshing()) {
                    ptrlv_Answers.onRefreshComplete();
                }
            }
        }, 500);
    }

    /**
     * Puts the single image's URL into mCustomImageView and makes the view clickable.
     */
    private void handlerOneImage(Image image) {
        ScreenTools screentools = ScreenTools.instance(mContext);
        int totalWidth = screentools.getScreenWidth() - screentools.dip2px(80);
        int newW = 0;
        int newH = 0;
        int w = screentools.dip2px(image.getWidth());
        int h = screentools.dip2px(image.getHeight());
        if (image.getWidth() <= image.getHeight()) {
            if (h > totalWidth) {
                newH = totalWidth;
                newW = (newH * image.getWidth()) / image.getHeight();
            }

        } else {
            if (w > totalWidth) {
                newW = totalWidth;
                newH = (newW * image.getHeight()) / image.getWidth();
            }
        }
        mCustomImageView.setClickable(true);
        mCustomImageView.setImageUrl(image.getUrl());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result is handled; a cancelled return from the reply screen changes nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQ_CODE_ANSWER: {
                    // Reloads only when the returned intent carries sendState true. It refetches
                    // the detail so the answered state and count update, then clears the answers
                    // and reloads from page 1.
                    boolean sendState = data.getBooleanExtra("sendState", false);
                    if (sendState) {
                        getQuestionDetail();
                        pageNum = 1;
                        qdAnswerAdapter.clear();
                        getQuestionAnswerList();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }
}
