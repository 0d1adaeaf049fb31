/*
 * Lists classes a user can pick when publishing a help request. It fetches the classes for the
 * stored login id through GetClassListForS, wraps each entry in HelpObjClass and shows them in
 * HelpObjClassAdapter. Arguments supply gradeID, selectedID and helpObjType. When helpObjType is
 * "01" and selectedID is set, the matching class is shown preselected. getSelectedClass reads the
 * user's choice back from the adapter.
 */
package cn.teltevex.melmetix.ui.consultation.fragment;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import cn.teltevex.afframework.component.notify.AFNotify;
import cn.teltevex.aflibraries.components.AFFragment;
import cn.teltevex.aflibraries.utils.Logger;
import cn.teltevex.aflibraries.utils.storage.SPStoreUtil;
import cn.teltevex.melmetix.R;
import cn.teltevex.melmetix.ui.consultation.adapter.HelpObjClassAdapter;
import cn.teltevex.melmetix.ui.consultation.bean.HelpObjClass;

import java.util.ArrayList;
import java.util.List;

import melmetix.classmanager.api.GetClassListForS;

/**
 * 发布互助选择显示班级
 */

public class HelpObjClassFragment extends AFFragment {
    private View mView;
    private RecyclerView rv_Class;
    private HelpObjClassAdapter helpObjClassAdapter;

    private String gradeID;

    private List<HelpObjClass> allClassList;
    private String selectedID;
    private String helpObjType;

    public static HelpObjClassFragment newInstance(Bundle bundle) {
        HelpObjClassFragment fragment = new HelpObjClassFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The view, adapter and request are set up only on first creation. Later calls just detach
        // and return the same view.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_help_obj_class, container, false);
            initView();
            initData();
        }
        ViewGroup viewGroup = (ViewGroup) mView.getParent();
        if (viewGroup != null) {
            viewGroup.removeView(mView);
        }
        return mView;
    }

    private void initData() {
        // Defaults apply only when arguments exist; without arguments all three fields stay null.
        if (getArguments() != null) {
            gradeID = getArguments().getString("gradeID", "07");
            selectedID = getArguments().getString("selectedID", "");
            helpObjType = getArguments().getString("helpObjType", "");
        }
        getClassList();
        // The adapter is built with allClassList as it stands at this point. onSuccess later fills
        // the adapter through refreshData.
        helpObjClassAdapter = new HelpObjClassAdapter(getContext(), allClassList);
        rv_Class.setAdapter(helpObjClassAdapter);
    }

    private void getClassList() {
        GetClassListForS.InParam inParam = new GetClassListForS.InParam();
        String loginID = SPStoreUtil.getString("MelmeTixTeacher", "userID", "");
        inParam.set_loginid(loginID);
        GetClassListForS.execute(inParam, new GetClassListForS.ResultListener() {
            @Override
            public void onError(String s) {
                Logger.getLogger().e("--->获取学生班级列表失败：" + s);
                AFNotify.Toast(getContext(), s, Toast.LENGTH_SHORT);
            }

            @Override
            public void onSuccess(GetClassListForS.OutParam outParam) {
                if (outParam != null && outParam.get_isSuccess().equals("true")) {
                    // Each successful reply rebuilds allClassList from scratch, so entries from an
                    // earlier fetch are not kept.
                    allClassList = new ArrayList<>();
                    List<GetClassListForS.Data_sub> data = outParam.get_data();
                    for (GetClassListForS.Data_sub subData : data) {
                        HelpObjClass helpObjClass = new HelpObjClass(subData);
                        allClassList.add(helpObjClass);
                    }
                    refreshData(gradeID);
                } else if (isAdded()) {
                    AFNotify.Toast(getContext(), getString(R.string.get_class_list_error), Toast.LENGTH_SHORT);
                }
            }
        });
    }

    /**
     * Clears the adapter and re-adds the full list. During preselection every class is reset and
     * only the id match is selected.
     */
    public void refreshData(String gradeID) {
        helpObjClassAdapter.clear();
        // With no selectedID, or any helpObjType other than "01", the selection flags already on
        // each class are left unchanged.
        if (!TextUtils.isEmpty(selectedID) && helpObjType.equals("01")) {
            for (HelpObjClass helpObjClass : allClassList) {
                helpObjClass.setSelected(false);
                if (helpObjClass.getDataSub().get_id().equals(selectedID)) {
                    helpObjClass.setSelected(true);
                    continue;
                }
            }
        }
        helpObjClassAdapter.add(allClassList);
    }

    private void initView() {
        rv_Class = mView.findViewById(R.id.rv_help_obj_class);
        rv_Class.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rv_Class.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * Returns a new empty list if the adapter has not been created yet.
     */
    public List<HelpObjClass> getSelectedClass() {
        return helpObjClassAdapter != null ? helpObjClassAdapter.getSelected() : new ArrayList<HelpObjClass>();
    }
}
