/*
 * Shows a paged list of help-each-other posts for one class, fetched through GetHbhzList ten rows
 * at a time and turned into HelpConsultation rows for HelpConsultationAdapter. The first load runs
 * from lazyLoad once the view is built and the fragment is visible. Pull-to-refresh, refreshData
 * and onResume after an item was opened all reset page to 1, clear listData and bump refreshCount
 * before fetching. Scrolling to the last item fetches the next page and appends it. listData
 * collects rows across pages, the click handlers read rows from it, and each successful page
 * pushes it whole to the adapter.
 */
package cn.teltevex.melmetix.ui.consultation.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.teltevex.aflibraries.utils.Logger;
import cn.teltevex.appsupport.ui.fragment.LazyFragment;
import cn.teltevex.aflibraries.utils.storage.SPStoreUtil;
import cn.teltevex.appsupport.mesage.TyMessageManager;
import cn.teltevex.appsupport.util.CommonUtil;
import cn.teltevex.melmetix.R;
import cn.teltevex.melmetix.ui.consultation.AnswerQuestionActivity;
import cn.teltevex.melmetix.ui.consultation.QuestionDetailActivity;
import cn.teltevex.melmetix.ui.consultation.adapter.HelpConsultationAdapter;
import cn.teltevex.melmetix.ui.consultation.bean.HelpConsultation;
import cn.teltevex.melmetix.ui.consultation.interface_view.ItemClickListener;
import cn.teltevex.melmetix.ui.widget.ninegridview.Image;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import melmetix.helpEachOther.api.GetHbhzList;
import melmetix.helpEachOther.entity.HbhzList_sub;
import melmetix.helpEachOther.entity.Nrxxs_sub;

public class ClassHelpEachOtherFragment extends LazyFragment{
    private final String TAG=this.getClass().getSimpleName();
    private View mView;
    private Context mContext;
    private String userID;
    private RelativeLayout layout_no_data_view;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;
    private HelpConsultationAdapter adapter;
    private Toast toast;
    /**
     * Grows by one HelpConsultation per received row across all loaded pages, and is emptied only
     * by the reset paths.
     */
    private List<HelpConsultation> listData=new ArrayList<HelpConsultation>();
    /**
     * Raw rows of the latest successful reply. When this is null or empty, the scroll listener
     * shows the end state (2) and sends no request.
     */
    private ArrayList<HbhzList_sub> datalistTmp;
    /**
     * Page number sent as pageNum, starting at 1. A load-more bumps it before requesting and rolls
     * it back on failure, so the next scroll asks for the same page again.
     */
    public int page=1;
    private String classId="";
    /**
     * Set when an item is opened so that onResume reloads from page 1 when the user comes back.
     */
    private Boolean isRefreshData=false;
    /**
     * True once the view exists. lazyLoad clears it after fetching, so each onCreateView allows
     * one lazy load.
     */
    private boolean isPrepared;

