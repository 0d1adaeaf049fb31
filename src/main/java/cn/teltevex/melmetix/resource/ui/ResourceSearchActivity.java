/*
 * Drives a resource search screen: it reads area and column ids from the launching intent, hosts a
 * ResourceListSearchFragment in fragment_container, and pushes every change of column, sort order
 * or filter into that fragment through refreshFragmentData, which builds a fresh CommonParameter
 * from the activity's fields. The column tree comes from GetChildColumn and is shown in a popup
 * with two WheelSubView wheels. Wheel moves change only the pending tmplm_Id_2/tmplm_Id_3, and
 * only the OK button copies them into lm_Id_2/lm_Id_3 and lmId. Filter groups come from
 * GetFacetInfo and appear as tappable chips in a side drawer; taps edit filterMap, and only the
 * submit button turns that map into the comma-joined strings sent with the next refresh. Sort
 * buttons set orderType and refresh at once, and all handlers share these fields, so the column
 * popup has data only after the request started by initData has succeeded.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.teltevex.aflibraries.utils.Logger;
import cn.teltevex.aflibraries.utils.UUIDUtil;
import cn.teltevex.appsupport.ui.AFBaseActivity;
import cn.teltevex.appsupport.ui.widget.TyTitleView;
import cn.teltevex.appsupport.ui.widget.WarpLinearLayout;
import cn.teltevex.appsupport.ui.widget.WheelSubView;
import cn.teltevex.appsupport.util.UserManagerUtil;
import cn.teltevex.melmetix.resource.R;
import cn.teltevex.melmetix.resource.ui.bean.AreaBean;
import cn.teltevex.melmetix.resource.ui.bean.CommonParameter;
import cn.teltevex.melmetix.resource.ui.fragment.ResourceListSearchFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import melmetix.resource.api.GetChildColumn;
import melmetix.resource.api.GetFacetInfo;
import melmetix.resource.entity.Children_sub;
import melmetix.resource.entity.FacetResults_sub;
import melmetix.resource.entity.Items_sub;

/**
 * 搜索
 */
public class ResourceSearchActivity extends AFBaseActivity {

    private ImageView img_back;
    private LinearLayout ll_search;
    private TextView tv_area;
    private RelativeLayout rl_column;
    private RelativeLayout rl_order;
    private RelativeLayout rl_filtrate;

    /**
     * Sort panel holding the five sort buttons; it starts invisible and most other clicks hide it
     * again so it never stays open behind a popup, drawer or new screen.
     */
    private RelativeLayout rl_order_layout;

    private TextView tv_scl;
    private TextView tv_xzl;
    private TextView tv_lll;
    private TextView tv_xspf;
    private TextView tv_lspf;

    /**
     * Stays null when the layout has no fragment_container, and in that case refreshFragmentData
     * does nothing.
     */
    private ResourceListSearchFragment mClassDetailsFragment;

    /**
     * Starts as "" but is overwritten from the bundle when one is passed, so it can become null if
     * the bundle lacks the key.
     */
    private String areaId = "";
    private String lmId;
    private String lmName;
    private String areaName;

    /**
     * lm_Id_2/lm_Id_3 are the committed second- and third-level column ids; the tmp pair holds
     * what the wheels currently show and is copied over only when OK is pressed.
     */
    private String lm_Id_2 = "";
    private String tmplm_Id_2 = "";
    private String lm_Id_3 = "";
    private String tmplm_Id_3 = "";

    private String flag; //flag=0时显示专辑栏目

    /**
     * Flat list of second-level columns from the last GetChildColumn reply; while it is empty the
     * column popup refuses to open and shows a toast instead.
     */
    private List<AreaBean> listData_area = new ArrayList<AreaBean>();
    private List<WheelSubView.WheelObj> dataList_left = new ArrayList<WheelSubView.WheelObj>();
    private List<WheelSubView.WheelObj> dataList_right = new ArrayList<WheelSubView.WheelObj>();
    /**
     * Empty until a sort button is pressed, then one of "1" to "5"; it is sent to the fragment as
     * pxbh on every refresh.
     */
    private String orderType = "";

    private TyTitleView tyTitleView;
    private RelativeLayout toolbar;

    //条件筛选
    private DrawerLayout drawerLayout;
    private RelativeLayout relativeLayout_drawercontent;
    private TextView tv_reset;
    private TextView tv_submit;
    private LinearLayout ll_filter;
    /**
     * Maps a facet group key to the item keys the user has tapped in the drawer; it survives
     * drawer rebuilds so chips can be shown preselected, and is emptied only by reset.
     */
    private Map<String, List<String>> filterMap = new HashMap<>();

