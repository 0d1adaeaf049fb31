/*
 * Runs a resource search screen that hosts a ResourceListSearchFragment and re-queries it whenever
 * the user changes the column, sort order, keyword or facet filters. onCreate reads area, column
 * and keyword from the launching intent's bundle, sizes the views and adds the fragment with a
 * first CommonParameter. The column picker fills two linked wheels from GetChildColumn results,
 * the sort dropdown sets orderType, and the filter drawer is built from GetFacetInfo results, with
 * selections held in filterMap until submitted. Every path ends in refreshFragmentData, which
 * rebuilds the query from the shared fields and the search box and pushes it to the fragment.
 */
package cn.teltevex.melmetix.resource.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.teltevex.aflibraries.utils.Logger;
import cn.teltevex.aflibraries.utils.UUIDUtil;
import cn.teltevex.appsupport.ui.AFBaseActivity;
import cn.teltevex.appsupport.ui.widget.WarpLinearLayout;
import cn.teltevex.appsupport.ui.widget.WheelSubView;
import cn.teltevex.appsupport.util.UserManagerUtil;
import cn.teltevex.melmetix.resource.R;
import cn.teltevex.melmetix.resource.ui.bean.AreaBean;
import cn.teltevex.melmetix.resource.ui.bean.CommonParameter;
import cn.teltevex.melmetix.resource.ui.fragment.ResourceListSearchFragment;
import cn.teltevex.melmetix.resource.ui.util.ResourceCacheUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import melmetix.resource.api.GetChildColumn;
import melmetix.resource.api.GetFacetInfo;
import melmetix.resource.entity.Children_sub;
import melmetix.resource.entity.FacetResults_sub;
import melmetix.resource.entity.Items_sub;

public class ResourceSearchAllActivity extends AFBaseActivity {

    /**
     * Holds the filter panel; it is locked closed in initView, so it opens only through the
     * openDrawer call in showFacetInfo, never by swipe.
     */
    private DrawerLayout drawerLayout;

    /**
     * The drawer's content view; its width is set to two thirds of the screen, and it is the view
     * passed to openDrawer, closeDrawer and isDrawerVisible.
     */
    private RelativeLayout relativeLayout_drawercontent;
    private ImageView img_back;
    private LinearLayout ll_search;
    private TextView tv_area;
    private EditText etSearchVideo;
    private TextView tvSearch;
    private RelativeLayout rl_column;// 已选栏目
    private RelativeLayout rl_order;// 排序 布局
    private RelativeLayout rl_filtrate;// 筛选

    private TextView tv_submit;// 确定按钮
    private TextView tv_reset;// 重置按钮

    private LinearLayout ll_filter;// 筛选项 布局

    //	 下拉布局  视图控件 定义
    private TextView tv_scl;
    private TextView tv_xzl;
    private TextView tv_lll;
    private TextView tv_xspf;
    private TextView tv_lspf;

    /**
     * Sort dropdown; starts INVISIBLE and is hidden again by many click branches, so it does not
     * stay open over other actions.
     */
    private RelativeLayout rl_order_layout;// 综合排序布局

    private ResourceListSearchFragment mClassDetailsFragment;
    /**
     * Real display size in pixels taken in onCreate; each popup wheel is given half the width.
     */
    private int width_screen;
    private int height_screen;

//	PopupWindow控件下拉框 引长列表选择
    private PopupWindow mPopWindow_down;

    /**
     * Parent columns converted from the GetChildColumn response; while this list is empty the
     * column popup refuses to open.
     */
    private List<AreaBean> listData_area = new ArrayList<AreaBean>();
    /**
     * Wheel rows for the parent columns; getWheelData replaces this with a new list on each load.
     */
    private List<WheelSubView.WheelObj> dataList_left = new ArrayList<WheelSubView.WheelObj>();
    /**
     * Wheel rows for the children of the parent chosen on the left wheel; transformSeconWheelData
     * clears and refills it in place, so this field keeps the same list object.
     */
    private List<WheelSubView.WheelObj> dataList_right = new ArrayList<WheelSubView.WheelObj>();
    private String orderType="";// 排序类型（为空 排序规则；1 上传量;2 下载量;3 浏览量；4 下载评分;5 浏览评分）
    /**
     * Pending facet selections: facet key mapped to the item keys picked in the drawer. They
     * become query strings only when tv_submit is pressed, and they survive drawer closes, so
     * chips reappear selected.
     */
    private Map<String, List<String>> filterMap = new HashMap<>();


