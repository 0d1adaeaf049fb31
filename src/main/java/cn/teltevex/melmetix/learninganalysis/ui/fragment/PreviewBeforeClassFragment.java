/*
 * Shows a paged list of videos for one chapter (zjid) and lesson (ksid), in the category picked by
 * the page number, loading ten rows per request through GetAnalysisVideoList. onCreate reads the
 * arguments, and onCreateView inflates the view once and starts the first load. Swipe-to-refresh
 * and returning from the video player reset to page 1, and scrolling to the end requests the next
 * page. The shared fields page, isLoading, listData and datalistTmp tie these paths together. The
 * response callback turns rows into ClassVideoLearnObj, sets the adapter footer state, reports a
 * count to VideoCheckActivity and shows or hides the empty view.
 */
package cn.teltevex.melmetix.learninganalysis.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.teltevex.aflibraries.utils.Logger;
import cn.teltevex.aflibraries.utils.storage.SPStoreUtil;
import cn.teltevex.appsupport.interfaces.ItemClickListener;
import cn.teltevex.appsupport.ui.fragment.LazyFragment;
import cn.teltevex.melmetix.learninganalysis.R;
import cn.teltevex.melmetix.learninganalysis.ui.VideoCheckActivity;
import cn.teltevex.melmetix.learninganalysis.ui.adapter.PreviewBeforeClassAdapter;
import cn.teltevex.melmetix.learninganalysis.ui.bean.ClassVideoLearnObj;
import cn.teltevex.melmetix.videolearning.ui.VideoPlayerActivity;

import java.util.ArrayList;
import java.util.List;

import melmetix.learningAnalysis.api.GetAnalysisVideoList;
import melmetix.learningAnalysis.entity.Spxxlist_sub;

/**
 * 功  能：预览（课前）
 */
public class PreviewBeforeClassFragment extends LazyFragment {
    /**
     * Uses the runtime class name, so a subclass would log under its own name.
     */
    private final String TAG = getClass().getSimpleName();

    private View mView;
    private Context mContext;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;

    private PreviewBeforeClassAdapter adapter;

    private String userID;
    private List<ClassVideoLearnObj> listData = new ArrayList<>();

    /**
     * 0 selects category "01" and 1 selects "02"; any other value leaves spfl null.
     */
    private int pageNo_Fragment;
    private String spfl;//视频分类 01 课前预习视频 02 课后辅导视频

    /**
     * One-based page number sent with each request. The scroll listener increments it before a
     * load-more, and onError decrements it again if that load fails.
     */
    public int page = 1;
    /**
     * Blocks a second load-more while one is in flight; only the scroll listener sets it true.
     */
    public boolean isLoading;
    private Toast toast;
    private RelativeLayout layout_no_data_view;//无数据页面

