/*
 * Shows the teachers a user may ask for help in three grid sections, each fed by one part of a
 * single server response, and lets the user pick a teacher. onCreateView builds the root view
 * once. It wires three adapters, each wrapped in a header wrapper with a title, and then sends the
 * list request. The success callback fills the adapters and shows or hides each section and the
 * empty placeholder. A tap in any section selects that teacher by login ID and clears the other
 * two sections, a long press opens a full-screen detail popup, and getSelectedTeacherList gathers
 * the selections from all three adapters for the host.
 */
package cn.teltevex.melmetix.ui.consultation.fragment;

import android.app.ActionBar;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.teltevex.afframework.component.RoundedImageView;
import cn.teltevex.aflibraries.components.AFFragment;
import cn.teltevex.aflibraries.utils.ImageUtil;
import cn.teltevex.aflibraries.utils.Logger;
import cn.teltevex.aflibraries.utils.storage.SPStoreUtil;
import cn.teltevex.melmetix.R;
import cn.teltevex.melmetix.ui.consultation.adapter.HelpObjTeacherAdapter;
import cn.teltevex.melmetix.ui.consultation.bean.HelpObjTeacher;
import cn.teltevex.melmetix.util.FilePathUtil;
import cn.teltevex.melmetix.util.ObjConvertUtil;

import java.util.ArrayList;
import java.util.List;

import melmetix.helpEachOther.api.GetZJJSList;

/**
 * 选择求助对象-教师
 */

public class HelpObjTeacherFragment extends AFFragment {
    private final String TAG = HelpObjTeacherFragment.class.getSimpleName();
    private Logger logger = Logger.getLogger();

    /**
     * The three grids for the recent, important and other sections, in that order; each is hidden
     * when its list comes back empty.
     */
    private RecyclerView rv_Recent;
    private RecyclerView rv_Important;
    private RecyclerView rv_Other;
    /**
     * Read from the arguments in initData with empty-string defaults; stays null if the fragment
     * has no arguments.
     */
    private String selectedID;
    /**
     * Inner adapters that hold each section's teacher data and selected login ID; selection is
     * read back from these, while the wrappers below are what the grids display and what receive
     * change notifications.
     */
    private HelpObjTeacherAdapter helpObjClassAdapterRecent;
    private HelpObjTeacherAdapter helpObjClassAdapterImportant;
    private HelpObjTeacherAdapter helpObjClassAdapterOther;
    private HeaderAndFooterWrapperForHelp recentAdapter;
    private HeaderAndFooterWrapperForHelp importantAdapter;
    private HeaderAndFooterWrapperForHelp otherAdapter;
    /**
     * Lists from the last successful response, the same lists handed to the adapters; the click
     * handlers index into them by item position.
     */
    private List<HelpObjTeacher> importantTeacherList;
    private List<HelpObjTeacher> otherTeacherList;
    private List<HelpObjTeacher> recentTeacherList;
    /**
     * Placeholder shown when the request fails, the response is not a success, or all three
     * sections are empty.
     */
    private RelativeLayout layout_no_data_view;
    /**
     * Popup for the most recently opened teacher; each long press builds a new one and overwrites
     * this field, and the close buttons dismiss whatever it holds at click time.
     */
    private PopupWindow mPopWindow;
    private View contentView;
    /**
     * Root view kept across onCreateView calls, so views, adapters and loaded data survive when
     * the fragment's view is recreated.
     */
    private View mView;
    private String helpObjType;
    /**
     * The arguments may carry selectedID and helpObjType strings, which initData reads.
     */
    public static HelpObjTeacherFragment newInstance(Bundle args) {
        HelpObjTeacherFragment helpObjTeacherFragment = new HelpObjTeacherFragment();
        helpObjTeacherFragment.setArguments(args);
        return helpObjTeacherFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Only the first call inflates, wires the views and sends the request; later calls reuse
        // mView, so the list is not reloaded.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_help_obj_teacher, container, false);
            // initView must run before initData, because the request callbacks use the grids,
            // adapters and placeholder that initView assigns.
            initView();
            initData();
        }
        //缓存的rootView需要判断是否已经被加过parent，如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
        ViewGroup parent = (ViewGroup) mView.getParent();
        if (parent != null) {
            parent.removeView(mView);
        }