    /**
     * Starts empty and is overwritten by the bundle's "areaId" entry when a bundle is present;
     * sent with every query.
     */
    private String areaId = ""; //删选 地区
    /**
     * These seven strings hold the submitted filters as comma-joined item keys, or null when
     * nothing is chosen for that facet.
     */
    private String zylxs = null; //删选 资源类型：视频，文档
    private String zylbs = null; //删选 资源类别：精品文档，教案文档
    private String njs = null;//删选 年级: 初一，初二
    private String cbs = null; // 删选 册别: 上册，下册
    private String synfs = null;//删选 适用年份
    private String spfgs = null; //删选 审批范围
    private String splxs = null; //删选 审批类型

    /**
     * Committed parent and child column ids from the column popup; the tmp pair follows the wheels
     * until tv_ok copies them over, while tv_cancle only dismisses without copying.
     */
    private String lm_Id_2="";
    private String tmplm_Id_2 =""; //用于第一次进入比较时
    private String lm_Id_3="";
    private String tmplm_Id_3=""; //用于第一次进入比较时

    /**
     * Single reusable toast used by showToast.
     */
    private Toast toast;

    /**
     * Entry mode from the intent; "0" shows the column selector and prefixes the area label with
     * the column name.
     */
    private String flag; // 获取页面进入
    private String areaName;
    /**
     * Column id used for every query; replaced by the chosen child or parent id when the column
     * popup is confirmed.
     */
    private String lmId;
    private String lmName;
    private String userID;
    private String userType;

    /**
     * Initial keyword from the bundle; after startup the search box text is what gets queried.
     */
    private String  key;

    /**
     * Raw GetChildColumn data, kept so the child list of any parent can be looked up when the left
     * wheel moves.
     */
    private ArrayList<GetChildColumn.Data_sub> data_subs = new ArrayList<GetChildColumn.Data_sub>();