    /**
     * Comma-joined filter values per group as last submitted; null means the group is not
     * filtered, and these values (not filterMap) are what refreshes and facet requests send.
     */
    private String zylxs=null;
    private String zylbs=null;
    private String njs=null;
    private String cbs=null;
    private String synfs=null;
    private String spfgs=null;
    private String splxs=null;
    private String title_text ="";

    /**
     * Read once in onCreate; a userType of "02" hides the tv_xzl sort button and sends "0" as sfls
     * in both requests, any other value sends "1".
     */
    private String userID;
    private String userType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Intent extras are read before initView because the title text and the column button's
        // visibility depend on flag, areaName and lmName.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resource_search);

        //获取传参数据
        Intent intent = getIntent();
        if (intent != null) {
            flag = intent.getStringExtra("flag");
            Log.i(TAG, "onCreate:flag= " + flag);
            Bundle bun = intent.getBundleExtra("bundle");
            if (bun != null) {
                areaId = bun.getString("areaId");
                areaName = bun.getString("areaName");
                //专辑
                lmId = bun.getString("lmId");
                lmName = bun.getString("lmName");

                Log.i(TAG, "onCreate:areaId=" + areaId + ",areaName=" + areaName + ";lmId=" + lmId + ",lmName=" + lmName);

                String baseInfoStr = bun.getString("baseInfoStr");
                if (baseInfoStr != null) {
                    Log.i(TAG, "baseInfoStr:" + baseInfoStr);
                } else {
                    Log.i(TAG, "baseInfoStr is null ");
                }
            }
        } else {
            Log.i(TAG, "Not receive parameter!");
        }

        // Must run before initView, which calls userType.equals and so needs a non-null value.
        userID=UserManagerUtil.getloginID();
        userType=UserManagerUtil.getUserType();

        // These pixel sizes are later halved to size the two wheels; below API 17 getRealMetrics
        // is not called and the DisplayMetrics fields stay at their default of zero.
        DisplayMetrics metric = new DisplayMetrics();
        if (Build.VERSION.SDK_INT >= 17) {
            getWindowManager().getDefaultDisplay().getRealMetrics(metric);
        }
        width_screen = metric.widthPixels; // 屏幕宽度（像素）
        height_screen = metric.heightPixels;

        //初始化布局
        initView();

        // The fragment is created or looked up only when the layout contains the container;
        // otherwise only the column data is loaded.
        if (findViewById(R.id.fragment_container) != null) {

            // 如果我们正在重用之前被摧毁，所以不需要重新添加片段。
            if (savedInstanceState != null) {
                // On restore the existing fragment is looked up again and the column list is
                // requested before the method returns.
                mClassDetailsFragment = (ResourceListSearchFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
                initData();
                return;
            }

            // A new fragment starts with just the area id and the column id from the intent; sort
            // and filter values reach it later through refreshFragmentData.
            CommonParameter commonParameter = new CommonParameter();
            commonParameter.setAreaId(areaId);
            mClassDetailsFragment = ResourceListSearchFragment.newInstance(1, "flag=" + UUIDUtil.generator(), "id1", lmId, commonParameter);
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, mClassDetailsFragment).commit();

        }