    /**
     * The most recent page returned. If that page was null or empty, the scroll listener stops
     * requesting further pages.
     */
    private ArrayList<Spxxlist_sub> datalistTmp;
    private String zjid;
    private String ksid;
    /**
     * Set in onCreateView and cleared by lazyLoad after it loads once.
     */
    private boolean isPrepared;
    private Boolean isRefreshData = false;//当从播放视频页面返回后，更新数据
    /**
     * Stores the arguments in a Bundle so the framework can restore them when it recreates the
     * fragment.
     */
    public static PreviewBeforeClassFragment newInstance(int pagNum, String flag, String zjid,String ksid) {
        PreviewBeforeClassFragment fragment = new PreviewBeforeClassFragment();
        Bundle args = new Bundle();
        args.putInt("pagNum", pagNum);
        args.putString("flag", flag);
        args.putString("zjid",zjid);
        args.putString("ksid",ksid);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            Bundle args = getArguments();
            // A missing pagNum defaults to 0, the pre-class category.
            pageNo_Fragment = args.getInt("pagNum", 0);
            //0课前，1课后
            if (pageNo_Fragment == 0) {
                spfl = "01";
            } else if (pageNo_Fragment == 1) {
                spfl = "02";
            }

            String flag = args.getString("flag", "");
            // A missing chapter or lesson id defaults to "0".
            zjid = args.getString("zjid", "0");
            ksid = args.getString("ksid", "0");
            Log.i(TAG, "pagNum: "+pageNo_Fragment + "，flag: " + flag);

            Log.i(TAG, "id: "+zjid+",ksid: "+ksid);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Caches the view, so inflation and listener setup happen once per fragment instance even
        // if onCreateView runs again.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_preview_before_class, container, false);
            mContext = getActivity();
            findView();
        }
        // Re-read on every view creation so requests use the currently stored user.
        userID = SPStoreUtil.getString("MelmeTixTeacher", "userID");
        // A reused view may still be attached to its old container, and adding a view that already
        // has a parent throws IllegalStateException, so it is detached first.
        ViewGroup parent = (ViewGroup) mView.getParent();
        if (parent != null) {
            parent.removeView(mView);
        }
        // A load starts here on every view creation, separately from lazyLoad.
        isPrepared = true;
        getData(userID, "");
        return mView;
    }


    private void findView() {
        //无数据视图
        layout_no_data_view = mView.findViewById(R.id.layout_no_data_view);

        mSwipeRefreshLayout = mView.findViewById(R.id.swipeRefreshLayout);
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        mRecyclerView = mView.findViewById(R.id.recyclerView_class);
        mRecyclerView.setHasFixedSize(true);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(linearLayoutManager);

        adapter = new PreviewBeforeClassAdapter(mContext);
        mRecyclerView.setAdapter(adapter);
        adapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemSubViewClick(View itemView, int postion) {

            }

            @Override
            public void onItemClick(View itemView, int postion) {

                 // 跳转视频播放，当从video页面返回时，重新刷新列表
                isRefreshData = true;
                 Intent intent = new Intent(mContext, VideoPlayerActivity.class);
                 // The position indexes listData, which works because the adapter is always given
                 // this same list. Appending "" turns a null id into the text "null".
                 intent.putExtra("videoId",listData.get(postion).getId()+"");
                Log.i(TAG, "onItemClick: "+listData.get(postion).getId());
                 startActivity(intent);


            }

            @Override
            public void onItemLongClick(View itemView, int postion) {

            }
        });

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resets the same state as refreshData before requesting page 1 with the "refresh"
                // flag.
                isLoading = false;
                page = 1;
                listData.clear();
                adapter.deleteAllData();

                mSwipeRefreshLayout.setRefreshing(true);
                getData(userID, "refresh");
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Updated on every scroll and read only once scrolling stops.
            int lastVisibleItemPosition;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();//最后一个可见的位置
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loads more only when scrolling has settled on the last adapter position, no load
                // is running and the list is not empty. For example, with 10 items the last
                // visible position 9 plus 1 equals the count of 10.
                if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                        lastVisibleItemPosition + 1 == adapter.getItemCount() &&
                        !isLoading && listData.size() > 0) {
                    Log.i(TAG, "onScrollStateChanged: loadMore");
                    // Paging continues only if the previous response returned rows; otherwise the
                    // footer switches to state 2 and no request is sent.
                    if (datalistTmp != null && datalistTmp.size() > 0) {
                        isLoading = true;
                        adapter.changeState(1);
                        // The page is incremented before getData, because getData reads the field
                        // when it builds the request.
                        page++;
                        getData(userID, "loadMore");

                    } else {
                        adapter.changeState(2);
                    }

                }
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        //当从播放视频页面返回时，更新数据
        if (isRefreshData) {
            isRefreshData = false;
            refreshData();
        }
    }

    /**
     * description: 刷新数据
     */
    public void refreshData() {
        // Clears both the list and the adapter before the request, so the response replaces the
        // old rows instead of being appended. The spinner is shown by hand because setRefreshing
        // does not fire the refresh listener.
        isLoading = false;
        page = 1;
        listData.clear();
        adapter.deleteAllData();

        mSwipeRefreshLayout.setRefreshing(true);
        getData(userID, "refresh");
    }

    private void getData(String loginid, final String flag) {
        // The flag is "" for the first load, "refresh" for a reload or "loadMore" for the next
        // page, and it decides whether results replace or extend listData. Rows are fixed at 10,
        // and page is read when the call is made.
        GetAnalysisVideoList.InParam inparam = new GetAnalysisVideoList.InParam();
        inparam.set_loginid(loginid);
        inparam.set_ksid(ksid);
        inparam.set_page(page + "");
        inparam.set_rows("10");
        inparam.set_sfls("0");
        inparam.set_splx(spfl);
        inparam.set_zjmlid(zjid);
        GetAnalysisVideoList.execute(inparam, new GetAnalysisVideoList.ResultListener() {
            @Override
            public void onError(String error) {
                mSwipeRefreshLayout.setRefreshing(false);
                isLoading = false;
                if ("loadMore".equals(flag)) {
                    // Undoes the scroll listener's increment so the next attempt asks for the same
                    // page. For example, if page 3 fails, page goes back to 2 and the next scroll
                    // requests 3 again.
                    page--;
                }
                adapter.changeState(3);
                Logger.getLogger().e("Get class information error :" + error);
                Toast.makeText(mContext, R.string.failed_to_request, Toast.LENGTH_SHORT).show();
                // Rows already loaded stay in the list, so the empty view appears only if nothing
                // was ever loaded.
                showNoDataView();

            }

            @Override
            public void onSuccess(GetAnalysisVideoList.OutParam outParam) {
                mSwipeRefreshLayout.setRefreshing(false);
                // Success requires the exact string "true" and a non-null data object; any other
                // reply takes the failure branch.
                if (outParam != null && "true".equals(outParam.get_isSuccess()) && outParam.get_data() != null) {
                    GetAnalysisVideoList.Data data = outParam.get_data();
                    //将可预览数传给activity
                    VideoCheckActivity activity = (VideoCheckActivity) getActivity();
                    if(activity!=null && pageNo_Fragment==0){
                        activity.setTotle(pageNo_Fragment,data.get_kqyxsps());
                    }
                    else if(activity!=null && pageNo_Fragment==1){
                        activity.setTotle(pageNo_Fragment,data.get_khfxsps());
                    }
                    // Kept in a field because the scroll listener checks it to decide whether
                    // another page exists.
                    datalistTmp = data.get_spxxlist();

                    if (datalistTmp != null && datalistTmp.size() > 0) {
                        // listData is cleared first except on loadMore, so pages build up.
                        if (!"loadMore".equals(flag)) {
                            listData.clear();
                        }
                        transformData(datalistTmp);

                        // Only "refresh" and "loadMore" change the footer here; the first load
                        // with flag "" leaves its state as it was.
                        if ("refresh".equals(flag)) {
                            adapter.changeState(3);
                        } else if ("loadMore".equals(flag)) {
                            isLoading = false;
                            adapter.changeState(0);
                        }
                        adapter.setData(listData);
                    } else {
                        // An empty page sets footer state 2 if rows already exist, the same state
                        // the scroll listener uses for no further pages, and state 3 if the list
                        // is empty.
                        if (listData.size() > 0) {
                            adapter.changeState(2);
                        } else {
                            adapter.changeState(3);
                        }
                    }
                } else {
                    isLoading = false;
                    adapter.changeState(3);
                    adapter.setData(listData);
                    Toast.makeText(mContext, R.string.failed_to_request, Toast.LENGTH_SHORT).show();
                }
                showNoDataView();
            }
        });
    }
    private void showNoDataView() {
        // INVISIBLE hides the empty view but keeps its place in the layout.
        if (listData != null && listData.size() > 0) {
            layout_no_data_view.setVisibility(View.INVISIBLE);
        } else {
            layout_no_data_view.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Appends one page to listData and pushes it to the adapter. Only the exact string "1"
     * marks a video as finished.
     */
    private void transformData(ArrayList<Spxxlist_sub> datalist) {
        // Appends to listData without clearing it, so callers decide beforehand whether the list
        // is replaced or extended.
        for (int i = 0; i < datalist.size(); i++) {
            Spxxlist_sub spxxlist_sub = datalist.get(i);
            ClassVideoLearnObj bean =new ClassVideoLearnObj();
            bean.setId(spxxlist_sub.get_spid());
            bean.setName(spxxlist_sub.get_spmc());
            bean.setImage(spxxlist_sub.get_sptp());
            bean.setSpfg(spxxlist_sub.get_spfg());
            bean.setSplx(spxxlist_sub.get_spfl());
            if("1".equals(spxxlist_sub.get_sfwc())){
                bean.setSfwc(true);
            }
            else{
                bean.setSfwc(false);
            }
            bean.setGksc_lj(spxxlist_sub.get_xsljgksc());
            bean.setLxt_zqs(spxxlist_sub.get_lxtzqs());
            bean.setLxt_zs(spxxlist_sub.get_lxtzs());

            // The response has no source for these fields, so empty strings are stored instead of
            // nulls.
            bean.setLsmc("");
            bean.setSpsc("");
            // Stores the index within this page only, so the first item of page 2 also gets "0".
            bean.setXxrs(""+i);
            bean.setGksc_pj("");
            listData.add(bean);
        }
        adapter.setData(listData);

    }

    /**
     * Reuses one Toast, so repeated calls replace the text of the shown message instead of
     * queueing new ones.
     */
    private void showToast(String s) {
        if (toast == null) {
            toast = Toast.makeText(mContext, s, Toast.LENGTH_SHORT);
        } else {
            toast.setText(s);
        }
        toast.show();
    }

    @Override
    protected void lazyLoad() {
        // Clearing isPrepared means this loads at most once for each view creation, however often
        // the fragment becomes visible.
        if (isPrepared && isVisible) {
            getData(userID, "");
            isPrepared = false;
        }
    }
}