    /**
     * Facets from the last successful GetFacetInfo call, rendered by showFacetInfo.
     */
    private ArrayList<FacetResults_sub> facetResults = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resource_search_all);

        Intent intent = getIntent();
        if(intent != null){
            // Read before initView, which uses flag, areaName, lmName and key to set up the header
            // and search box.
            flag = intent.getStringExtra("flag");
            Log.i(TAG,"onCreate:flag= "+flag);
            Bundle bundle = intent.getBundleExtra("bundle");
            if(bundle != null){
                areaId = bundle.getString("areaId");
                areaName = bundle.getString("areaName");
                lmId = bundle.getString("lmId");
                lmName = bundle.getString("lmName");
                key = bundle.getString("key");
                Log.i(TAG,"onCreate:"+"areaId="+areaId+",areaName="+areaName+";lmId="+lmId+",lmName="+lmName+",key="+key);
                String baseInfoStr = bundle.getString("baseInfoStr");
                if(baseInfoStr != null){
                    Log.i(TAG,"baseInfoStr:"+baseInfoStr);
                }else{
                    Log.i(TAG,"baseInfoStr is null ");
                }

            }
        }else{
            Log.i(TAG,"Not receive parameter!");
        }
        // userType has to be loaded before initView, which compares it with "02" to hide the
        // download-count sort option.
        userID =  UserManagerUtil.getloginID();
        userType = UserManagerUtil.getUserType();
        DisplayMetrics metric = new DisplayMetrics();
        // getRealMetrics needs API 17; the real size includes system bars, so the popup wheels are
        // sized against the whole display.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN_MR1) {
            getWindowManager().getDefaultDisplay().getRealMetrics(metric);
        }
        width_screen = metric.widthPixels; // 屏幕宽度（像素）
        height_screen = metric.heightPixels; // 屏幕高度（像素）

        initView();

        // A fragment is created only when the layout has a fragment_container; without one the
        // field stays null and refreshFragmentData does nothing.
        if (findViewById(R.id.fragment_container) != null) {
            // On restore the fragment manager re-adds the earlier fragment by itself, so adding
            // one here would stack a second list. On this path mClassDetailsFragment is taken
            // from the restored fragment and initData is not reached, and refreshFragmentData only
            // acts when the fragment field is set.
            if (savedInstanceState != null) {
                mClassDetailsFragment = (ResourceListSearchFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
                return;
            }

            // The first query carries only area and keyword; sort and filters stay empty until the
            // user changes them.
            CommonParameter commonParameter = new CommonParameter();
            commonParameter.setAreaId(areaId);
            commonParameter.setKey(key);
            mClassDetailsFragment = ResourceListSearchFragment.newInstance(1,"flag="+UUIDUtil.generator(),"id1",lmId,commonParameter);
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, mClassDetailsFragment).commit();
        }

        initData();

    }

    // 初始化控件
    private void initView() {

        img_back = (ImageView) findViewById(R.id.img_back);
        img_back.setOnClickListener(mOnClickListener);

        tv_area = (TextView) findViewById(R.id.tv_area);
        // With flag "0" the label reads area-column, e.g. areaName "A" and lmName "B" give "A-B".
        if("0".equals(flag)){
            tv_area.setText(areaName+"-"+lmName);
        }else{
            tv_area.setText(areaName);
        }

        etSearchVideo = (EditText) findViewById(R.id.etSearchVideo);
        // Prefills the box with the incoming keyword; refreshFragmentData reads the box, so any
        // edit replaces it in later queries.
        etSearchVideo.setText(key);
        tvSearch = (TextView) findViewById(R.id.tvSearch);
        tvSearch.setOnClickListener(mOnClickListener);

        rl_column = (RelativeLayout) findViewById(R.id.rl_column);
        rl_column.setOnClickListener(mOnClickListener);

        rl_order = (RelativeLayout) findViewById(R.id.rl_order);
        rl_order.setOnClickListener(mOnClickListener);

        rl_filtrate = (RelativeLayout) findViewById(R.id.rl_filtrate);
        rl_filtrate.setOnClickListener(mOnClickListener);

        if("0".equals(flag)){
            // The column selector appears only in flag "0" mode, matching the combined area-column
            // label.
            rl_column.setVisibility(View.VISIBLE);
        }else{
            rl_column.setVisibility(View.GONE);
        }

        rl_order_layout = (RelativeLayout) findViewById(R.id.rl_order_layout);
        // Starts hidden; INVISIBLE keeps its space in the layout, unlike GONE.
        rl_order_layout.setVisibility(View.INVISIBLE);

        tv_scl = (TextView) findViewById(R.id.tv_scl);
        tv_scl.setOnClickListener(mOnClickListener);
        tv_xzl = (TextView) findViewById(R.id.tv_xzl);
        tv_xzl.setOnClickListener(mOnClickListener);
        tv_lll = (TextView) findViewById(R.id.tv_lll);
        tv_lll.setOnClickListener(mOnClickListener);
        tv_xspf = (TextView) findViewById(R.id.tv_xspf);
        tv_xspf.setOnClickListener(mOnClickListener);
        tv_lspf = (TextView) findViewById(R.id.tv_lspf);
        tv_lspf.setOnClickListener(mOnClickListener);
        // Users of type "02" get no download-count sort option; the same type also sends sfls "0"
        // instead of "1" to both services.
        if(userType.equals("02")){
            tv_xzl.setVisibility(View.GONE);
        }else{
            tv_xzl.setVisibility(View.VISIBLE);
        }

        drawerLayout = (DrawerLayout) findViewById(R.id.drawerLayout);
        relativeLayout_drawercontent=(RelativeLayout) findViewById(R.id.relativeLayout_drawercontent);
        // 抽屉宽度为屏幕宽度的 2/3
        ViewGroup.LayoutParams layoutparam=relativeLayout_drawercontent.getLayoutParams();
        // Drawer width is two thirds of the screen, e.g. a 1080 px wide display gives 720 px.
        layoutparam.width=getResources().getDisplayMetrics().widthPixels * 2 / 3;
        relativeLayout_drawercontent.setLayoutParams(layoutparam);
        tv_reset = (TextView) findViewById(R.id.tv_reset);
        tv_reset.setOnClickListener(mOnClickListener);
        tv_submit = (TextView) findViewById(R.id.tv_submit);
        tv_submit.setOnClickListener(mOnClickListener);

        ll_filter = (LinearLayout) findViewById(R.id.ll_filter);

        // Locking closed stops swipe gestures, while openDrawer and closeDrawer calls still work,
        // so only the filter button path shows the drawer.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);


    }


    // 初始化数据
    private void initData(){
    }

    /**
     * Loads the child columns of lmId for the area and prepares both wheel lists; only a
     * successful reply with at least one parent leaves data for the popup.
     */
    private void getEjlmData() {
        GetChildColumn.InParam inparam = new GetChildColumn.InParam();
        inparam.set_lmid(lmId); //父栏目Id
        inparam.set_dqbh(areaId);
        // sfls is "0" for user type "02" and "1" for any other type, including null.
        inparam.set_sfls(userType!=null&&userType.equals("02")?"0":"1");

        GetChildColumn.execute(inparam,new GetChildColumn.ResultListener(){

            @Override
            public void onError(String s) {
                Logger.getLogger().e(" GetChildColumn information error :" + s);
                // A request error logs and shows a fixed failure toast; the wheel lists stay as
                // they were.
                Toast.makeText(mContext, R.string.failed_to_request, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(GetChildColumn.OutParam outParam) {
                // Both a null result and any isSuccess other than the string "true" count as
                // failure.
                if(outParam != null&&"true".equals(outParam.get_isSuccess())){
                    if(outParam.get_data() != null){
                        // Cleared before transFormData appends, so repeated loads do not duplicate
                        // parents.
                        listData_area.clear();
                        data_subs = outParam.get_data();
                        transFormData(data_subs);
                        // A successful reply with no parents shows the empty-column message and
                        // leaves the wheel rows unchanged.
                        if(listData_area.size() > 0){
                            getWheelData(listData_area);
                        }else{
                            showToast(getString(R.string.lm_data_is_null));
                        }
                    }

                }else{
                    Toast.makeText(mContext, R.string.failed_to_request, Toast.LENGTH_SHORT).show();
                }

            }
        });

    }

    /**
     * Appends one AreaBean (id and name) per parent column in response order; it relies on the
     * caller having cleared listData_area.
     */
    private void transFormData(ArrayList<GetChildColumn.Data_sub> list_sub) {
            for (int i = 0; i < list_sub.size(); i++) {
                GetChildColumn.Data_sub data_sub = list_sub.get(i);
                AreaBean areaBean = new AreaBean(data_sub.get_id(),  data_sub.get_lmmc());
                listData_area.add(areaBean);
            }
    }

    /**
     * Defaults both the committed and the pending parent to the first entry, builds the left rows,
     * then fills the right rows for that first parent.
     */
    private void getWheelData(List<AreaBean> listData_area) {
        lm_Id_2 = listData_area.get(0).getId();
        tmplm_Id_2 = listData_area.get(0).getId();
        dataList_left = new ArrayList<WheelSubView.WheelObj>();
            for (int i = 0; i < listData_area.size(); i++) {
                    WheelSubView.WheelObj wheelObj = new WheelSubView.WheelObj();
                    AreaBean classBean = listData_area.get(i);
                    wheelObj.setKeyValue_classId(classBean.getId());
                    String name = classBean.getMc();
                    // Names over 12 characters are cut to 12 plus "...", so a 15-character name
                    // shows its first 12 followed by "..."; names of 12 or fewer stay whole.
                    if (name.length()>12){
                        wheelObj.setKeyName(name.substring(0,12)+ "...");
                    }else {
                        wheelObj.setKeyName(name);
                    }
                    dataList_left.add(wheelObj);
            }
        transformSeconWheelData(tmplm_Id_2);
    }

    /**
     * Finds the parent whose id matches and copies its children into dataList_right, making the
     * first child both the committed and the pending child id.
     */
    private void transformSeconWheelData(String tmplm_Id_2){
        dataList_right.clear();
        for (int i=0;i<data_subs.size();i++){
            GetChildColumn.Data_sub Data_sub = data_subs.get(i);
            if (tmplm_Id_2.equals(Data_sub.get_id())){
                ArrayList<Children_sub> children_sub_list = Data_sub.get_children();
                // A matching parent with no children leaves dataList_right empty and both child
                // ids unchanged, and the search goes on to later entries.
                if (children_sub_list.size()>0){
                    lm_Id_3 = children_sub_list.get(0).get_id();
                    tmplm_Id_3 = children_sub_list.get(0).get_id();
                    for (int j=0;j<children_sub_list.size();j++){
                        WheelSubView.WheelObj wheelObj = new WheelSubView.WheelObj();
                        Children_sub children_sub = children_sub_list.get(j);
                        wheelObj.setKeyValue_classId(children_sub.get_id());
                        String name = children_sub.get_lmmc();
                    if (name.length()>12){
                        wheelObj.setKeyName(name.substring(0,12)+ "...");
                    }else {
                        wheelObj.setKeyName(name);
                    }
                        dataList_right.add(wheelObj);
                    }
                    // Stops at the first matching parent that has children, so a later entry with
                    // the same id is never used.
                    return;
                }
            }
        }
    }


    /**
     * 显示下拉 弹出框
     */

    private void showPopupWindow_down(){

        // Refuses to open until getEjlmData has produced at least one parent column.
        if(listData_area ==null||listData_area.size()<1){
            showToast(getString(R.string.lm_data_is_null));
            return;
        }
        // A new view and PopupWindow are built on every show, so the wheels start from the
        // committed ids rather than the last popup's positions.
        View contentViewForSet = LayoutInflater.from(mContext).inflate(
                R.layout.area_search_pop, null);
        TextView tv_cancle = (TextView) contentViewForSet
                .findViewById(R.id.tv_cancle);
        tv_cancle.setOnClickListener(mOnClickListener);
        TextView tv_ok = (TextView) contentViewForSet
                .findViewById(R.id.tv_ok);
        tv_ok.setOnClickListener(mOnClickListener);
        WheelSubView wv = (WheelSubView) contentViewForSet.findViewById(R.id.wheel_view_wv);
        final WheelSubView wv_right = (WheelSubView) contentViewForSet.findViewById(R.id.wheel_view_wv_right);
        // Each wheel gets half the screen width so the two sit side by side.
        wv_right.setDefaultScreen(width_screen / 2, height_screen);
        wv_right.setOffset(1);// 设置偏移
        wv.setDefaultScreen(width_screen/2, height_screen);//左横坐标
        wv.setOffset(1);// 设置偏移
        wv.setItems(dataList_left);
        // Starts the left wheel at the committed parent; if lm_Id_2 is not in the list the index
        // stays 0.
        int tmpNum=0;
        for(int i=0;i<listData_area.size();i++){
            AreaBean bean= listData_area.get(i);
            if(lm_Id_2.equals(bean.getId())){
            tmpNum=i;
            break;
            }
        }
        wv.setSeletion(tmpNum);//左设置选择

        // Moving the left wheel rebuilds the child list for the new parent, resets the right wheel
        // to its first row and makes that row the pending child, or empty when the parent has no
        // children.
        wv.setOnWheelViewListener(new WheelSubView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, WheelSubView.WheelObj item) {
                Log.i("tag", "selectedIndex: " + selectedIndex + ",allName: "+item.getKeyName() + ", classId: "+item.getKeyValue_classId() + ", nj: "+item.getKeyValue_nj() + ", cb: "+item.getKeyValue_cb() + ", className: "+item.getKeyValue_className());
                tmplm_Id_2 = item.getKeyValue_classId();
                transformSeconWheelData(tmplm_Id_2);
                if(wv_right!=null){

                     wv_right.setItems(dataList_right);//设置右 边数组
                     wv_right.setSeletion(0);//右横坐标设置选择
                    if (dataList_right.size()>0){
                        tmplm_Id_3 = dataList_right.get(0).getKeyValue_classId();
                    }else{
                        tmplm_Id_3="";
                    }

            }

            }
        });
        wv_right.setItems(dataList_right);//设置右 边数组

        // The right wheel opens on the committed child id, falling back to row 0 when that id is
        // absent.
        int tmpNum_right=0;
        for(int i=0;i<dataList_right.size();i++)
        {
            WheelSubView.WheelObj bean= dataList_right.get(i);
            if(lm_Id_3.equals(bean.getKeyValue_classId())){
                tmpNum_right=i;
                break;
            }
        }
        wv_right.setSeletion(tmpNum_right);//右横坐标设置选择

        // Only the pending child changes here; nothing is committed until tv_ok.
        wv_right.setOnWheelViewListener(new WheelSubView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, WheelSubView.WheelObj item) {

                Log.i("tag", ", lm_Id_3: "+item.getKeyValue_classId());
                tmplm_Id_3 = item.getKeyValue_classId();
            }
        });


        // Created focusable, so the full-screen popup takes input focus while shown.
        mPopWindow_down = new PopupWindow(contentViewForSet,
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT, true);
        mPopWindow_down.setContentView(contentViewForSet);
        mPopWindow_down.setAnimationStyle(R.style.contextMenuAnim_area);
        View rootview = LayoutInflater.from(mContext).inflate(
                R.layout.activity_resource_list, null);
        mPopWindow_down.setOutsideTouchable(true);
        mPopWindow_down.showAsDropDown(rootview, 0,0);

    }
    /**
     * Reuses one Toast, so a new message replaces the current text instead of queueing another
     * toast.
     */
    private void showToast(String msg){
        if(toast == null){
            toast = Toast.makeText(mContext,msg,Toast.LENGTH_SHORT);
        }else{
            toast.setText(msg);
        }
        toast.show();
    }
    /**
     * One listener serves the header, the sort options, the drawer buttons and the popup's cancel
     * and ok buttons, branching on view id.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener(){

        @Override
        public void onClick(View v) {
            int i = v.getId();
            if(i == R.id.img_back){//返回
                finish();

            }else if(i == R.id.ll_search){
                rl_order_layout.setVisibility(View.INVISIBLE);
                Intent intent = new Intent(mContext, SearchingHistoryActivity.class);
                Bundle bundle = new Bundle();
                // An areaId of "all" is passed on as an empty string, and the label text is passed
                // as the area name.
                bundle.putString("areaId","all".equals(areaId)?"":areaId);
                bundle.putString("areaName",tv_area.getText().toString());
                intent.putExtra("bundle", bundle);
                intent.putExtra("flag","0");
                startActivity(intent);

            }else if(i == R.id.rl_column){//已选栏目
                rl_order_layout.setVisibility(View.INVISIBLE);
                // Acts as a toggle: a showing popup is dismissed, otherwise a fresh one is built.
                if(mPopWindow_down ==null) {
                    showPopupWindow_down();
                }else if(mPopWindow_down.isShowing()){
                    mPopWindow_down.dismiss();
                }else{
                    showPopupWindow_down();
                }

            } else if(i == R.id.tv_cancle){//取消
                // Cancel only dismisses; the committed ids stay as they were and no query is run.
                mPopWindow_down.dismiss();

            } else if(i == R.id.tv_ok){//确定
                // With a pending child, that child becomes lmId; with none (e.g. the parent had no
                // children), the parent id is used and both child ids are cleared.
                mPopWindow_down.dismiss();
                if(!TextUtils.isEmpty(tmplm_Id_3)){
                    lm_Id_2 = tmplm_Id_2;
                    lm_Id_3 = tmplm_Id_3;
                    lmId = lm_Id_3;
                }else{
                    lm_Id_3 = "";
                    tmplm_Id_3="";
                    lm_Id_2 = tmplm_Id_2;
                    lmId = lm_Id_2;
                }
                Log.i(TAG,"onClick: lm_Id_2="+lm_Id_2+",lm_Id_3="+lm_Id_3+",lmId="+lmId);
                refreshFragmentData();

            }else if(i == R.id.rl_order){//综合排序
                // Only shows or hides the sort dropdown; no query is run.
                if(rl_order_layout.getVisibility() == View.VISIBLE){
                    rl_order_layout.setVisibility(View.INVISIBLE);
                }else{
                    rl_order_layout.setVisibility(View.VISIBLE);
                }
                return;

            }else if(i == R.id.tv_scl){//上传量
                // Each sort option selects only itself among the five, stores its orderType, hides
                // the dropdown and re-queries at once.
                tv_scl.setSelected(true);
                tv_xzl.setSelected(false);
                tv_lll.setSelected(false);
                tv_xspf.setSelected(false);
                tv_lspf.setSelected(false);
                orderType = "1";
                rl_order_layout.setVisibility(View.INVISIBLE);
                refreshFragmentData();

            }else if(i == R.id.tv_xzl){//下载量
                tv_scl.setSelected(false);
                tv_xzl.setSelected(true);
                tv_lll.setSelected(false);
                tv_xspf.setSelected(false);
                tv_lspf.setSelected(false);
                orderType = "2";
                rl_order_layout.setVisibility(View.INVISIBLE);
                refreshFragmentData();

            }else if(i == R.id.tv_lll){//浏览量
                tv_scl.setSelected(false);
                tv_xzl.setSelected(false);
                tv_lll.setSelected(true);
                tv_xspf.setSelected(false);
                tv_lspf.setSelected(false);
                orderType = "3";
                rl_order_layout.setVisibility(View.INVISIBLE);
                refreshFragmentData();

            }else if(i == R.id.tv_xspf){//下载评分
                tv_scl.setSelected(false);
                tv_xzl.setSelected(false);
                tv_lll.setSelected(false);
                tv_xspf.setSelected(true);
                tv_lspf.setSelected(false);
                orderType = "4";
                rl_order_layout.setVisibility(View.INVISIBLE);
                refreshFragmentData();

            }else if(i == R.id.tv_lspf){//浏览评分
                tv_scl.setSelected(false);
                tv_xzl.setSelected(false);
                tv_lll.setSelected(false);
                tv_xspf.setSelected(false);
                tv_lspf.setSelected(true);
                orderType = "5";
                rl_order_layout.setVisibility(View.INVISIBLE);
                refreshFragmentData();

            }else if(i == R.id.rl_filtrate){
                // Fetches facets for the current column, area and submitted filters; the drawer is
                // toggled only after a successful reply.
                getFacetInfo();

            }else if(i == R.id.tv_submit){//提交筛选

                drawerLayout.closeDrawer(relativeLayout_drawercontent);
                rl_order_layout.setVisibility(View.INVISIBLE);

                // Turns pending chips into the submitted strings; only these seven facet keys are
                // read, so selections under any other key reach no query.
                cbs = transformFilterParam(filterMap.get("cb"));
                njs = transformFilterParam(filterMap.get("nj"));
                spfgs = transformFilterParam(filterMap.get("spfg"));
                splxs = transformFilterParam(filterMap.get("splx"));
                synfs = transformFilterParam(filterMap.get("synf"));
                zylbs = transformFilterParam(filterMap.get("zylb"));
                zylxs = transformFilterParam(filterMap.get("zylx"));


                refreshFragmentData();

            }else if(i == R.id.tv_reset){//重置
                // Deselects chips before the map is cleared, since each chip is found by its
                // key_item tag rebuilt from the map entries.
                for(String key : filterMap.keySet()){
                    List<String> list = filterMap.get(key);
                    if(list != null && list.size() > 0){
                        for(String item : list){
                            String tag = key+"_"+item;
                            TextView tv = (TextView) ll_filter.findViewWithTag(tag);
                            if(tv != null){
                                tv.setSelected(false);
                            }
                        }
                    }
                }
                // Drops all pending selections and submitted strings, then re-queries with no
                // filters.
                filterMap.clear();
                cbs = null;
                njs = null;
                spfgs = null;
                splxs = null;
                synfs = null;
                zylbs = null;
                zylxs=null;


                refreshFragmentData();
            }else if(i == R.id.tvSearch){//搜索

                // Re-runs the query with the current box text; column, sort and filters are kept.
                refreshFragmentData();

            }

        }
    };


    /**
     * Does nothing while the fragment is null. Otherwise builds a new CommonParameter from the
     * shared fields, records the trimmed keyword through ResourceCacheUtil, hands the column id
     * and parameter to the fragment, and only then asks it to reload.
     */
    private void refreshFragmentData(){
        if (mClassDetailsFragment!=null){
            CommonParameter commonParameter = new CommonParameter();
            commonParameter.setAreaId(areaId);
            commonParameter.setPxbh(orderType);
            commonParameter.setKey(etSearchVideo.getText().toString().trim());
            commonParameter.setZylxs(zylxs);
            commonParameter.setZylbs(zylbs);
            commonParameter.setSynfs(synfs);
            commonParameter.setNjs(njs);
            commonParameter.setCbs(cbs);
            commonParameter.setSpfgs(spfgs);
            commonParameter.setSplxs(splxs);

            // The trimmed text is passed to the cache on every refresh, including an empty one.
            String searchKey = etSearchVideo.getText().toString().trim();
            ResourceCacheUtil.putSearchCache(searchKey);
            // Parameters must be set before refreshData so the reload uses the new column and
            // query.
            mClassDetailsFragment.updataParameter(lmId,commonParameter);
            mClassDetailsFragment.refreshData();

        }
    }

    /**
     * 转换筛选参数
     */
    private String transformFilterParam(List<String> list){
        // Joins the items with commas: ["1","3"] builds ",1,3" and substring(1) drops the leading
        // comma, giving "1,3". A null or empty list returns null.
        String s = null;
        if(list != null && list.size() > 0){
            String str = "";
            for(String s1 : list){
                str = str+","+s1;
            }
            s = str.substring(1);
        }
        return s;
    }

    /**
     * Facets are requested with the submitted filter strings, not the pending filterMap, so
     * unsubmitted chips do not narrow them.
     */
    private void getFacetInfo() {
        GetFacetInfo.InParam inparam = new GetFacetInfo.InParam();
        inparam.set_lmid(lmId);
        inparam.set_dqbh(areaId);
        inparam.set_cbs(cbs);
        inparam.set_njs(njs);
        inparam.set_spfgs(spfgs);
        inparam.set_splxs(splxs);
        inparam.set_synfs(synfs);
        inparam.set_zylbs(zylbs);
        inparam.set_zylxs(zylxs);
        inparam.set_sfls(userType!=null&&userType.equals("02")?"0":"1");
        GetFacetInfo.execute(inparam,new GetFacetInfo.ResultListener(){

            @Override
            public void onError(String s) {
                // Errors are only logged; the drawer is not toggled.
                Logger.getLogger().e(" getFacetInfo information error :" + s);

            }

            @Override
            public void onSuccess(GetFacetInfo.OutParam outParam) {
                // A success with null facets neither rebuilds the panel nor toggles the drawer.
                if(outParam != null&&"true".equals(outParam.get_isSuccess())){

                    if(outParam.get_facetResults() != null){
                        facetResults = outParam.get_facetResults();
                        showFacetInfo();
                    }

                }else{
                    Toast.makeText(mContext, R.string.failed_to_request, Toast.LENGTH_SHORT).show();
                }

            }
        });

    }

    private void showFacetInfo() {
        // Rebuilds the panel from scratch each time, so old chips never linger; with no facets the
        // panel is left empty but the drawer still toggles.
        ll_filter.removeAllViews();
        if(facetResults != null && facetResults.size() > 0){
            TextView textView = new TextView(mContext);
            textView.setText("筛选");
            textView.setTextSize(16);
            textView.setTextColor(getResources().getColor(R.color.colorPrimary));
            LinearLayout.LayoutParams lp_1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            lp_1.setMargins(0,20,0,20);
            LinearLayout ll1 = new LinearLayout(mContext);
            ll1.setLayoutParams(lp_1);
            ll1.addView(textView);
            ll_filter.addView(ll1);

            // Each facet adds its label and a row of chips, one chip per item.
            for( FacetResults_sub sub : facetResults){
                final String key = sub.get_key();
                String value = sub.get_value();
                ArrayList<Items_sub> items = sub.get_items();

                TextView text = new TextView(mContext);
                text.setText(value);
                text.setTextSize(16);
                text.setTextColor(getResources().getColor(R.color.text_dark_gray));
                LinearLayout.LayoutParams lp_2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                lp_2.setMargins(0,10,0,0);
                LinearLayout ll2 = new LinearLayout(mContext);
                ll2.setLayoutParams(lp_2);
                ll2.setOrientation(LinearLayout.VERTICAL);
                ll2.addView(text);

                WarpLinearLayout ll = new WarpLinearLayout(mContext);
                LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                lp2.setMargins(0,8,0,10);
                ll.setLayoutParams(lp2);
                ll.setGrivate(1);
                ll.setHorizontal_Space(10);
                ll.setVertical_Space(10);
                ll.setPadding(10,10,10,10);
                // Pending selections for this facet, used to mark chips picked before the drawer
                // was last closed.
                List<String> itemList = filterMap.get(key);

                for (int i=0;i<items.size();i++){
                    Items_sub item = items.get(i);
                    final TextView tv = new TextView(mContext);
                    tv.setText(item.get_value());
                    // The tag key_itemKey ties a chip to its filterMap entry, and tv_reset finds
                    // chips by it; e.g. facet "nj" with item "7" gives tag "nj_7".
                    tv.setTag(key+"_"+item.get_key());
                    tv.setTextSize(14);
                    tv.setTextColor(getResources().getColor(R.color.class_select_bg));
                    tv.setMaxLines(1);
                    tv.setGravity(Gravity.CENTER);
                    tv.setPadding(5,5,5,5);
                    tv.setBackgroundDrawable(getResources().getDrawable(R.drawable.class_select_bg));
                    // Chips are 60 px tall; the first chip of each facet gets a left margin of 20,
                    // the rest 35.
                    LinearLayout.LayoutParams lp3 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,60);
                    if(i != 0){
                        lp3.setMargins(35,0,0,20);
                    }else{
                        lp3.setMargins(20,0,0,20);
                    }
                    tv.setLayoutParams(lp3);
                    tv.setClickable(true);
                    tv.setOnClickListener(new View.OnClickListener(){
                        @Override
                        public void onClick(View v) {
                            // Reads the item key back from the tag: "nj_7" split on "_" gives "7".
                            String value = v.getTag().toString().split("_")[1];
                            List<String> itemList = filterMap.get(key);
                            if(itemList == null){
                                itemList = new ArrayList<String>();
                            }
                            // Toggles membership and the chip's selected look together; the put
                            // afterwards stores the list, which matters when it was just created.
                            if(itemList.contains(value)){
                                itemList.remove(value);
                                v.setSelected(false);
                            }else{
                                itemList.add(value);
                                v.setSelected(true);
                            }
                            filterMap.put(key,itemList);

                        }
                    });
                    // Chips already in filterMap are shown as selected.
                    if(itemList != null && itemList.size() > 0 && itemList.contains(item.get_key())){
                        tv.setSelected(true);
                    }

                    ll.addView(tv);
                }

                ll2.addView(ll);
                ll_filter.addView(ll2);
            }

        }

        // Opens the drawer if hidden and closes it if shown, so pressing the filter button again
        // closes it once the reply arrives.
        if(drawerLayout.isDrawerVisible(relativeLayout_drawercontent)){
            drawerLayout.closeDrawer(relativeLayout_drawercontent);
        }else{
            drawerLayout.openDrawer(relativeLayout_drawercontent);
        }
    }

}