        return mView;
    }

    /**
     * Reads the arguments and sends the teacher list request; the result arrives through the
     * listener, which updates the same view fields on either outcome.
     */
    private void initData() {
        if (getArguments() != null) {
            selectedID = getArguments().getString("selectedID","");
            helpObjType = getArguments().getString("helpObjType","");
        }
        GetZJJSList.InParam inParam = new GetZJJSList.InParam();
        // The login ID sent with the request is read from shared preferences under "MelmeTixTeacher"
        // / "userID".
        inParam.set_loginid(SPStoreUtil.getString("MelmeTixTeacher", "userID"));
        GetZJJSList.execute(inParam, new GetZJJSList.ResultListener() {
            @Override
            public void onError(String errMsg) {
                logger.e("获取专家教师列表失败："+errMsg);
                // On error every section is hidden and only the placeholder remains.
                layout_no_data_view.setVisibility(View.VISIBLE);
                rv_Recent.setVisibility(View.GONE);
                rv_Important.setVisibility(View.GONE);
                rv_Other.setVisibility(View.GONE);
            }
            @Override
            public void onSuccess(GetZJJSList.OutParam outParam) {
                // Counts as success only when the response exists, its success flag is the string
                // true and it carries data; any other response takes the same path as an error.
                if(outParam!=null && outParam.get_isSuccess().equals("true")&&outParam.get_data()!=null){
                    // The three response lists map to the recent, important and other sections
                    // respectively, each converted to HelpObjTeacher objects.
                    recentTeacherList = ObjConvertUtil.zjqzjsListSubListToHelpObjTeacherList(outParam.get_data().get_zjqzjsList());
                    importantTeacherList = ObjConvertUtil.allCityImportantTeacherList(outParam.get_data().get_bsggList());
                    otherTeacherList = ObjConvertUtil.qtjsListSubListToHelpObjTeacherList(outParam.get_data().get_qgzjList());
                    if(!TextUtils.isEmpty(selectedID) && helpObjType.equals("02")){
                    }
                    // Counts empty sections. For example, recent empty, important with 2 teachers
                    // and other empty gives 2, so the placeholder is hidden and only the important
                    // grid shows; only a count of 3 shows the placeholder.
                    int isVisiable = 0;
                    //判断各区域列表数据是否为空
                    if (recentTeacherList == null || recentTeacherList.size() < 1) {
                        rv_Recent.setVisibility(View.GONE);
                        isVisiable++;
                    } else {
                        rv_Recent.setVisibility(View.VISIBLE);
                    }
                    if (importantTeacherList == null || importantTeacherList.size() < 1) {
                        rv_Important.setVisibility(View.GONE);
                        isVisiable++;
                    } else {
                        rv_Important.setVisibility(View.VISIBLE);
                    }
                    if (otherTeacherList == null || otherTeacherList.size() < 1) {
                        rv_Other.setVisibility(View.GONE);
                        isVisiable++;
                    } else {
                        rv_Other.setVisibility(View.VISIBLE);
                    }

                    if (isVisiable == 3) {
                        layout_no_data_view.setVisibility(View.VISIBLE);
                    } else {
                        layout_no_data_view.setVisibility(View.GONE);
                    }
                    // Each adapter receives its list whatever its size, after visibility is set;
                    // the grid of an empty list is already hidden.
                    helpObjClassAdapterRecent.add(recentTeacherList);
                    helpObjClassAdapterImportant.add(importantTeacherList);
                    helpObjClassAdapterOther.add(otherTeacherList);
                    rv_Recent.requestLayout();
                    rv_Important.requestLayout();
                    rv_Other.requestLayout();
                }else{
                    layout_no_data_view.setVisibility(View.VISIBLE);
                    rv_Recent.setVisibility(View.GONE);
                    rv_Important.setVisibility(View.GONE);
                    rv_Other.setVisibility(View.GONE);
                }

            }
        });
    }

    /**
     * Looks up the views in mView and gives each grid a five-column layout. For each section it
     * then stacks the adapter, a wrapper with click listeners and a title header, before attaching
     * the wrapper to the grid.
     */
    private void initView() {
        layout_no_data_view = (RelativeLayout) mView.findViewById(R.id.layout_no_data_view);
        rv_Recent = (RecyclerView) mView.findViewById(R.id.rv_help_obj_teacher_recent);
        rv_Important = (RecyclerView) mView.findViewById(R.id.rv_help_obj_teacher_important);
        rv_Other = (RecyclerView) mView.findViewById(R.id.rv_help_obj_teacher_other);

        rv_Recent.setLayoutManager(new GridLayoutManager(getContext(), 5));
        rv_Important.setLayoutManager(new GridLayoutManager(getContext(), 5));
        rv_Other.setLayoutManager(new GridLayoutManager(getContext(), 5));

        rv_Recent.setItemAnimator(new DefaultItemAnimator());
        rv_Important.setItemAnimator(new DefaultItemAnimator());
        rv_Other.setItemAnimator(new DefaultItemAnimator());

        // Adapters start with a null list and are filled later by the success callback in
        // initData.
        helpObjClassAdapterRecent = new HelpObjTeacherAdapter(getContext(), null);
        helpObjClassAdapterImportant = new HelpObjTeacherAdapter(getContext(), null);
        helpObjClassAdapterOther = new HelpObjTeacherAdapter(getContext(), null);

        recentAdapter = new HeaderAndFooterWrapperForHelp(helpObjClassAdapterRecent);
        importantAdapter = new HeaderAndFooterWrapperForHelp(helpObjClassAdapterImportant);
        otherAdapter = new HeaderAndFooterWrapperForHelp(helpObjClassAdapterOther);

        // A tap selects in this section and clears the other two, giving one selection across all
        // three; all three wrappers are notified so the cleared cells redraw as well.
        recentAdapter.setOnItemClickListener(new HeaderAndFooterWrapperForHelp.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

                // The reported position is used directly as an index into recentTeacherList, so it
                // has to match the teacher's index in that list.
                HelpObjTeacher helpObjTeacher = recentTeacherList.get(position);
                if (helpObjTeacher != null) {
                    helpObjClassAdapterRecent.setSelected(helpObjTeacher.getLoginID());
                    helpObjClassAdapterImportant.setSelected("");
                    helpObjClassAdapterOther.setSelected("");
                    recentAdapter.notifyDataSetChanged();
                    importantAdapter.notifyDataSetChanged();
                    otherAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                HelpObjTeacher helpObjTeacher = recentTeacherList.get(position);
                if (helpObjTeacher != null) {
                    showTeacherInfoPopupWindow(helpObjTeacher);
                }
            }
        });
        // Same pattern as the recent section, but reading importantTeacherList and selecting in
        // the important adapter.
        importantAdapter.setOnItemClickListener(new HeaderAndFooterWrapperForHelp.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

                HelpObjTeacher helpObjTeacher = importantTeacherList.get(position);
                if (helpObjTeacher != null) {
                    helpObjClassAdapterImportant.setSelected(helpObjTeacher.getLoginID());
                    helpObjClassAdapterRecent.setSelected("");
                    helpObjClassAdapterOther.setSelected("");
                    importantAdapter.notifyDataSetChanged();
                    recentAdapter.notifyDataSetChanged();
                    otherAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                HelpObjTeacher helpObjTeacher = importantTeacherList.get(position);
                if (helpObjTeacher != null) {
                    showTeacherInfoPopupWindow(helpObjTeacher);
                }
            }
        });
        // Same pattern again for the other section, reading otherTeacherList.
        otherAdapter.setOnItemClickListener(new HeaderAndFooterWrapperForHelp.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

                HelpObjTeacher helpObjTeacher = otherTeacherList.get(position);
                if (helpObjTeacher != null) {
                    helpObjClassAdapterOther.setSelected(helpObjTeacher.getLoginID());
                    helpObjClassAdapterRecent.setSelected("");
                    helpObjClassAdapterImportant.setSelected("");
                    otherAdapter.notifyDataSetChanged();
                    recentAdapter.notifyDataSetChanged();
                    importantAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                HelpObjTeacher helpObjTeacher = otherTeacherList.get(position);
                if (helpObjTeacher != null) {
                    showTeacherInfoPopupWindow(helpObjTeacher);
                }
            }
        });

        // Each section's title is a TextView added as a header of its wrapper, using a string
        // resource and the blue text colour.
        TextView tv_Recent = new TextView(getContext());
        tv_Recent.setText(getResources().getString(R.string.ask_for_help_teacher_recently));
        tv_Recent.setPadding(10, 10, 10, 20);
        tv_Recent.setTextColor(getResources().getColor(R.color.text_blue_2));
        recentAdapter.addHeaderView(tv_Recent);

        TextView tv_Important = new TextView(getContext());
        tv_Important.setText(R.string.our_city_important_teacher);
        tv_Important.setPadding(10, 10, 10, 20);
        tv_Important.setTextColor(getResources().getColor(R.color.text_blue_2));
        importantAdapter.addHeaderView(tv_Important);

        TextView tv_Other = new TextView(getContext());
        tv_Other.setText(R.string.help_all_master);
        tv_Other.setPadding(10, 10, 10, 20);
        tv_Other.setTextColor(getResources().getColor(R.color.text_blue_2));
        otherAdapter.addHeaderView(tv_Other);

        // The wrappers, not the inner adapters, are attached, so each grid shows its header above
        // its items.
        rv_Recent.setAdapter(recentAdapter);
        rv_Important.setAdapter(importantAdapter);
        rv_Other.setAdapter(otherAdapter);

    }

    //显示老师详细信息
    private void showTeacherInfoPopupWindow(HelpObjTeacher helpObjTeacher) {
        // A fresh layout is inflated on each call; fields the teacher leaves empty get empty text
        // rather than keeping the layout's defaults.
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.teacher_infor_help, null);
        RoundedImageView riv_icon = (RoundedImageView) contentView.findViewById(R.id.riv_icon);
        if (helpObjTeacher != null) {
            // The picture path is converted by FilePathUtil before loading, with the default
            // avatar drawable passed as the fallback image.
            ImageUtil.loadImageBig(getContext(), FilePathUtil.convertPath(helpObjTeacher.getPicture()), R.drawable.melmetix_default_avatar, riv_icon);
        }
        TextView tv_className = (TextView) contentView.findViewById(R.id.tv_name);
        if (helpObjTeacher != null) {
            tv_className.setText(helpObjTeacher.getUserName());
        }
        TextView tv_answer_times = (TextView) contentView.findViewById(R.id.tv_answer_times);
        if (helpObjTeacher != null) {
            // An empty answer count is shown as 0, so an empty count gives 0 followed by the
            // answer-times string.
            if (!TextUtils.isEmpty(helpObjTeacher.getAnswerCount())) {
                tv_answer_times.setText(helpObjTeacher.getAnswerCount() + getContext().getString((R.string.help_answer_times)));
            } else {
                tv_answer_times.setText("0" + getContext().getString((R.string.help_answer_times)));
            }
        }
        TextView tv_map = (TextView) contentView.findViewById(R.id.tv_map);
        if (helpObjTeacher != null) {
            // Province, city and area are joined with no separator; string concatenation never
            // yields null, so the else branch runs only when all three parts are empty strings.
            final String map = helpObjTeacher.getProvince() + helpObjTeacher.getCity() + helpObjTeacher.getArea();
            if (!TextUtils.isEmpty(map)) {
                tv_map.setText(map);
            } else {
                tv_map.setText("");
            }
        }
        TextView tv_address = (TextView) contentView.findViewById(R.id.tv_address);
        if (helpObjTeacher != null) {
            final String address = helpObjTeacher.getSchool();
            if (!TextUtils.isEmpty(address)) {
                tv_address.setText(address);
            } else {
                tv_address.setText("");
            }
        }
        TextView tv_introduce = (TextView) contentView.findViewById(R.id.tv_introduce);
        if (helpObjTeacher != null) {
            final String introduce = helpObjTeacher.getLsjj();
            if (!TextUtils.isEmpty(introduce)) {
                tv_introduce.setText(introduce);
            } else {
                tv_introduce.setText("");
            }
        }
        // Both the close icon and the background image dismiss the popup through the mPopWindow
        // field.
        ImageView iv_close = (ImageView) contentView.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });
        ImageView iv_close_bg = (ImageView) contentView.findViewById(R.id.iv_close_bg);
        iv_close_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });
        // Full-screen and focusable (the last argument), so the popup takes input while shown;
        // outside touches are enabled as well.
        mPopWindow = new PopupWindow(contentView,
                ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT, true);
        mPopWindow.setContentView(contentView);
        //动画效果
        mPopWindow.setAnimationStyle(R.style.contextAnim_teacherDetail);
        mPopWindow.setOutsideTouchable(true);
        //在屏幕中央显示
        mPopWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * Collects selections in section order: recent, important, other. Before adding a later
     * section's selection, entries equal to it per HelpObjTeacher.equals are removed, so a teacher
     * selected in more than one adapter appears once, at the last section's place. The adapters
     * are null before the view is created, and then the result is an empty list.
     */
    public List<HelpObjTeacher> getSelectedTeacherList(){
        List<HelpObjTeacher> selectedTeacherList = new ArrayList<>();

        if (helpObjClassAdapterRecent != null) {
            selectedTeacherList.addAll(helpObjClassAdapterRecent.getSelected());
        }
        if (helpObjClassAdapterImportant != null) {
            selectedTeacherList.removeAll(helpObjClassAdapterImportant.getSelected());
            selectedTeacherList.addAll(helpObjClassAdapterImportant.getSelected());
        }
        if (helpObjClassAdapterOther != null) {
            selectedTeacherList.removeAll(helpObjClassAdapterOther.getSelected());
            selectedTeacherList.addAll(helpObjClassAdapterOther.getSelected());
        }

        return selectedTeacherList;
    }
}
