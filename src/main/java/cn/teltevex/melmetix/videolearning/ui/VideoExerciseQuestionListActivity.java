/*
 * Lists a video's exercise questions and keeps their shown answers current. onCreate reads the
 * extras, builds the RecyclerView and adapter, and starts GetExerciseList. It then subscribes to
 * VideoExerciseQuestionEvent on RxBus. On a successful fetch the converted questions are added to
 * the adapter. Each successful event writes its answer into the first question with a matching ID
 * and refreshes the list. The subscription is stored and released in onDestroy.
 */
package cn.teltevex.melmetix.videolearning.ui;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.Toast;

import cn.teltevex.appsupport.event.VideoExerciseQuestionEvent;
import cn.teltevex.appsupport.tqmanager3.bean.TyQuestionStudentAnswer;
import cn.teltevex.appsupport.tqmanager3.bean.TyTestQuestion;
import cn.teltevex.appsupport.ui.AFBaseActivity;
import cn.teltevex.appsupport.util.RxBus;
import cn.teltevex.appsupport.util.UserManagerUtil;
import cn.teltevex.melmetix.videolearning.R;
import cn.teltevex.melmetix.videolearning.ui.adapter.VideoExerciseQuestionListAdapter;
import cn.teltevex.melmetix.videolearning.util.QuestionConvertUtil;

import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

import melmetix.videolearning.api.GetExerciseList;

/**
 * 视频知识串习题列表
 */
public class VideoExerciseQuestionListActivity extends AFBaseActivity {
    private RecyclerView rvRecyclerView;
    private VideoExerciseQuestionListAdapter videoExerciseQuestionListAdapter;
    private String videoId;
    /**
     * Taken from the "ifExerciseStr" extra, defaulting to true when absent, and passed to the
     * adapter.
     */
    private boolean ifShowExerciseButton;
    /**
     * Held so onDestroy can unsubscribe from the bus.
     */
    private Subscription rxSbscription; //消息通知

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_exercise_question_list);
        getIntentData();
        initView();
        // The fetch runs after initView, so the adapter exists when onSuccess calls add.
        getVideoExerciseQuestion();

        rxSbscription = RxBus.getInstance().toObservable(VideoExerciseQuestionEvent.class)
                .subscribe(new Action1<VideoExerciseQuestionEvent>() {
                    @Override
                    public void call(VideoExerciseQuestionEvent videoExerciseQuestionEvent) {
                        // Events flagged unsuccessful are ignored, as are events that arrive while
                        // no adapter is set.
                        if(videoExerciseQuestionEvent.isSuccess() && videoExerciseQuestionListAdapter!=null){
                            List<TyTestQuestion> tyTestQuestionList = videoExerciseQuestionListAdapter.getTyTestQuestionList();
                            // With no questions loaded, it returns before matching or refreshing.
                            if(tyTestQuestionList ==null || tyTestQuestionList.size()==0) return;
                            for(int i=0; i<tyTestQuestionList.size(); i++){
                                TyTestQuestion tyTestQuestion = tyTestQuestionList.get(i);
                                // Matches on question ID. The break means only the first match is
                                // updated; if none matches, nothing changes apart from the refresh
                                // below.
                                if(tyTestQuestion.getTestQuestionID().equals(videoExerciseQuestionEvent.getQuestionID())){
                                    TyQuestionStudentAnswer tyQuestionStudentAnswer = tyTestQuestion.getTyQuestionStudentAnswer();
                                    // A question with no answer object gets a new one, so the
                                    // event's answer can always be stored.
                                    if(tyQuestionStudentAnswer ==null)
                                        tyQuestionStudentAnswer = new TyQuestionStudentAnswer();
                                    tyQuestionStudentAnswer.setTestQuestionStudentAnswer(videoExerciseQuestionEvent.getStudentAnswer());
                                    tyTestQuestion.setTyQuestionStudentAnswer(tyQuestionStudentAnswer);
                                    break;
                                }
                            }
                            // The whole list is refreshed once after the loop, whether or not a
                            // question matched.
                            videoExerciseQuestionListAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    private void getIntentData() {
        videoId = getIntent().getStringExtra("videoId");
        ifShowExerciseButton = getIntent().getBooleanExtra("ifExerciseStr", true);
    }

    private void initView() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }

        rvRecyclerView = (RecyclerView) findViewById(R.id.rvRecyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvRecyclerView.setLayoutManager(linearLayoutManager);
        // The adapter is built here with videoId and the button flag, before any data arrives.
        // Questions are added to it later.
        videoExerciseQuestionListAdapter = new VideoExerciseQuestionListAdapter(VideoExerciseQuestionListActivity.this, videoId, ifShowExerciseButton);
        rvRecyclerView.setAdapter(videoExerciseQuestionListAdapter);
    }

    /**
     * 获取习题数据
     */
    private void getVideoExerciseQuestion() {
        GetExerciseList.InParam inParam = new GetExerciseList.InParam();
        inParam.set_loginid(UserManagerUtil.getloginID());
        inParam.set_spid(videoId);
        GetExerciseList.execute(inParam, new GetExerciseList.ResultListener() {
            @Override
            public void onError(String message) {
                Toast.makeText(VideoExerciseQuestionListActivity.this, R.string.Failed_to_get_info_for_exercises, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(GetExerciseList.OutParam outParam) {
                if (outParam != null && "true".equals(outParam.get_isSuccess())) {
                    // Uses the overload without a question ID, with both flags false.
                    List<TyTestQuestion> testQuestionList = QuestionConvertUtil.convertQuestion(outParam.get_data(), false, false);
                    videoExerciseQuestionListAdapter.add(testQuestionList);
                } else {
                    Toast.makeText(VideoExerciseQuestionListActivity.this, R.string.Failed_to_get_info_for_exercises, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops event delivery, so the bus no longer calls into this activity once it is
        // destroyed.
        if(rxSbscription !=null && !rxSbscription.isUnsubscribed()){
            rxSbscription.unsubscribe();
        }
    }
}