        // Loads the column tree for the popup; the list itself is loaded by the fragment.
        initData();
    }

    /**
     * Binds the views and routes every clickable one to the shared mOnClickListener, which
     * dispatches on the view id.
     */
    private void initView() {
        tyTitleView=new TyTitleView(this);

        toolbar = (RelativeLayout) findViewById(R.id.toolbar);

        img_back = (ImageView) findViewById(R.id.img_back);
        img_back.setOnClickListener(mOnClickListener);
        tv_area = (TextView) findViewById(R.id.tv_area);
        // With flag "0" the title joins area and column names, e.g. areaName "X" and lmName "Y"
        // give "X-Y"; otherwise it is the area name alone.
        if("0".equals(flag)){
            title_text = areaName + "-" + lmName;
            tv_area.setText(title_text);
        }else{
            title_text = areaName;
            tv_area.setText(areaName);
        }
        tv_area.setOnClickListener(mOnClickListener);
        ll_search = (LinearLayout) findViewById(R.id.ll_search);
        ll_search.setOnClickListener(mOnClickListener);
        rl_column = (RelativeLayout) findViewById(R.id.rl_column);
        rl_column.setOnClickListener(mOnClickListener);
        rl_order = (RelativeLayout) findViewById(R.id.rl_order);
        rl_order.setOnClickListener(mOnClickListener);
        rl_filtrate = (RelativeLayout) findViewById(R.id.rl_filtrate);
        rl_filtrate.setOnClickListener(mOnClickListener);

        // The column button exists only in flag "0" mode, so the column popup is reachable only
        // there.
        if("0".equals(flag)){
            rl_column.setVisibility(View.VISIBLE);
        }else{//不显示专辑
            rl_column.setVisibility(View.GONE);
        }

        rl_order_layout = (RelativeLayout) findViewById(R.id.rl_order_layout);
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

        // Hiding tv_xzl for userType "02" means orderType "2" cannot be chosen by those users.
        if(userType.equals("02")){
            tv_xzl.setVisibility(View.GONE);
        }else{
            tv_xzl.setVisibility(View.VISIBLE);
        }

        //初始化条件筛选
        drawerLayout = (DrawerLayout) findViewById(R.id.drawerLayout);
        relativeLayout_drawercontent = (RelativeLayout) findViewById(R.id.relativeLayout_drawercontent);
        // Drawer panel width is two thirds of the screen width, e.g. 1080 px gives 720 px.
        ViewGroup.LayoutParams layoutparam = relativeLayout_drawercontent.getLayoutParams();
        layoutparam.width = this.getResources().getDisplayMetrics().widthPixels*2/3;
        relativeLayout_drawercontent.setLayoutParams(layoutparam);
        tv_reset = (TextView) findViewById(R.id.tv_reset);
        tv_reset.setOnClickListener(mOnClickListener);
        tv_submit = (TextView) findViewById(R.id.tv_submit);
        tv_submit.setOnClickListener(mOnClickListener);
        ll_filter = (LinearLayout) findViewById(R.id.ll_filter);

        // With the lock, the drawer opens and closes only through showFacetInfo and the submit
        // button.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED); //LOCK_MODE_LOCKED_CLOSED:无滑动手势
    }

    /**
     * Only the column tree is loaded up front; facet data is requested each time the filter button
     * is tapped.
     */
    private void initData() {
        //专辑
        getEjlmData();
    }

    /**
     * Requests the child columns of lmId in area areaId; the reply fills both data_subs and
     * listData_area, which the popup needs.
     */
    private void getEjlmData() {
        GetChildColumn.InParam inparam = new GetChildColumn.InParam();
        inparam.set_lmid(lmId);
        inparam.set_dqbh(areaId);
        inparam.set_sfls(userType!=null && userType.equals("02")?"0":"1");

        GetChildColumn.execute(inparam, new GetChildColumn.ResultListener() {
            @Override
            public void onError(String error) {
                Logger.getLogger().e(" GetChildColumn information error :" + error);
            }

            @Override
            public void onSuccess(GetChildColumn.OutParam outParam) {
                //-----如果请求成功----------
                if (outParam != null && "true".equals(outParam.get_isSuccess())) {
                    if (outParam.get_data() != null) {
                        // Cleared first because transFormData only appends, so a repeated reply
                        // would otherwise duplicate every entry.
                        listData_area.clear();
                        data_subs = outParam.get_data();
                        transFormData(data_subs);
                        // getWheelData reads index 0, so it is called only when at least one
                        // column came back.
                        if (listData_area.size() > 0) {
                            getWheelData(listData_area);
                        }
                    }
                } else {
                    Toast.makeText(ResourceSearchActivity.this.mContext, R.string.failed_to_request,Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Copies id and name of each top-level entry into AreaBean; children are not copied and are
     * read later straight from data_subs.
     */
    private void transFormData(ArrayList<GetChildColumn.Data_sub> list_sub) {
        for (int i = 0; i < list_sub.size(); i++) {
            GetChildColumn.Data_sub entity = list_sub.get(i);
            AreaBean area = new AreaBean(entity.get_id(), entity.get_lmmc());
            this.listData_area.add(area);
        }
    }

    //左子类 右子节点
    private void getWheelData(List<AreaBean> classList) {

        // The first column becomes the default committed selection for both levels, so the popup
        // first opens on it with the blank parent row chosen; lmId itself is not changed here.
        lm_Id_2 = classList.get(0).getId();
        tmplm_Id_2 = classList.get(0).getId();
        lm_Id_3 = classList.get(0).getId();

        dataList_left = new ArrayList<WheelSubView.WheelObj>();
        for (int i = 0; i < classList.size(); i++) {
            WheelSubView.WheelObj data = new WheelSubView.WheelObj();
            AreaBean classBean = classList.get(i);
            data.setKeyValue_classId(classBean.getId());
            String name = classBean.getMc();
            // Names longer than 12 characters are cut to their first 12 plus "...", e.g. a
            // 15-character name shows as 12 characters followed by "...".
            if (name.length() > 12) {
                data.setKeyName(name.substring(0, 12) + "...");
            } else {
                data.setKeyName(name);
            }
            dataList_left.add(data);
        }
        // Prepares the right wheel for the default column so it can be shown as soon as the popup
        // opens.
        transformSeconWheelData(tmplm_Id_2);
    }

    /**
     * Rebuilds the right wheel for one left column and resets the pending third-level id to that
     * column's id. Only the first matching entry with children fills the list; when none has
     * children the list stays empty and the right wheel is hidden.
     */
    private void transformSeconWheelData(String classId) {

        // The pending third-level id starts as the column's own id, so confirming without touching
        // the right wheel selects the second-level column.
        tmplm_Id_3 = classId;

        dataList_right.clear();

        GetChildColumn.Data_sub subEntity;
        for (int i = 0; i < data_subs.size(); i++) {

            subEntity = data_subs.get(i);
            if (classId.equals(subEntity.get_id())) {

                ArrayList<Children_sub> children = subEntity.get_children();

                if (children.size() > 0) {
                    // This blank first row carries the parent column's id, letting the user pick
                    // the second-level column itself instead of one of its children.
                    WheelSubView.WheelObj obj1 = new WheelSubView.WheelObj();
                    obj1.setKeyValue_classId(classId);
                    obj1.setKeyName("");
                    dataList_right.add(obj1);
                    for (int j = 0; j < children.size(); j++) {
                        WheelSubView.WheelObj objChildren = new WheelSubView.WheelObj();
                        Children_sub childEntity = children.get(j);
                        objChildren.setKeyValue_classId(childEntity.get_id());
                        String name = childEntity.get_lmmc();
                        if (name.length() > 12) {
                            objChildren.setKeyName(name.substring(0, 12) + "...");
                        } else {
                            objChildren.setKeyName(name);
                        }
                        dataList_right.add(objChildren);
                    }
                    // Stops after the first matching entry that has children, so a later entry
                    // with the same id is never read.
                    return;
                }
            }
        }
    }

    /**
     * 弹出下拉框
     */
    private PopupWindow mPopWindow_down;

    /**
     * Builds a new popup on every call, so its wheels always start from the committed selection
     * rather than from any earlier uncommitted scrolling.
     */
    private void showPopupWindow_down() {

        // Without column data there is nothing to show, so a toast replaces the popup.
        if (listData_area == null || listData_area.size() < 1) {
            showToast(getString(R.string.lm_data_is_null));
            return;
        }

        View contentViewForSet = LayoutInflater.from(mContext).inflate(R.layout.area_search_pop, null);
        TextView tv_cancle = (TextView) contentViewForSet.findViewById(R.id.tv_cancle);
        tv_cancle.setOnClickListener(mOnClickListener);
        TextView tv_ok = (TextView) contentViewForSet.findViewById(R.id.tv_ok);
        tv_ok.setOnClickListener(mOnClickListener);

        final WheelSubView wv = (WheelSubView) contentViewForSet.findViewById(R.id.wheel_view_wv);
        final WheelSubView wv_right = (WheelSubView) contentViewForSet.findViewById(R.id.wheel_view_wv_right);

        wv_right.setDefaultScreen(this.width_screen / 2, height_screen);
        wv_right.setOffset(1);

        wv.setDefaultScreen(this.width_screen / 2, height_screen);
        wv.setOffset(1);

        // Resets the pending ids to the committed ones, which is how a cancel discards wheel
        // changes; tmplm_Id_3 is set again after the call because transformSeconWheelData
        // overwrites it with the second-level id.
        tmplm_Id_2 = lm_Id_2;
        transformSeconWheelData(tmplm_Id_2);
        tmplm_Id_3 = lm_Id_3;

        wv.setItems(dataList_left);

        //确认默认选中item
        int currentSelect = 0; //wheel_view默认选中的位置
        // Finds the committed second-level column in the list; if it is not there the wheel stays
        // on index 0.
        for (int i = 0; i < listData_area.size(); i++) {
            AreaBean bean = listData_area.get(i);
            if (lm_Id_2.equals(bean.getId())) {
                currentSelect = i;
                break;
            }
        }
        wv.setSeletion(currentSelect);

        // Moving the left wheel rebuilds the right list for the new column and hides the right
        // wheel when that column has no children.
        wv.setOnWheelViewListener(new WheelSubView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, WheelSubView.WheelObj item) {
                Log.i("tag", "selectedIndex: " + selectedIndex + ",allName: " + item.getKeyName() + ", classId: " + item.getKeyValue_classId() + ", nj: " + item.getKeyValue_nj() + ", cb: " + item.getKeyValue_cb() + ", className: " + item.getKeyValue_className());

                String classId_left = item.getKeyValue_classId();
                tmplm_Id_2 = classId_left;
                transformSeconWheelData(tmplm_Id_2);

                if (wv_right != null) {

                    // The right wheel jumps back to row 0, the blank parent row, so the pending
                    // third-level id becomes the new second-level id.
                    if (dataList_right.size() > 0) {
                        wv_right.setVisibility(View.VISIBLE);
                        wv_right.setItems(dataList_right);
                        wv_right.setSeletion(0);
                        if (dataList_right.size() > 0) {
                            //选中第一个
                            tmplm_Id_3 = tmplm_Id_2;
                        } else {
                            tmplm_Id_3 = tmplm_Id_2;
                        }
                    } else {
                        wv_right.setVisibility(View.INVISIBLE);
                    }

                }
            }
        });

        // Initial right wheel state for the committed column, mirroring what the left listener
        // does on later moves.
        if (dataList_right.size() > 0) {
            wv_right.setVisibility(View.VISIBLE);
            wv_right.setItems(dataList_right);
        } else {
            wv_right.setVisibility(View.INVISIBLE);
        }

        //=========================================
        int currentSelect_right = 0; //wheel_view默认选中的位置
        // Finds the committed third-level id in the right list; when it equals the second-level id
        // this matches the blank row at index 0.
        for (int i = 0; i < dataList_right.size(); i++) {
            WheelSubView.WheelObj bean = dataList_right.get(i);
            if (lm_Id_3.equals(bean.getKeyValue_classId())) {
                currentSelect_right = i;
                break;
            }
        }
        wv_right.setSeletion(currentSelect_right);

        // The right wheel only updates the pending third-level id; nothing is committed until OK.
        wv_right.setOnWheelViewListener(new WheelSubView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, WheelSubView.WheelObj item) {
                Log.i("tag", ", lm_Id_3: " + item.getKeyValue_classId());
                String classId_right = item.getKeyValue_classId();
                tmplm_Id_3 = classId_right;
            }
        });

        // true makes the popup focusable so it takes touches and the back key.
        mPopWindow_down = new PopupWindow(contentViewForSet, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopWindow_down.setContentView(contentViewForSet);
        mPopWindow_down.setAnimationStyle(R.style.contextMenuAnim_area);

        View rootview = LayoutInflater.from(mContext).inflate(R.layout.activity_resource_list, null);
        mPopWindow_down.setOutsideTouchable(true);//设置点击PopupWindow以外区域，PopupWindow消失
        mPopWindow_down.showAsDropDown(rootview, 0, 0);
    }

    private Toast toast;

    /**
     * Reuses one Toast so a new message replaces the one on screen instead of queueing behind it.
     */
    private void showToast(String string) {
        if (toast == null) {
            toast = Toast.makeText(mContext, string, Toast.LENGTH_SHORT);
        } else {
            toast.setText(string);
        }
        toast.show();
    }

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.img_back) {
                ResourceSearchActivity.this.finish();
            } else if (id == R.id.ll_search) {
                rl_order_layout.setVisibility(View.INVISIBLE);
                Intent intent = new Intent(mContext, SearchingHistoryActivity.class);
                Bundle bundle = new Bundle();

                // An area id of "all" is passed on as "", and this screen finishes after starting
                // the history screen, so back does not return here.
                bundle.putString("areaId", "all".equals(areaId) ? "" : areaId);
                bundle.putString("areaName", title_text);
                intent.putExtra("bundle", bundle);
                intent.putExtra("flag", "0");
                startActivity(intent);
                finish();
            } else if (id == R.id.rl_column) { //栏目

                rl_order_layout.setVisibility(View.INVISIBLE);
                // Toggles the column popup: the first press or a press while it is hidden builds
                // and shows a new one, a press while it is showing dismisses it.
                if (mPopWindow_down == null) {
                    showPopupWindow_down();
                } else if (mPopWindow_down.isShowing()) {
                    mPopWindow_down.dismiss();
                } else {
                    showPopupWindow_down();
                }

            } else if (id == R.id.tv_cancle) { //栏目选择框 取消按钮
                // Cancel only dismisses; the pending ids are overwritten from the committed ones
                // when the popup is next opened.
                mPopWindow_down.dismiss();
            } else if (id == R.id.tv_ok) {

                mPopWindow_down.dismiss();
                // A non-empty pending third-level id becomes lmId and both levels are committed;
                // otherwise the third level is cleared and the second-level id becomes lmId.
                if(!TextUtils.isEmpty(tmplm_Id_3)){//有三级栏目

                    lm_Id_2=tmplm_Id_2;
                    lm_Id_3=tmplm_Id_3;

                    lmId=lm_Id_3;
                }else{//只有两级栏目
                    lm_Id_3="";
                    tmplm_Id_3="";
                    lm_Id_2=tmplm_Id_2;
                    lmId=lm_Id_2;
                }

                Log.i(TAG, "onClick: lm_Id_2="+lm_Id_2+",lm_Id_3="+lm_Id_3+",lmId="+lmId);

                // The list is refreshed with the new lmId before the title is rebuilt; e.g.
                // areaName "A", lmName "B", a column named "C" and a child named "D" give
                // "A-B-C-D", while choosing the blank parent row gives "A-B-C".
                refreshFragmentData(); //刷新页面
                title_text=areaName + "-" + lmName;
                // The title is rebuilt and shown only when column data exists; the second-level
                // loop stops at the first id match.
                if(data_subs.size()>0){
                    for (GetChildColumn.Data_sub subEntity : data_subs) {

                        if(lm_Id_2.equals(subEntity.get_id())){
                            title_text=title_text+ "-"+ subEntity.get_lmmc();

                            ArrayList<Children_sub> children=subEntity.get_children();
                            if(children!=null && children.size()>0){
                                for (Children_sub childEntity : children) {
                                    if(childEntity.get_id().equals(lm_Id_3)){
                                        title_text=title_text+ "-"+ childEntity.get_lmmc();
                                        break;
                                    }
                                }
                            }
                            break;
                        }
                    }
                    tv_area.setText(title_text);
                }

            } else if (id == R.id.rl_order) {//排序
                // The sort button toggles the sort panel without refreshing anything.
                if (rl_order_layout.getVisibility() == View.VISIBLE) {
                    rl_order_layout.setVisibility(View.INVISIBLE);
                } else {
                    rl_order_layout.setVisibility(View.VISIBLE);
                }

            } else if (id == R.id.tv_scl) {//上传量
                // Each sort button marks only itself as selected, stores its code in orderType,
                // hides the panel and reloads the list at once.
                tv_scl.setSelected(true);
                tv_xzl.setSelected(false);
                tv_lll.setSelected(false);
                tv_xspf.setSelected(false);
                tv_lspf.setSelected(false);
                orderType = "1";
                rl_order_layout.setVisibility(View.INVISIBLE);
                refreshFragmentData();
            } else if (id == R.id.tv_xzl) {//下载量
                tv_scl.setSelected(false);
                tv_xzl.setSelected(true);
                tv_lll.setSelected(false);
                tv_xspf.setSelected(false);
                tv_lspf.setSelected(false);
                orderType = "2";
                rl_order_layout.setVisibility(View.INVISIBLE);
                refreshFragmentData();
            } else if (id == R.id.tv_lll) {//浏览量
                tv_scl.setSelected(false);
                tv_xzl.setSelected(false);
                tv_lll.setSelected(true);
                tv_xspf.setSelected(false);
                tv_lspf.setSelected(false);
                orderType = "3";
                rl_order_layout.setVisibility(View.INVISIBLE);
                refreshFragmentData();
            } else if (id == R.id.tv_xspf) {//学生评分
                tv_scl.setSelected(false);
                tv_xzl.setSelected(false);
                tv_lll.setSelected(false);
                tv_xspf.setSelected(true);
                tv_lspf.setSelected(false);
                orderType = "4";
                rl_order_layout.setVisibility(View.INVISIBLE);
                refreshFragmentData();
            } else if (id == R.id.tv_lspf) {//老师评分
                tv_scl.setSelected(false);
                tv_xzl.setSelected(false);
                tv_lll.setSelected(false);
                tv_xspf.setSelected(false);
                tv_lspf.setSelected(true);
                orderType = "5";
                rl_order_layout.setVisibility(View.INVISIBLE);
                refreshFragmentData();
            } else if (id == R.id.rl_filtrate) {//筛选
                // Requests facets on every tap with the current column and submitted filters, so
                // the groups shown reflect what is already applied.
                getFacetInfo();
            } else if (id == R.id.tv_submit) {//筛选提交
                // Groups with no tapped chips come back as null from transformFilterParam, which
                // clears any value submitted for them before.
                drawerLayout.closeDrawer(relativeLayout_drawercontent);
                rl_order_layout.setVisibility(View.INVISIBLE);
                //部分赋值，部分依旧为null
                cbs=transformFilterParam(filterMap.get("cb"));
                njs=transformFilterParam(filterMap.get("nj"));
                spfgs=transformFilterParam(filterMap.get("spfg"));
                splxs=transformFilterParam(filterMap.get("splx"));
                synfs=transformFilterParam(filterMap.get("synf"));
                zylbs=transformFilterParam(filterMap.get("zylb"));
                zylxs=transformFilterParam(filterMap.get("zylx"));
                refreshFragmentData();
            } else if (id == R.id.tv_reset) {//筛选重置
                // Deselects every chip whose tag is recorded in filterMap, then clears the map and
                // all submitted filter strings and reloads the list unfiltered.
                Set<String> set = filterMap.keySet();

                for (String key:set) {
                    List<String>  list=filterMap.get(key);
                    if(list!=null&&list.size()>0){
                        for (String value:list) {
                            String tag=key+"_"+value;
                            TextView tv = (TextView) ll_filter.findViewWithTag(tag);
                            if (tv != null) {
                                tv.setSelected(false);
                            }
                        }
                    }
                }
                filterMap.clear();
                cbs=null;
                njs=null;
                spfgs=null;
                splxs=null;
                synfs=null;
                zylbs=null;
                zylxs=null;
                refreshFragmentData();
            } else if (id == R.id.tv_area) {
                // Shows the full title text in the TyTitleView anchored at the toolbar.
                tyTitleView.showTitleView(title_text,toolbar);
            }
        }
    };

    /**
     * 刷新碎片数据
     */
    private void refreshFragmentData() {
        // Builds a new CommonParameter from the current area, sort and filter fields on each call,
        // so any value not set here is not sent.
        if (mClassDetailsFragment != null) {
            CommonParameter commonParameter = new CommonParameter();
            commonParameter.setAreaId(areaId);
            commonParameter.setPxbh(orderType);
            commonParameter.setZylxs(zylxs);
            commonParameter.setZylbs(zylbs);
            commonParameter.setSynfs(synfs);
            commonParameter.setNjs(njs);
            commonParameter.setCbs(cbs);
            commonParameter.setSpfgs(spfgs);
            commonParameter.setSplxs(splxs);

            // The parameters are handed over before refreshData, so the reload uses the new column
            // and filters.
            mClassDetailsFragment.updataParameter(lmId, commonParameter);
            mClassDetailsFragment.refreshData();
        }
    }

    /**
     * 格式化筛选参数，以逗号连接
     *
     * @param list
     * @return 列表为空时返回null
     */
    private String transformFilterParam(List<String> list) {
        // Joins with a leading comma and then drops the first character, e.g. ["x","y"] gives
        // ",x,y" and then "x,y"; a null or empty list gives null.
        String get_param = null;
        if (list != null && list.size() > 0) {
            get_param = "";
            for (String s : list) {
                get_param = get_param + "," + s;
            }
            get_param = get_param.substring(1);
        }
        return get_param;
    }

    /**
     * Starts empty so the loops over it in the popup and the OK handler run safely before the
     * column request returns; a successful reply replaces it.
     */
    private ArrayList<GetChildColumn.Data_sub> data_subs=new ArrayList<>();//保存专辑数据
    /**
     * Replaced by each successful facet reply and read only by showFacetInfo.
     */
    private ArrayList<FacetResults_sub> facetResults=new ArrayList<>();

    private int width_screen;
    private int height_screen;

    //请求筛选数据
    private void getFacetInfo() {
        // Sends the submitted filter strings, not the unsubmitted taps in filterMap, together with
        // column, area and sfls.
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

        inparam.set_sfls(userType!=null && userType.equals("02")?"0":"1");

        GetFacetInfo.execute(inparam, new GetFacetInfo.ResultListener() {
            @Override
            public void onError(String error) {
                Logger.getLogger().e(" getFacetInfo information error :" + error);
            }

            @Override
            public void onSuccess(GetFacetInfo.OutParam outParam) {
                //-----如果请求成功----------
                if (outParam != null && "true".equals(outParam.get_isSuccess())) {
                    // A successful reply with no facet list leaves the drawer as it was and does
                    // not open it.
                    if (outParam.get_facetResults() != null) {
                        facetResults = outParam.get_facetResults();
                        showFacetInfo();
                    }
                } else {
                    Toast.makeText(ResourceSearchActivity.this.mContext, R.string.failed_to_request, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    //展示数据
    private void showFacetInfo() {
        // Rebuilds the drawer contents from scratch: a heading, then for each facet group a label
        // and a wrapping row of chips.
        ll_filter.removeAllViews(); //清除数据
        if (facetResults != null && facetResults.size() > 0) {

            TextView textView = new TextView(mContext);
            textView.setText("筛选");
            textView.setTextSize(16);
            textView.setTextColor(getResources().getColor(R.color.colorPrimary));

            LinearLayout ll1 = new LinearLayout(mContext);
            LinearLayout.LayoutParams lp_1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp_1.setMargins(0, 20, 0, 20);
            ll1.setLayoutParams(lp_1);
            ll1.addView(textView);

            ll_filter.addView(ll1);
            // Each group's key is captured by its chips' click listeners, which is how a tap knows
            // which filterMap entry to change.
            for (FacetResults_sub sub : facetResults) {
                final String key=sub.get_key();
                String value=sub.get_value();
                final ArrayList<Items_sub> items=sub.get_items();

                TextView text = new TextView(mContext);
                text.setText(value);
                text.setTextSize(16);
                text.setTextColor(getResources().getColor(R.color.text_dark_gray));
                LinearLayout ll2 = new LinearLayout(mContext);
                LinearLayout.LayoutParams lp_2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                lp_2.setMargins(0, 10, 0, 0);
                ll2.setLayoutParams(lp_2);
                ll2.setOrientation(LinearLayout.VERTICAL);
                ll2.addView(text);

                WarpLinearLayout ll = new WarpLinearLayout(mContext);// 自定义流式布局
                LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                lp2.setMargins(0, 8, 0, 10);
                ll.setLayoutParams(lp2);

                ll.setGrivate(1);
                ll.setHorizontal_Space(10);
                ll.setVertical_Space(10);
                ll.setPadding(10, 10, 10, 10);

                // The group's current selections are read once so the chips can be marked selected
                // as they are built.
                List<String> itemList=filterMap.get(key);
                for (int i = 0; i < items.size(); i++) {//遍历集合，生成textView
                    Items_sub item=items.get(i);
                    final TextView tv = new TextView(mContext);
                    tv.setText(item.get_value());
                    // The tag key_itemKey is used both by the chip's click handler to read its
                    // item key and by reset to find the chip again.
                    tv.setTag(key+"_"+item.get_key());
                    tv.setTextSize(14);
                    tv.setTextColor(getResources().getColor(R.color.class_select_bg));
                    tv.setMaxLines(1);
                    tv.setGravity(Gravity.CENTER);
                    tv.setPadding(5, 5, 5, 5);
                    tv.setBackgroundDrawable(getResources().getDrawable(R.drawable.class_select_bg));
                    // Chips are 60 px tall; the first in a row gets a 20 px left margin, the rest
                    // 35 px.
                    LinearLayout.LayoutParams lp3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 60);
                    if (i != 0) {
                        lp3.setMargins(35, 0, 0, 20);
                    } else {
                        lp3.setMargins(20, 0, 0, 20);
                    }
                    tv.setLayoutParams(lp3);
                    tv.setClickable(true);
                    tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Takes the segment at index 1 of the tag split on underscores, which
                            // is the item key as long as neither the group key nor the item key
                            // contains an underscore.
                            String value =v.getTag().toString().split("_")[1];
                            List<String>  itemList = filterMap.get(key);
                            // A group seen for the first time gets a new list, and the list is put
                            // back into the map after each toggle.
                            if(itemList==null){
                                itemList=new ArrayList<String>();
                            }
                            if(itemList.contains(value)){
                                itemList.remove(value);
                                v.setSelected(false);
                            }else{
                                itemList.add(value);
                                v.setSelected(true);
                            }
                            filterMap.put(key, itemList);
                        }
                    });
                    //根据map判断textView点击后的样式
                    if(itemList!=null && itemList.size()>0 && itemList.contains(item.get_key())){
                        tv.setSelected(true);
                    }
                    ll.addView(tv);
                }
                ll2.addView(ll);
                ll_filter.addView(ll2);
            }

        }

        // Closes the drawer if it is visible and opens it otherwise, so the drawer opens only once
        // facet data has arrived.
        if (drawerLayout.isDrawerVisible(relativeLayout_drawercontent)) {
            drawerLayout.closeDrawer(relativeLayout_drawercontent);
        } else {
            drawerLayout.openDrawer(relativeLayout_drawercontent);
        }
    }
}
