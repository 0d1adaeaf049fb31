/*
 * Shows the course list for one topic in a RecyclerView. The list either comes from the creation
 * arguments or, when none was passed, is requested from GetSecondTopicCourses once the fragment
 * becomes visible. getInstance packs the topic ID and the optional list into the arguments, and
 * onCreate unpacks them into fields. onCreateView builds the list view and its adapter, and
 * onFragmentVisibleChange fills that adapter. Tapping a course opens the play screen and the
 * adapter's other click opens search, and both carry the topic ID.
 */
package cn.teltevex.melmetix.weekend.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import cn.teltevex.appsupport.ui.fragment.LazyFragment;
import cn.teltevex.appsupport.util.MelmeTixMsgCodeUtil;
import cn.teltevex.melmetix.weekend.R;
import cn.teltevex.melmetix.weekend.ui.WeekendCoursePlayActivity;
import cn.teltevex.melmetix.weekend.ui.WeekendSearchCourseActivity;
import cn.teltevex.melmetix.weekend.ui.adapter.WeekendCourseAdapter;

import java.util.ArrayList;

import melmetix.weekend.api.GetSecondTopicCourses;
import melmetix.weekend.entity.ZzkjKcxxList_sub;

/**
 * 周末课程
 *
 */

public class WeekendCourseFragment extends LazyFragment {
    /**
     * Topic ID read from the arguments; it is sent with the course request and forwarded in every
     * intent this fragment starts.
     */
    private String topicID="";

    private RecyclerView rvWeekendLearning;
    private WeekendCourseAdapter weekendCourseAdapter;
    /**
     * Course list handed in through the two-argument getInstance; it stays null with the
     * one-argument form, and that null is what makes the fragment fetch the list itself.
     */
    private ArrayList<ZzkjKcxxList_sub> zzkjKcxxList;

    /**
     * Builds the fragment with only a topic ID, so its list is loaded over the network when it is
     * first shown.
     */
    public static WeekendCourseFragment getInstance(String topicID){
        WeekendCourseFragment weekendCourseFragment = new WeekendCourseFragment();
        Bundle bundle = new Bundle();
        bundle.putString("topicID",topicID);
        weekendCourseFragment.setArguments(bundle);
        return weekendCourseFragment;
    }

    public static WeekendCourseFragment getInstance(String topicID, ArrayList<ZzkjKcxxList_sub> zzkjKcxxList){
        WeekendCourseFragment weekendCourseFragment = new WeekendCourseFragment();
        Bundle bundle = new Bundle();
        bundle.putString("topicID",topicID);
        bundle.putSerializable("zzkjKcxxList", zzkjKcxxList);
        weekendCourseFragment.setArguments(bundle);
        return weekendCourseFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments()!=null){
            topicID=getArguments().getString("topicID");
            // Reads back the list stored under "zzkjKcxxList"; when getInstance(String) was used
            // that key is absent and the result is null.
            zzkjKcxxList = (ArrayList<ZzkjKcxxList_sub>) getArguments().getSerializable("zzkjKcxxList");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inherited rootView is inflated only once, so a recreated view hierarchy reuses the
        // earlier layout; findView still runs on every call and installs a fresh adapter.
        if(rootView  == null){
            rootView = inflater.inflate(R.layout.fragment_weekend_learning_layout, container, false);
        }
        findView();
        return rootView;
    }

    private void findView(){
        rvWeekendLearning = (RecyclerView) rootView.findViewById(R.id.rvWeekendLearning);
        rvWeekendLearning.setLayoutManager(new LinearLayoutManager(getContext()));
        rvWeekendLearning.setNestedScrollingEnabled(false);
        weekendCourseAdapter = new WeekendCourseAdapter(getContext(), new WeekendCourseAdapter.CallBack() {
            @Override
            public void onClick(String courseID) {
                // Opens the play screen for the tapped course, passing both the course ID and the
                // current topic ID as extras.
                Intent intent = new Intent(getContext(), WeekendCoursePlayActivity.class);
                intent.putExtra("courseID",courseID);
                intent.putExtra("topicID",topicID);
                startActivity(intent);
            }

            @Override
            public void onClick() {
                // The no-argument click opens course search for this topic.
                Intent intent = new Intent(getContext(), WeekendSearchCourseActivity.class);
                intent.putExtra("topicID",topicID);
                startActivity(intent);
            }
        });
        rvWeekendLearning.setAdapter(weekendCourseAdapter);
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // Work happens only on becoming visible: a preloaded list goes straight to the adapter,
        // otherwise a request is sent. This relies on findView having already created
        // weekendCourseAdapter.
        if(isVisible){
            if(zzkjKcxxList!=null){
                weekendCourseAdapter.add(zzkjKcxxList);
            }else{
                getWeekendLearningList(topicID);
            }
        }
    }

    /**
     * 获取周末学习列表
     */
    private void getWeekendLearningList(String topicID){
        GetSecondTopicCourses.InParam inParam = new GetSecondTopicCourses.InParam();
        inParam.set_ztid(topicID);
        GetSecondTopicCourses.execute(inParam, new GetSecondTopicCourses.ResultListener() {
            @Override
            public void onError(String errorID) {
                String msg = MelmeTixMsgCodeUtil.getMsgDetail(getContext(),"");
                Toast.makeText(getContext(), msg ,Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(GetSecondTopicCourses.OutParam out) {
                // Success needs a non-null response, an isSuccess string of exactly "true" and a
                // non-null data list; an empty data list still reaches the adapter as an empty
                // list.
                if(out!=null&&out.get_isSuccess()!=null&&out.get_isSuccess().equals("true")&&out.get_data()!=null){
                    ArrayList<ZzkjKcxxList_sub> courseModelList = new ArrayList<>();
                    // Copies each response item field by field into a ZzkjKcxxList_sub, the same
                    // type the preloaded list uses, so the adapter gets one model type from either
                    // source.
                    for(int i=0,length = out.get_data().size();i<length;i++){
                        GetSecondTopicCourses.Data_sub data_sub = out.get_data().get(i);
                        ZzkjKcxxList_sub course = new ZzkjKcxxList_sub();
                        course.set_id(data_sub.get_id());
                        course.set_kcbt(data_sub.get_kcbt());
                        course.set_kcfm(data_sub.get_kcfm());
                        course.set_kclx(data_sub.get_kclx());
                        course.set_lsjj(data_sub.get_lsjj());
                        course.set_sfkbf(data_sub.get_sfkbf());
                        course.set_zjls(data_sub.get_zjls());
                        course.set_datetime(data_sub.get_datetime());
                        courseModelList.add(course);
                    }
                    weekendCourseAdapter.add(courseModelList);
                }else{
                    // On failure the toast text comes from the response's message code, or from an
                    // empty code when the response itself is null.
                    String msg = MelmeTixMsgCodeUtil.getMsgDetail(getContext(),out==null?"":out.get_msgCode());
                    Toast.makeText(getContext(), msg ,Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
