/*
 * Shows the classes of the logged-in user and keeps that list in step with the join and
 * class-detail screens. On create and on pull-to-refresh it calls GetClassListForS with the stored
 * login id. setData then rebuilds listData as ClassBean objects, gives the list to the adapter and
 * resets the practical-class info held by UserManagerUtil. listData is the one list read by item
 * clicks, by the result handler and by the no-data check. A join that reports "refresh" reloads
 * the list, and returning from class details removes the class whose id comes back.
 */
package cn.teltevex.melmetix.ui.my;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.teltevex.aflibraries.utils.Logger;
import cn.teltevex.aflibraries.utils.storage.SPStoreUtil;
import cn.teltevex.appsupport.interfaces.ItemClickListener;
import cn.teltevex.appsupport.ui.AFBaseActivity;
import cn.teltevex.appsupport.util.UserManagerUtil;
import cn.teltevex.melmetix.R;
import cn.teltevex.melmetix.ui.my.adapter.DataAdapter;
import cn.teltevex.melmetix.ui.my.bean.ClassBean;

import java.util.ArrayList;
import java.util.List;

import melmetix.classmanager.api.GetClassListForS;

public class MineClassActivity extends AFBaseActivity {
    private RecyclerView mRecyclerView;
    private DataAdapter adapter;

