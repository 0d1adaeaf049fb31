/*
 * Lets the user choose who a question goes to, either a class or specific teachers, and returns
 * that choice to the caller. onCreate reads the question type from the "bundle" extra. initView
 * then links a two-tab switch to a ViewPager, and the switch row shows only for type "01".
 * initData fills the pager with a class fragment and a teacher fragment built from one shared
 * argument Bundle. On Done, the page currently showing decides whether a class or a teacher list
 * goes into the result.
 */
package cn.teltevex.melmetix.ui.consultation;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.teltevex.appsupport.ui.AFBaseActivity;
import cn.teltevex.appsupport.ui.widget.SwitchMultiButton;
import cn.teltevex.melmetix.R;
import cn.teltevex.melmetix.ui.consultation.adapter.ContentViewPagerAdapter;
import cn.teltevex.melmetix.ui.consultation.adapter.PwClassAdapter;
import cn.teltevex.melmetix.ui.consultation.bean.PwGrade;
import cn.teltevex.melmetix.ui.consultation.fragment.HelpObjClassFragment;
import cn.teltevex.melmetix.ui.consultation.fragment.HelpObjTeacherFragment;
import cn.teltevex.melmetix.ui.widget.ListPopupWindow;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 功能：选择辅导对象
 */
public class ChoiceHelpObjActivity extends AFBaseActivity {

    private TextView    tv_Title;
    private ImageView iv_BottomArrow;

    private SwitchMultiButton smb_Tab;
    private ViewPager vp_HelpObj;
    private LinearLayout ll_switchButton;

    private ListPopupWindow popupWindow;
    private PwGrade selectedPwGrade;
    private HelpObjClassFragment helpObjClassFragment;
    private HelpObjTeacherFragment helpObjTeacherFragment;

