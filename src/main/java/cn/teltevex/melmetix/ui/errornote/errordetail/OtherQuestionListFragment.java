/*
 * Lazy-loaded page that lists error questions in a vertical RecyclerView and lets the user reset
 * one question's correction result. newInstance stores the shared CommonTestQuestionObj as JSON in
 * the arguments. onCreate parses it back into listData, and onCreateView builds the view once and
 * pushes listData into the adapter. A sub-view click on an item sends a reset request for that
 * item's czctlsid. A successful reply sets the item's ctifzq to "1" and gives the list to the
 * adapter again. The empty-state layout is visible only when listData has no items.
 */
package cn.teltevex.melmetix.ui.errornote.errordetail;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.teltevex.aflibraries.utils.storage.SPStoreUtil;
import cn.teltevex.appsupport.interfaces.ItemClickListener;
import cn.teltevex.appsupport.ui.fragment.LazyFragment;
import cn.teltevex.appsupport.util.UserManagerUtil;
import cn.teltevex.melmetix.R;
import cn.teltevex.melmetix.ui.errornote.adapter.OtherQuestionListAdapter;
import cn.teltevex.melmetix.ui.errornote.bean.CommonTestQuestionObj;
import cn.teltevex.melmetix.ui.errornote.bean.TestQuestionError;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import melmetix.wrongSTBook.api.ResetCTIamRight;

public class OtherQuestionListFragment extends LazyFragment {
    private Context mContext;
    private final String TAG = this.getClass().getSimpleName();
    public int page = 1;
    /**
     * Replaced in onCreate by the list parsed from the arguments. The adapter shows this same
     * list, so positions from item clicks index into it.
     */
    private List<TestQuestionError> listData = new ArrayList<>();
    private String flag;
    private RecyclerView mRecyclerView;
    private OtherQuestionListAdapter adapter;
    private RelativeLayout layout_no_data_view;
    private Toast toast;
    private CommonTestQuestionObj mCommonParameter;
    private String userID;
    private String userType;
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            v.getId();
        }
    };

    /**
     * Passing the object as a JSON string lets it sit in the arguments bundle without making it
     * Parcelable.
     */
    public static OtherQuestionListFragment newInstance(int pagNum, String flag, CommonTestQuestionObj commonParameter) {
        OtherQuestionListFragment fragment = new OtherQuestionListFragment();
        Bundle args = new Bundle();
        args.putInt("pagNum", pagNum);
        args.putString("flag", flag);
        String baseInfoStr = new Gson().toJson(commonParameter);//json格式，传递对象！
        args.putString("baseInfoStr", baseInfoStr);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            Bundle args = getArguments();
            int position = args.getInt("pagNum", 0);


            // Falls back to an empty flag when the argument is absent.
            flag = args.getString("flag", "");
            String baseInfoStr = args.getString("baseInfoStr");
            if (baseInfoStr != null) {
                mCommonParameter = new Gson().fromJson(baseInfoStr, CommonTestQuestionObj.class);
                // Each fragment parses its own copy of the objects, so a ctifzq change here does
                // not reach other tabs or the activity's list.
                listData = mCommonParameter.getTestQuestionError();
                Log.i(TAG, "onCreate: listData.size()=" + listData.size());
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // rootView is kept across view recreations, so the view and adapter are built only once
        // per fragment instance.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_other_question_list, container, false);
            mContext = getActivity();
            findView();
        }
        userID = SPStoreUtil.getString("MelmeTixTeacher", "userID");
        // A reused rootView can still be attached to its old container. Detaching it avoids the
        // IllegalStateException thrown when adding a view that already has a parent.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        userType = UserManagerUtil.getUserType();
        if (userType != null && userType.equals("02")) {
        } else if (userType == null || !userType.equals("01")) {
        }
        // Runs on every onCreateView and sends listData to the adapter again.
        initData();
        return rootView;
    }

    private void initData() {
        refreshData();
    }

    private void findView() {
        layout_no_data_view = (RelativeLayout) rootView.findViewById(R.id.layout_no_data_view);
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView_base);
        // A fixed size lets the RecyclerView skip measuring itself again when item contents
        // change.
        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        //设置横向滑动或是垂直滑动  LinearLayoutManager.HORIZONTAL 或者  LinearLayoutManager.VERTICAL
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(layoutManager);
        // The cast needs the host to be an Activity. mContext is set to getActivity() just before
        // findView runs.
        adapter = new OtherQuestionListAdapter((Activity) mContext, TAG);
        mRecyclerView.setAdapter(adapter);
        adapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {

            }

            @Override
            public void onItemSubViewClick(View view, int postion) {
                //调用重置订正对错接口
                String czctlsid =listData.get(postion).getCzctlsid();
                resetCTIamRight(czctlsid, postion);

            }

            @Override
            public void onItemLongClick(View view, int postion) {

            }
        });
    }

    //刷新view
    public void refreshData() {
        adapter.changeState(3);
        adapter.setData(listData);
        showNoDataView();
    }

    /**
     * 设置初始时，没有数据的显示
     */
    private void showNoDataView() {
        // A null list counts as empty, so the placeholder is shown.
        if (listData != null && listData.size() > 0) {
            layout_no_data_view.setVisibility(View.INVISIBLE);
        } else {
            layout_no_data_view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 显示提示消息
     *
     * @param msg
     */
    private void showToast(String msg) {
        // Reuses one Toast, so a quick second message replaces the first one instead of queuing
        // behind it.
        if (toast == null) {
            toast = Toast.makeText(mContext, msg, Toast.LENGTH_SHORT);
        } else {
            toast.setText(msg);
        }
        toast.show();
    }


    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // Sets the inherited isOnlyFistVisibleLoad the first time the page becomes visible. Later
        // visibility changes leave it as it is.
        if (isVisible && !isOnlyFistVisibleLoad) {
            isOnlyFistVisibleLoad = true;
        }
    }
    /**
     * 重置订正对错
     *
     * @param ctlsId
     * @param position 被点击题目的角标
     */
    private void resetCTIamRight(String ctlsId, final int position) {
        ResetCTIamRight.InParam param = new ResetCTIamRight.InParam();
        param.set_loginid(UserManagerUtil.getloginID());
        param.set_czctlsid(ctlsId);

        // The reply comes back through the listener. position is final so the callback can capture
        // it.
        ResetCTIamRight.execute(param, new ResetCTIamRight.ResultListener() {
            @Override
            public void onError(String error) {
                // Failures are only logged, and the item keeps its current state.
                Log.i(TAG, "onError: " + error);
            }

            @Override
            public void onSuccess(ResetCTIamRight.OutParam out) {
                Log.i(TAG, "onSuccess: ");
                if (out != null && "true".equals(out.get_isSuccess())) {
                    //显示对号
                    listData.get(position).setCtifzq("1");
                    // Gives the whole list to the adapter again so the changed row is drawn with
                    // its new ctifzq.
                    adapter.setData(listData);
                } else {
                    Log.i(TAG, "false: ");
                }
            }
        });
    }
}