    private ImageView img_back;
    private RelativeLayout layout_no_data_view;// 无数据显示
    private SwipeRefreshLayout swipeRefreshLayout;// 下拉刷新
    private TextView tv_joinClass;
    /**
     * Request codes 8465 and 8466 are different so onActivityResult can tell the join screen's
     * result from the detail screen's.
     */
    private static final int MSG_JOIN_CLASS = 8464 + 1;// 加入班级
    private static final int MSG_CLASS_DETAIL = 8464 + 2;// 班级详情
    private String userID;
    /**
     * Starts as an empty list, so showNoDataView works before the first load. Item click positions
     * index into it, so it must hold the same order last passed to the adapter.
     */
    private List<ClassBean> listData = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_class);
        userID = SPStoreUtil.getString("MelmeTixTeacher", "userID");
        findView();
        getData(userID);
    }

    /**
     * 初始化
     */
    private void findView() {
        layout_no_data_view = (RelativeLayout)findViewById(R.id.layout_no_data_view);
        // 返回
        img_back = (ImageView)findViewById(R.id.img_back);
        img_back.setOnClickListener(mOnClickListener);
        // 加入班级
        tv_joinClass = (TextView)findViewById(R.id.tv_joinClass);
        tv_joinClass.setOnClickListener(mOnClickListener);

        //刷新
        swipeRefreshLayout = (SwipeRefreshLayout)findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.main_color));
        mRecyclerView = (RecyclerView)findViewById(R.id.recyclerView_class);
        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        adapter = new DataAdapter(mContext);
        mRecyclerView.setAdapter(adapter);
        adapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemSubViewClick(View view, int postion) {
            }
            @Override
            public void onItemLongClick(View view, int postion) {
            }
            @Override
            public void onItemClick(View view, int postion) {
                Intent intent = new Intent(mContext, ClassDetailsActivity.class);
                Bundle bundle = new Bundle();
                // The clicked position is used as an index into listData. This relies on the
                // adapter showing listData in the same order.
                bundle.putString("classId", listData.get(postion).get_id());
                bundle.putString("className", listData.get(postion).get_bjmc());
                ClassBean classBean = listData.get(postion);
                bundle.putSerializable("classBean", classBean);
                intent.putExtra("bundle", bundle);
                // Passes "flag" to ClassDetailsActivity as "goClassDetails", and its result comes
                // back under MSG_CLASS_DETAIL.
                intent.putExtra("flag", "goClassDetails");
                startActivityForResult(intent, MSG_CLASS_DETAIL);
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeRefreshLayout.setRefreshing(true);
                // changeState(3) is called here before the reload and again in setData after the
                // data is in place.
                adapter.changeState(3);
                getData(userID);
            }
        });
    }

    View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.tv_joinClass:
                    Intent intent = new Intent(mContext, JoinClassActivity.class);
                    intent.putExtra("flag", "joinClass");
                    startActivityForResult(intent, MSG_JOIN_CLASS);
                    break;
                case R.id.img_back:
                    finish();
                    break;
            }
        }
    };

    /**
     * 班级列表:接口--getClassListForS
     */
    private void getData(String loginid) {
        GetClassListForS.InParam inParam = new GetClassListForS.InParam();
        inParam.set_loginid(loginid);
        GetClassListForS.execute(inParam, new GetClassListForS.ResultListener() {
            @Override
            public void onError(String s) {
                Logger.getLogger().e("Get class information error :" + s);
                Toast.makeText(mContext, R.string.failed_to_request, Toast.LENGTH_SHORT).show();
                swipeRefreshLayout.setRefreshing(false);
                // On a failed request listData is left as it was, so the no-data view reflects
                // whatever was loaded before.
                showNoDataView();
            }

            @Override
            public void onSuccess(GetClassListForS.OutParam outParam) {
                // Both isSuccess "true" and non-null data are required. Otherwise a toast is shown
                // and the current list is kept.
                if (outParam != null && "true".equals(outParam.get_isSuccess()) && outParam.get_data() != null) {
                    ArrayList<GetClassListForS.Data_sub> list = outParam.get_data();
                    setData(list);
                    swipeRefreshLayout.setRefreshing(false);
                } else {
                    Toast.makeText(mContext, R.string.failed_to_request, Toast.LENGTH_SHORT).show();
                    swipeRefreshLayout.setRefreshing(false);
                }
                // Runs after every reply, so a successful but empty list shows the no-data view.
                showNoDataView();
            }
        });
    }
    /**
     * 如果没有数据显示
     */
    private void showNoDataView(){
        if (listData != null && listData.size()>0){
            // INVISIBLE hides the view but keeps its space in the layout.
            layout_no_data_view.setVisibility(View.INVISIBLE);
        }else {
            layout_no_data_view.setVisibility(View.VISIBLE);
        }
    }
    /**
     * 显示数据
     */
    private void setData(ArrayList<GetClassListForS.Data_sub> datalist) {
        // The list and the stored practical-class info are both cleared first, so a class the
        // server no longer returns does not stay on screen or in storage.
        listData.clear();
        UserManagerUtil.removeJoinSjClassInfo();
        for (int i = 0; i < datalist.size(); i++) {
            GetClassListForS.Data_sub data_sub = datalist.get(i);
            ClassBean classBean = new ClassBean();
            classBean.set_id(data_sub.get_id());
            classBean.set_bjmc(data_sub.get_bjmc());
            classBean.set_bjxz(data_sub.get_bjxz());
            // TextUtils.isEmpty also covers a null bjxz before equals is called. Each entry whose
            // bjxz is "0" is passed to putJoinSjClassInfo in list order.
            if (!TextUtils.isEmpty(data_sub.get_bjxz()) && data_sub.get_bjxz().equals("0")){
                UserManagerUtil.putJoinSjClassInfo(data_sub);
            }
            classBean.set_bjzt(data_sub.get_bjzt());
            classBean.set_bjewm(data_sub.get_bjewm());
            classBean.set_bjm(data_sub.get_bjm());
            classBean.set_nj(data_sub.get_nj());
            classBean.set_rxnf(data_sub.get_rxnf());
            classBean.setJsmc(data_sub.get_jsmc());
            listData.add(classBean);
        }
        adapter.changeState(3);
        adapter.setData(listData);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case MSG_JOIN_CLASS:
                    // The list reloads only when the join screen sets "refresh" to true, which
                    // JoinClassActivity does on a successful join.
                    if (data != null) {
                        boolean refresh = data.getBooleanExtra("refresh", false);
                        if (refresh) {
                            getData(userID);
                        }
                    }
                    break;
                case MSG_CLASS_DETAIL:// 从班级详情返回后，移除返回的班级
                    if (data != null) {
                        // If no "classId" extra is present, this is null and equals never matches,
                        // so nothing is removed.
                        String classId = data.getStringExtra("classId");
                        for (int i = 0; i < listData.size(); i++) {
                            ClassBean classBean = listData.get(i);
                            if (classBean.get_id().equals(classId)) {
                                // The matching entry is dropped from listData in place. If that
                                // class had bjxz "0", the stored practical-class info is cleared
                                // as well.
                                listData.remove(i);
                                if (!TextUtils.isEmpty(classBean.get_bjxz()) && classBean.get_bjxz().equals("0")){
                                    UserManagerUtil.removeJoinSjClassInfo();
                                }
                            }
                        }
                        // The adapter gets the changed list, then the no-data view is updated in
                        // case the last class was removed.
                        adapter.setData(listData);
                        adapter.notifyDataSetChanged();
                        showNoDataView();
                    }
                    break;
            }
        }
    }
}