    /**
     * Defaults to empty, so the visibility check in initView hides the switch row when no "bundle"
     * extra arrives.
     */
    private String sendQuestionType = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choice_help_obj);

        Intent mIntent = getIntent();
        if (mIntent != null) {
            Bundle mBundle = mIntent.getBundleExtra("bundle");
            if(mBundle != null){
                sendQuestionType = mBundle.getString("sendQuestionType","");
                Log.i(TAG,"sendQuestionType=" + sendQuestionType);
            }
        } else {
            Log.i(TAG, "Not receive parameter!");
        }

        // initView must run after sendQuestionType is read, because it sets the switch row's
        // visibility from it. It must also run before initData, which sets the adapter on the
        // pager that initView looks up.
        initView();


        initData();
    }

    private void initData() {
        // Starts on the seventh-grade entry with ID "07"; the class fragment receives this ID as
        // gradeID until a grade is picked in the popup.
        selectedPwGrade = new PwGrade(getResources().getString(R.string.seven_grade), "07", false);

        String selectedID = getIntent().getStringExtra("selectedID");
        String helpObjType = getIntent().getStringExtra("helpObjType");

        // Both fragments get the same argument Bundle, so each sees the same selectedID, gradeID
        // and helpObjType from the caller; a missing extra becomes a null entry.
        Bundle bundle = new Bundle();
        bundle.putString("selectedID", selectedID);
        bundle.putString("gradeID", selectedPwGrade.gradeID);
        bundle.putString("helpObjType", helpObjType);

        List<Fragment> fragmentList = new ArrayList<>();
        helpObjClassFragment = HelpObjClassFragment.newInstance(bundle);
        helpObjTeacherFragment = HelpObjTeacherFragment.newInstance(bundle);
        // Index 0 is the class page and index 1 the teacher page, matching the tab order and the
        // page checks in finishWithResult.
        fragmentList.add(helpObjClassFragment);
        fragmentList.add(helpObjTeacherFragment);
        ContentViewPagerAdapter contentViewPagerAdapter = new ContentViewPagerAdapter(getSupportFragmentManager(), fragmentList, this);
        vp_HelpObj.setAdapter(contentViewPagerAdapter);
    }

    private void initView() {
        ImageView iv_Back = (ImageView) findViewById(R.id.iv_choice_help_obj_back);
        iv_BottomArrow = (ImageView) findViewById(R.id.iv_choice_help_obj_arrow);
        tv_Title = (TextView) findViewById(R.id.tv_choice_help_obj_title);
        TextView tv_Done = (TextView) findViewById(R.id.tv_choice_help_obj_done);
        smb_Tab = (SwitchMultiButton) findViewById(R.id.smb_choice_help_obj);
        vp_HelpObj = (ViewPager) findViewById(R.id.vp_choice_help_obj);
        ll_switchButton = (LinearLayout) findViewById(R.id.ll_switchButton);

        // Only question type "01" lets the user choose between class and teacher; for any other
        // type the switch row is hidden.
        if("01".equals(sendQuestionType)){
            ll_switchButton.setVisibility(View.VISIBLE);
        }else{
            ll_switchButton.setVisibility(View.GONE);
        }

        List<String> switchList = new ArrayList<>();
        switchList.add(getString(R.string.class_inner));
        switchList.add(getString(R.string.specify_the_teacher));

        smb_Tab.setText(switchList);
        smb_Tab.setSelectedTab(0);
        smb_Tab.setOnSwitchListener(new SwitchMultiButton.OnSwitchListener() {
            @Override
            public void onSwitch(int position, String tabText) {
                // Any tab other than 0 maps to page 1, since the pager has two pages.
                if (position == 0) {
                    vp_HelpObj.setCurrentItem(0);
                } else {
                    vp_HelpObj.setCurrentItem(1);
                }
            }
        });


        iv_Back.setOnClickListener(clickListener);
        tv_Title.setOnClickListener(clickListener);
        tv_Done.setOnClickListener(clickListener);

        vp_HelpObj.addOnPageChangeListener(pageChangeListener);
    }

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Keeps the switch highlight in step when the page changes by swiping rather than by
            // tapping a tab.
            smb_Tab.setSelectedTab(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };


    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_choice_help_obj_back:
                    finish();
                    break;
                case R.id.tv_choice_help_obj_title:
                    if (smb_Tab.getSelectedTab() == 0) {
                    }
                    break;
                case R.id.tv_choice_help_obj_done:
                    finishWithResult();
                    break;
            }
        }
    };

    /**
     * Reads the choice from the page showing. Page 0 puts the class fragment's selection under
     * "selectedClass" with helpObjType "01", and page 1 puts the teacher list under
     * "selectedTeacher" with "02". If the matching fragment is null, the result is still RESULT_OK
     * but carries no extras.
     */
    private void finishWithResult() {
        Intent intent = new Intent();
        if (vp_HelpObj.getCurrentItem() == 0) {
            if (helpObjClassFragment != null) {
                intent.putExtra("selectedClass", (Serializable) helpObjClassFragment.getSelectedClass());
                intent.putExtra("helpObjType", "01");
            }
        } else {
            if (helpObjTeacherFragment != null) {
                intent.putExtra("selectedTeacher", (Serializable) helpObjTeacherFragment.getSelectedTeacherList());
                intent.putExtra("helpObjType", "02");
            }
        }

        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Builds a grade popup anchored at v with IDs "07", "08" and "09", marking the one equal to
     * selectedPwGrade; for example, the default "07" marks the seventh grade.
     */
    private void initPwClassData(View v) {
        List<PwGrade> pwGradeList = new ArrayList<>();
        pwGradeList.add(new PwGrade(getString(R.string.seven_grade), "07", false));
        pwGradeList.add(new PwGrade(getString(R.string.eight_grade), "08", false));
        pwGradeList.add(new PwGrade(getString(R.string.nine_grade), "09", false));

        // Stops at the first match; the three IDs are distinct, so at most one entry is marked.
        for (PwGrade pwGrade : pwGradeList) {
            if (selectedPwGrade.gradeID.equals(pwGrade.gradeID)) {
                pwGrade.isSelected = true;
                break;
            }
        }

        final PwClassAdapter pwClassAdapter = new PwClassAdapter(this, pwGradeList);
        popupWindow = new ListPopupWindow(this, v, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A pick replaces the stored grade, shows its name as the title and reloads only
                // the class fragment for that grade ID.
                popupWindow.dismiss();
                selectedPwGrade = pwClassAdapter.getItem(position);
                tv_Title.setText(selectedPwGrade.gradeName);

                helpObjClassFragment.refreshData(selectedPwGrade.gradeID);
            }
        });

        popupWindow.setAdapter(pwClassAdapter);
        popupWindow.showPopupWindow(v);

    }
}