    /**
     * onCreate keeps only classId; pagNum, flag and type are read there just for logging.
     */
    public static ClassHelpEachOtherFragment newInstance(int pagNum, String flag, String classId, String type) {
        ClassHelpEachOtherFragment fragment = new ClassHelpEachOtherFragment();
        Bundle args = new Bundle();
        args.putInt("pagNum", pagNum);
        args.putString("flag", flag);
        args.putString("classId", classId);
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            Integer pageNo = bundle.getInt("pagNum", 0);
            String flag = bundle.getString("flag", "");
            // An empty classId makes getData and both refresh paths show the empty view instead of
            // sending a request.
            classId = bundle.getString("classId","");
            String trainType = bundle.getString("type", "0");
            Log.i(TAG, "pagNum: "+pageNo+"，"+"flag: "+flag);
            Log.i(TAG, "classId: "+classId+",type: "+trainType);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated once and reused. The parent check below detaches it from an earlier
        // container so it can be returned again.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_class_help_each_other, container, false);
            mContext = getActivity();
            findView();
        }
        // Reread on every view creation; this is the login id sent with every request.
        userID = SPStoreUtil.getString("MelmeTixTeacher", "userID");
        ViewGroup viewGroup = (ViewGroup) mView.getParent();
        if (viewGroup != null) {
            viewGroup.removeView(mView);
        }
        Log.i("TAG", "onCreateView2");
        // Marks the view ready and tries the first load. lazyLoad still returns early until the
        // fragment is visible.
        isPrepared=true;
        lazyLoad();
        return mView;
    }

    private void findView() {
        layout_no_data_view = mView.findViewById(R.id.layout_no_data_view);
        mSwipeRefreshLayout = mView.findViewById(R.id.swipeRefreshLayout);
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        mRecyclerView = mView.findViewById(R.id.recyclerView_class);
        mRecyclerView.setHasFixedSize(true);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(linearLayoutManager);

        adapter = new HelpConsultationAdapter(mContext);
        mRecyclerView.setAdapter(adapter);
        // All three callbacks first mark an unread item as read under message type "10". The two
        // click callbacks then open another screen with the row's id, title (Bt) and its
        // Gson-serialised form.
        adapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemSubViewClick(View view, int postion) {
                List<HelpConsultation> items= adapter.getItems();
                if(items!=null&&items.size()>0) {
                    HelpConsultation helpConsultation = items.get(postion);
                    if(helpConsultation!=null&&helpConsultation.isIfUnRead()) {
                        TyMessageManager.getInstance().updateReadMessageStats(
                                "10",
                                helpConsultation.getId());
                    }
                }
                // Flags a reload for onResume before leaving this screen.
                isRefreshData=true;

                Intent intent = new Intent(mContext, AnswerQuestionActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("id", listData.get(postion).getId());
                bundle.putString("name", listData.get(postion).getBt());
                bundle.putBoolean("isCanReply", true);
                Gson gson = new Gson();
                String baseInfoListStr = gson.toJson(listData.get(postion));
                bundle.putString("baseInfoStr", baseInfoListStr);
                intent.putExtra("bundle", bundle);
                intent.putExtra("flag", "ClassHelpEachOtherFragment");
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(View view, int postion) {
                List<HelpConsultation> items= adapter.getItems();
                if(items!=null&&items.size()>0) {
                    HelpConsultation helpConsultation = items.get(postion);
                    if(helpConsultation!=null&&helpConsultation.isIfUnRead()) {
                        TyMessageManager.getInstance().updateReadMessageStats(
                                "10",
                                helpConsultation.getId());
                    }
                }
            }

            @Override
            public void onItemClick(View view, int postion) {
                List<HelpConsultation> items= adapter.getItems();
                if(items!=null&&items.size()>0) {
                    HelpConsultation helpConsultation=items.get(postion);
                    if(helpConsultation!=null&&helpConsultation.isIfUnRead()) {
                        TyMessageManager.getInstance().updateReadMessageStats(
                                "10",
                                helpConsultation.getId());
                    }
                }

                isRefreshData=true;

                Intent intent2 = new Intent(mContext, QuestionDetailActivity.class);
                Bundle bundle2 = new Bundle();
                bundle2.putString("id", listData.get(postion).getId());
                bundle2.putString("name", listData.get(postion).getBt());
                Gson gson = new Gson();
                String baseInfoListStr = gson.toJson(listData.get(postion));
                bundle2.putString("baseInfoStr", baseInfoListStr);
                intent2.putExtra("bundle", bundle2);
                intent2.putExtra("flag", "HelpEachOtherActivity");
                startActivity(intent2);
            }
        });

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                Log.i(TAG, "onRefresh: 1");
                // Without a class, the refresh sends no request: it stops the spinner, asks the
                // user to pick a class and shows the empty view.
                if (!TextUtils.isEmpty(classId)) {
                    Log.i(TAG, "onRefresh: 2");
                    // Incrementing refreshCount makes getData drop replies to any request still in
                    // flight. Clearing isLoading keeps an earlier load-more from blocking paging
                    // after the reset.
                    isLoading = false;
                    refreshCount++;
                    page = 1;
                    listData.clear();
                    adapter.deleteAllData();
                    mSwipeRefreshLayout.setRefreshing(true);
                    getData(userID,"refresh");
                }else{
                    Log.i(TAG, "onRefresh: 3");
                    mSwipeRefreshLayout.setRefreshing(false);
                    showToast(getResources().getString(R.string.please_select_class));
                    showNoDataView();
                }
            }
        });

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Updated on every scroll so the idle check below can compare the last visible
            // position with the adapter's item count.
            int lastVisibleItemPosition;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Load the next page once scrolling stops on the last item
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItemPosition + 1 == adapter.getItemCount()) {
                    // isLoading stops a second load-more while one is pending, and an empty
                    // listData leaves nothing to page from. Example: page 2 succeeded with rows,
                    // so datalistTmp is non-empty and the next bottom scroll requests page 3.
                    if (isLoading == false && listData.size() > 0) {
                        Log.i(TAG, "onScrollStateChanged: loadMore");
                        if(datalistTmp!=null&&datalistTmp.size()>0) {
                            isLoading = true;
                            adapter.changeState(1);

                            page++;
                            getData(userID,"loadMore");
                        }else{
                            adapter.changeState(2);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before reloading, so only one reload happens per return from an
        // opened item.
        if(isRefreshData==true){
            isRefreshData=false;
            refreshData();
        }
    }

    /**
     * The same reset as pull-to-refresh. Without a class it only stops the spinner, with no toast
     * and no empty-view update.
     */
    public void refreshData(){
        if (!TextUtils.isEmpty(classId)) {
            isLoading = false;
            refreshCount++;
            page = 1;
            listData.clear();
            adapter.deleteAllData();
            mSwipeRefreshLayout.setRefreshing(true);
            getData(userID,"refresh");
        }else{
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Only stores the id. Loading with it waits for refreshData, a pull-to-refresh or the lazy
     * load.
     */
    public void setClassId(String classid) {
        classId = classid;
    }

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            view.getId();
        }
    };

    /**
     * True from a load-more request until its reply is handled; both reset paths set it back to
     * false.
     */
    public boolean isLoading=false;

    /**
     * Counts list resets, so replies to requests sent before the latest reset are ignored.
     */
    private int refreshCount=0;

    /**
     * flag is "refresh", "loadMore" or "" for the first load. It picks the adapter state shown
     * after a success and whether page is rolled back on failure. The request asks for page `page`
     * of size 10 for classId, using fixed query codes.
     */
    private void getData(String loginid,String flag) {
        if(TextUtils.isEmpty(classId)){
            showNoDataView();
        }else{
            GetHbhzList.InParam inparam = new GetHbhzList.InParam();
            inparam.set_cxlx("02");
            inparam.set_gkfw("02");
            inparam.set_pageNum(page + "");
            inparam.set_pageSize("10");
            inparam.set_qzdxlx("01");
            inparam.set_qzfxdxid(classId);
            inparam.set_sfpb("0");
            inparam.set_loginid(loginid);
            // Captured per request and compared in both callbacks with the current refreshCount,
            // so a reply is used only if no reset happened after it was sent.
            final int generation = refreshCount;
            GetHbhzList.execute(inparam, new GetHbhzList.ResultListener() {
                @Override
                public void onError(String s) {
                    if (generation != refreshCount) {
                        return;
                    }
                    mSwipeRefreshLayout.setRefreshing(false);
                    isLoading=false;
                    // Only a load-more advanced page, so only a load-more is rolled back. Example:
                    // page 3 fails, page returns to 2, and the next bottom scroll asks for 3
                    // again.
                    if("loadMore".equals(flag)){
                        page--;
                    }
                    adapter.changeState(3);
                    Logger.getLogger().e("Get class information error :" + s);
                    Toast.makeText(mContext, R.string.failed_to_request, Toast.LENGTH_SHORT).show();
                    showNoDataView();
                }

                @Override
                public void onSuccess(GetHbhzList.OutParam outParam) {
                    if (generation != refreshCount) {
                        return;
                    }
                    mSwipeRefreshLayout.setRefreshing(false);
                    // A reply counts as success only with isSuccess "true" and non-null data.
                    // Anything else goes to the same rollback path as onError, except nothing is
                    // logged.
                    if (outParam != null && "true".equals(outParam.get_isSuccess()) && outParam.get_data() != null) {
                        GetHbhzList.Data data= outParam.get_data();
                        datalistTmp=data.get_hbhzList();
                        // A non-empty page is appended through transformData. A first load (flag
                        // "") matches neither state branch, so the adapter keeps its current
                        // state.
                        if(datalistTmp!=null&&datalistTmp.size()>0){
                            transformData(datalistTmp);

                            if("refresh".equals(flag)){
                                adapter.changeState(3);
                            }else if("loadMore".equals(flag)){
                                isLoading=false;
                                adapter.changeState(0);
                            }
                            adapter.setData(listData);
                        }else{
                            // An empty page leaves datalistTmp empty, so later bottom scrolls show
                            // state 2 without requesting. State 3 is used when nothing was loaded
                            // at all.
                            if(listData.size()>0){
                                adapter.changeState(2);
                            }else{
                                adapter.changeState(3);
                            }
                        }
                    } else {
                        isLoading=false;
                        if("loadMore".equals(flag)){
                            page--;
                        }
                        adapter.changeState(3);
                        Toast.makeText(mContext, R.string.failed_to_request, Toast.LENGTH_SHORT).show();
                    }
                    // Runs after every reply that is not stale, so the empty view always matches
                    // listData.
                    showNoDataView();
                }
            });
        }
    }

    /**
     * INVISIBLE hides the empty view but keeps its space in the layout.
     */
    private void showNoDataView(){
        if(listData!=null&&listData.size()>0){
            layout_no_data_view.setVisibility(View.INVISIBLE);
        }else{
            layout_no_data_view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Appends to listData and never clears it, so the reset paths must clear listData first. Flags
     * come from string codes: "1" sets Sfpb and Sfjh, wtlx "01" sets Sfqbz (otherwise Sfjy), and
     * fbrtype "01" marks a teacher. Any other value, including null, takes the false or else
     * branch.
     */
    private void transformData(ArrayList<HbhzList_sub> datalist) {
        for (int i = 0; i < datalist.size(); i++) {
            HbhzList_sub sub=datalist.get(i);
            HelpConsultation hb=new HelpConsultation();

            hb.setId(sub.get_id());
            hb.setBt(sub.get_fbnr());
            hb.setMc_ask(sub.get_fbr());
            hb.setFbrid_ask(sub.get_fbrid());
            hb.setTx_ask(sub.get_fbrtx());
            hb.setRq(sub.get_fbsj());
            hb.setSfhd(false);

            if("1".equals(sub.get_sfpb())){
                hb.setSfpb(true);
            }else{
                hb.setSfpb(false);
            }
            if("1".equals(sub.get_sfbjjh())){
                hb.setSfjh(true);
            }else{
                hb.setSfjh(false);
            }


            if("01".equals(sub.get_wtlx())){
                hb.setSfqbz(true);
                hb.setSfjy(false);
            }else{
                hb.setSfqbz(false);
                hb.setSfjy(true);
            }
            if("01".equals(sub.get_fbrtype())){
                hb.setTeacher(true);
            }else{
                hb.setTeacher(false);
            }

            // Attachments are split by wjlx. Images become Image entries built from
            // CommonUtil.downloadImageUrl plus the file id, at 100 by 70. Voice entries are kept
            // as they are, and null or other types are skipped. Both lists are set even when
            // empty.
            ArrayList<Image> itemList=new ArrayList<Image>();
            ArrayList<Nrxxs_sub> voiceList=new ArrayList<Nrxxs_sub>();
            ArrayList<Nrxxs_sub> sub_nrxxs=sub.get_nrxxs();
            if(sub_nrxxs!=null&&sub_nrxxs.size()>0){
                for(int j=0;j<sub_nrxxs.size();j++){
                    Nrxxs_sub nrxxs_sub=sub_nrxxs.get(j);
                    // "01" is an image attachment, "02" a voice attachment
                    if(nrxxs_sub!=null&&"01".equals(nrxxs_sub.get_wjlx())){
                        String id=nrxxs_sub.get_wjid();
                        itemList.add(new Image(CommonUtil.downloadImageUrl + nrxxs_sub.get_wjid(),100, 70));
                    }else if(nrxxs_sub!=null&&"02".equals(nrxxs_sub.get_wjlx())){
                        String id=nrxxs_sub.get_wjid();
                        voiceList.add(nrxxs_sub);
                    }
                }
            }
            hb.setTplist(itemList);
            hb.setVoiceList(voiceList);
            hb.setTeacherName(sub.get_qzjs());
            hb.setHdsl(sub.get_hds());

            listData.add(hb);
        }
    }

    /**
     * isVisible comes from LazyFragment. The first fetch uses flag "" with the current page, which
     * is 1 at start.
     */
    @Override
    protected void lazyLoad() {
        if (!isPrepared || !isVisible) {
            return;
        }
        getData(userID,"");
        isPrepared = false;
    }

    /**
     * Reuses one Toast, so repeated calls change its text instead of creating a new Toast each
     * time.
     */
    private void showToast(String content) {
        if (toast == null) {
            toast = Toast.makeText(mContext, content, Toast.LENGTH_SHORT);
        } else {
            toast.setText(content);
        }
        toast.show();
    }
}
